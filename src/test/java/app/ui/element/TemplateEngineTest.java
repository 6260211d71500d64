/*
 * Robolectric tests for the template engine. Each test builds a GameContext on the test
 * application, parses an inline XML snippet opened with parserAt, then changes variables or fires
 * triggers and checks that the parsed objects follow. The first test covers a frame sequence whose
 * elements re-evaluate their expressions, the second a hotspot's bounds, visibility and click
 * trigger, and the third a trigger with an immediate and a delayed command.
 */
package app.ui.element;

import android.util.Xml;

import app.animation.FrameSequence;
import app.engine.GameContext;
import app.widget.ImageElement;
import app.widget.TextElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.time.Duration;
import java.util.List;

import android.content.Intent;
import android.os.Looper;

import template.TemplateNode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TemplateEngineTest {
    /**
     * nextTag skips to the first start tag, so the returned parser sits on the root element when
     * it is handed to the parse calls.
     */
    public static XmlPullParser parserAt(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        parser.nextTag();
        return parser;
    }

    @Test
    public void startingASequenceFiresItsTriggerAndTextFollows() throws Exception {
        GameContext context = new GameContext(RuntimeEnvironment.getApplication());
        FrameSequence sequence = new FrameSequence(context);
        assertTrue(sequence.parseChildren(parserAt("<Anim>"
                + "<Image src='a.png' x='#bx*2'/><Image x='1'/>"
                + "<Text text=\"ifelse(#score&gt;3,'big','small')\"/>"
                + "<Trigger name='start'><VariableCommand name='score' expression='#score+5'/></Trigger>"
                + "</Anim>"), "Anim"));
        // Three display tags give two elements, with the Text second: one of the Image tags is not
        // kept, and index 0 is read as an ImageElement below.
        assertEquals(2, context.elementContainer.elements.size());
        TextElement text = (TextElement) context.elementContainer.elements.get(1);
        // score is unset before the trigger, so #score>3 is false and the text starts as "small";
        // the &gt; is the XML escape for >.
        assertEquals("small", text.getText());

        sequence.startAnimation();
        // The start trigger runs score = #score+5, which from unset gives 5, stored as "5.0"; the
        // bound text re-evaluates and becomes "big".
        assertEquals("5.0", context.variables.getValue("score"));
        assertEquals("big", text.getText());

        context.setVariable("bx", "7");
        // x='#bx*2' is evaluated again when bx changes: 7*2 gives 14.
        assertEquals(14f, ((ImageElement) context.elementContainer.elements.get(0)).getX(), 0f);
    }

    @Test
    public void hotspotFollowsItsExpressionsAndFiresClick() throws Exception {
        GameContext context = new GameContext(RuntimeEnvironment.getApplication());
        Hotspot hotspot = new Hotspot(context);
        assertTrue(hotspot.parseAttributes(parserAt("<Hotspot x='#bx' y='10' w='100' h='50' visibility='#show'>"
                + "<Trigger name='click'><VariableCommand name='clicks' expression='#clicks+1'/></Trigger>"
                + "</Hotspot>"), "Hotspot"));
        // With bx unset the box spans x 0..100, so x=150 misses; at bx=100 it spans 100..200 and
        // the same tap at y=20 (inside 10..60) hits.
        assertFalse(hotspot.onTap(150, 20));
        context.setVariable("bx", "100");
        assertTrue(hotspot.onTap(150, 20));
        context.setVariable("show", "1");
        // Here isAnimating is the inverse of the visibility expression: show=1 reports false,
        // show=0 reports true.
        assertFalse(hotspot.isAnimating());
        context.setVariable("show", "0");
        assertTrue(hotspot.isAnimating());

        hotspot.onRelease();
        // Each release fires the click trigger once, so two releases take clicks from unset to 2,
        // stored as "2.0".
        hotspot.onRelease();
        assertEquals("2.0", context.variables.getValue("clicks"));
        // A purely numeric expression is shown without the trailing .0, while concatenation with a
        // string keeps the stored "2.0".
        assertEquals("2", new TemplateNode(context, "1*#clicks", null).getText());
        assertEquals("clicks: 2.0", new TemplateNode(context, "'clicks: ' + #clicks", null).getText());
    }

    @Test
    public void commandsRunAtOnceOrAfterTheirDelay() throws Exception {
        GameContext context = new GameContext(RuntimeEnvironment.getApplication());
        // Set before parsing, so the Command body #score resolves to "7" when the trigger fires.
        context.setVariable("score", "7");
        TriggerGroup group = new TriggerGroup(context);
        assertTrue(group.parseUntilEndTag(parserAt("<Root><Trigger name='go'>"
                + "<Command command='unlock' delay='100'/>"
                + "<Command command='open' target='door'>#score</Command>"
                + "</Trigger></Root>"), "Root"));

        // Firing runs both commands: open goes out at once as a broadcast carrying target and text
        // extras, while unlock waits its 100 ms delay.
        group.fireTrigger("go");
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("open", sent.get(0).getAction());
        assertEquals("door", sent.get(0).getStringExtra("target"));
        assertEquals("7", sent.get(0).getStringExtra("text"));
        assertTrue(context.controller.locked);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The lock set by the fire is cleared only after the looper is advanced by the 100 ms
        // delay.
        assertFalse(context.controller.locked);
    }
}
