/*
 * Base for a trigger's actions: a subclass reads its own attributes and runs itself in execute,
 * and parseContents reads the shared target and text. parseContents consumes parser events up to
 * the element's matching end tag, so the caller's loop resumes after the element. The node stays
 * null when the element has no text of its own.
 */
package app.ui.element;

import app.engine.GameContext;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import template.Dimension;
import template.TemplateNode;

/**
 * One action of a trigger, read from its XML element: a condition, an optional delay with its own
 * condition, a target and the element's text as a template.
 */
public abstract class TriggerAction {
    public GameContext context;
    public Dimension condition;
    public Dimension delayCondition;
    public int delay;
    public String target;
    public TemplateNode node;

    public TriggerAction(GameContext context) {
        this.context = context;
    }

    public abstract boolean parseAttributes(XmlPullParser parser, String parentTag);

    public abstract void execute();

    /**
     * Reads the target attribute, then the element's text up to its end tag; text makes the node.
     */
    public void parseContents(XmlPullParser parser) throws XmlPullParserException, IOException {
        target = parser.getAttributeValue(null, "target");
        int depth = parser.getDepth();
        StringBuilder text = new StringBuilder();
        while (true) {
            int eventType = parser.next();
            // A document that ends before the closing tag stops the read, and whatever text was
            // gathered is still used.
            if (eventType == XmlPullParser.END_DOCUMENT) {
                break;
            }
            // Text inside nested child elements reports a greater depth, so only this element's
            // direct text is kept.
            if (eventType == XmlPullParser.TEXT && parser.getDepth() == depth) {
                text.append(parser.getText());
            } else if (eventType == XmlPullParser.END_TAG && parser.getDepth() == depth) {
                break;
            }
        }
        String content = text.toString().trim();
        // Empty or whitespace-only content leaves node null, so no template is built.
        if (!content.isEmpty()) {
            node = new TemplateNode(context, content, null);
        }
    }
}
