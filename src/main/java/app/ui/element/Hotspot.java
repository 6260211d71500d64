/*
 * A rectangular touch area described in XML. parseAttributes builds position and size expressions,
 * reads Trigger, Normal and Pressed children, then registers the hotspot with its group. Gesture
 * callbacks fire triggers by name and swap between the normal and pressed frame sequences, while
 * expression changes and labels update the bounds and the hidden flag. setHotspotListener must
 * come before parseAttributes, since only a group that is already set is passed to the frame
 * sequences and registered.
 */
package app.ui.element;

import android.graphics.RectF;

import app.animation.FrameSequence;
import app.engine.GameContext;
import app.ui.callback.GestureHandler;
import app.ui.callback.Nameable;
import app.widget.GroupElement;

import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;

import template.Dimension;

public class Hotspot implements Dimension.ExpressionListener, GestureHandler, Nameable {
    public FrameSequence normalImage;
    public FrameSequence pressedImage;
    public ArrayList<TriggerElement> triggers;
    public RectF bounds;
    public GameContext host;
    /**
     * Set by visibility changes and by labels; while it is true, isAnimating reports true.
     */
    public boolean hidden;
    public GroupElement hotspotListener;
    public Dimension heightExpression;
    public String name;
    public Dimension visibilityExpression;
    public Dimension widthExpression;
    public Dimension xExpression;
    public Dimension yExpression;

    public Hotspot(GameContext host2) {
        this.host = host2;
        this.bounds = new RectF();
        this.triggers = new ArrayList<>();
    }

    @Override
    public void onChanged(String key, float v) {
        // A key matching the visibility expression text, or "visibility" when there is none, sets
        // hidden whenever v is not above zero: v of 0 or -1 hides, and 0.5 shows. Any other key
        // recomputes the bounds.
        if (key != null && key.equals(valueOf(this.visibilityExpression, "visibility"))) {
            this.hidden = !(v > 0.0f);
        } else {
            updateBounds();
        }
    }

    /**
     * Returns the expression text of dim, or defaultValue when dim is null.
     */
    public String valueOf(Dimension dim, String defaultValue) {
        return dim != null ? dim.expression : defaultValue;
    }

    public void updateBounds() {
        // Skips the update unless all four geometry expressions exist, which only happens once
        // parseAttributes has created them.
        if (this.xExpression != null && this.yExpression != null && this.widthExpression != null && this.heightExpression != null) {
            // Builds left, top, right and bottom as x, y, x+w and y+h. For example, x 10, y 20, w
            // 100 and h 50 give (10, 20, 110, 70), and a group offset of (5, 5) then shifts this
            // to (15, 25, 115, 75).
            this.bounds.set(this.xExpression.getValue(), this.yExpression.getValue(), this.xExpression.getValue() + this.widthExpression.getValue(), this.yExpression.getValue() + this.heightExpression.getValue());
            GroupElement group = this.hotspotListener;
            if (group != null) {
                this.bounds.offset(group.getOffsetX(), this.hotspotListener.getOffsetY());
            }
        }
    }

    public boolean parseAttributes(XmlPullParser parser, String parentTag) {
        try {
            this.name = parser.getAttributeValue(null, "name");
            // x, y, w and h pass this object as listener, so their changes reach onChanged.
            this.xExpression = new Dimension(this.host, null, parser.getAttributeValue(null, "x"), 0.0f, this, true);
            this.yExpression = new Dimension(this.host, null, parser.getAttributeValue(null, "y"), 0.0f, this, true);
            this.widthExpression = new Dimension(this.host, null, parser.getAttributeValue(null, "w"), 0.0f, this, true);
            this.heightExpression = new Dimension(this.host, null, parser.getAttributeValue(null, "h"), 0.0f, this, true);
            this.visibilityExpression = new Dimension(this.host, "visibility", parser.getAttributeValue(null, "visibility"), 1.0f, this, false);
            // The initial bounds are set directly, without the group offset that updateBounds
            // adds.
            this.bounds.set(this.xExpression.getValue(), this.yExpression.getValue(), this.xExpression.getValue() + this.widthExpression.getValue(), this.yExpression.getValue() + this.heightExpression.getValue());
            // Reads events until the closing parentTag; reaching the end of the document first
            // makes parsing report false.
            while (true) {
                int eventType = parser.next();
                // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG
                if (eventType == 1) {
                    return false;
                }
                if (eventType == 2) {
                    parseChild(parser);
                } else if (eventType == 3 && parser.getName().equals(parentTag)) {
                    // At the closing tag the hotspot takes its released look, with the normal
                    // sequence running and the pressed one stopped. It then registers with the
                    // group.
                    FrameSequence frameSequence = this.normalImage;
                    if (frameSequence != null) {
                        frameSequence.startAnimation();
                    }
                    FrameSequence frameSequence2 = this.pressedImage;
                    if (frameSequence2 != null) {
                        frameSequence2.stopElements(true);
                    }
                    GroupElement group = this.hotspotListener;
                    if (group != null) {
                        group.register(this);
                    }
                    return true;
                }
            }
        } catch (Throwable th) {
            // Any Throwable is printed, and parsing reports false.
            th.printStackTrace();
        }
        return false;
    }

    /**
     * Handles one start tag. A Trigger is kept only if it parses, while Normal and Pressed frame
     * sequences are tied to the current group and reset to null when their parse fails. Other tags
     * are ignored here, and the outer loop keeps reading through their contents.
     */
    public final void parseChild(XmlPullParser parser) {
        if ("Trigger".equals(parser.getName())) {
            TriggerElement trigger = new TriggerElement(this.host);
            if (trigger.parse(parser, "Trigger")) {
                this.triggers.add(trigger);
            }
        } else if (parser.getName().equals("Normal")) {
            this.normalImage = new FrameSequence(this.host);
            this.normalImage.setCurrentGroup(this.hotspotListener);
            if (!this.normalImage.parseChildren(parser, "Normal")) {
                this.normalImage = null;
            }
        } else if (parser.getName().equals("Pressed")) {
            this.pressedImage = new FrameSequence(this.host);
            this.pressedImage.setCurrentGroup(this.hotspotListener);
            if (!this.pressedImage.parseChildren(parser, "Pressed")) {
                this.pressedImage = null;
            }
        }
    }

    public void setHotspotListener(GroupElement hotspotListener2) {
        this.hotspotListener = hotspotListener2;
    }

    @Override
    public boolean onTap(float x, float y) {
        // A pure hit test against the cached bounds; it fires no triggers and does not check
        // hidden.
        return this.bounds.contains(x, y);
    }

    @Override
    public void onRelease() {
        // Fires every trigger named "click", then restores the released look.
        Iterator<TriggerElement> it = this.triggers.iterator();
        while (it.hasNext()) {
            TriggerElement trigger = it.next();
            if (trigger.name != null && trigger.name.equals("click")) {
                trigger.activate();
            }
        }
        FrameSequence frameSequence = this.pressedImage;
        if (frameSequence != null) {
            frameSequence.stopElements(true);
        }
        FrameSequence frameSequence2 = this.normalImage;
        if (frameSequence2 != null) {
            frameSequence2.startAnimation();
        }
    }

    @Override
    public void onScale(float scaleX, float scaleY) {
        // Fires every "down" trigger and switches to the pressed look, the mirror of onRelease and
        // onDrag.
        Iterator<TriggerElement> it = this.triggers.iterator();
        while (it.hasNext()) {
            TriggerElement trigger = it.next();
            if (trigger.name != null && trigger.name.equals("down")) {
                trigger.activate();
            }
        }
        FrameSequence frameSequence = this.pressedImage;
        if (frameSequence != null) {
            frameSequence.startAnimation();
        }
        FrameSequence frameSequence2 = this.normalImage;
        if (frameSequence2 != null) {
            frameSequence2.stopElements(true);
        }
    }

    @Override
    public void onCancel() {
        // Fires only "double" triggers and leaves both images as they are.
        Iterator<TriggerElement> it = this.triggers.iterator();
        while (it.hasNext()) {
            TriggerElement trigger = it.next();
            if (trigger.name != null && trigger.name.equals("double")) {
                trigger.activate();
            }
        }
    }

    @Override
    public void onFling(float velocityX, float velocityY) {
    }

    @Override
    public void onMove(float x, float y) {
    }

    @Override
    public void onDrag(float x, float y) {
        // Fires every "up" trigger and restores the released look, the same way onRelease does.
        Iterator<TriggerElement> it = this.triggers.iterator();
        while (it.hasNext()) {
            TriggerElement trigger = it.next();
            if (trigger.name != null && trigger.name.equals("up")) {
                trigger.activate();
            }
        }
        FrameSequence frameSequence = this.pressedImage;
        if (frameSequence != null) {
            frameSequence.stopElements(true);
        }
        FrameSequence frameSequence2 = this.normalImage;
        if (frameSequence2 != null) {
            frameSequence2.startAnimation();
        }
    }

    @Override
    public boolean isAnimating() {
        // Reports true while hidden, or while a group exists and its progress is not exactly 1;
        // with no group and not hidden it reports false.
        if (this.hidden) {
            return true;
        }
        GroupElement group = this.hotspotListener;
        return group != null && group.getProgress() != 1.0f;
    }

    @Override
    public void onLabelChanged(String label) {
    }

    @Override
    public void onLabelAdded(String label) {
        // Adding a label has the same effect as removing it.
        onLabelRemoved(label);
    }

    @Override
    public void onLabelRemoved(String label) {
        // "true" shows, "false" hides and "toggle" flips hidden; any other label leaves it
        // unchanged.
        boolean z = true;
        if (!label.equals("true")) {
            if (label.equals("false")) {
                this.hidden = true;
            } else if (label.equals("toggle")) {
                if (this.hidden) {
                    z = false;
                }
                this.hidden = z;
            }
        } else {
            this.hidden = false;
        }
    }

    @Override
    public String getName() {
        return this.name;
    }
}
