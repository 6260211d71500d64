/*
 * Base for template elements read from XML. parseElement reads x and y as scaled Dimension
 * expressions, lets a subclass read its own attributes, then consumes events up to the matching
 * end tag. The screen position adds the expression value, the pan offset and the parent group's
 * offset. start, end and cancel only set running and progress; moveRight, fadeTo and panTo store
 * whatever values callers give.
 */
package core;

import app.engine.GameContext;
import app.widget.GroupElement;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import template.Dimension;

/**
 * A template element: its position (x, y expressions plus a pan offset), its animation state
 * (running, progress and alpha, both 0..1) and the group it belongs to.
 */
public abstract class LayerView {
    public final GameContext context;
    public Dimension x;
    public Dimension y;
    public float panX;
    public float panY;
    public float progress = 1.0f;
    public float alpha = 1.0f;
    public boolean running;
    public GroupElement parent;

    public LayerView(GameContext context) {
        this.context = context;
    }

    /** Reads the common attributes (x, y), then the element's own, then skips to its end tag. */
    public boolean parseElement(XmlPullParser parser, String tag) {
        try {
            // A missing x or y attribute gives a null expression, which Dimension evaluates to its
            // default of 0; true makes the value scale with the context.
            x = new Dimension(context, null, parser.getAttributeValue(null, "x"), 0.0f, null, true);
            y = new Dimension(context, null, parser.getAttributeValue(null, "y"), 0.0f, null, true);
            if (!parseOwnAttributes(parser)) {
                return false;
            }
            return parseBody(parser, tag);
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    /**
     * Subclasses override this to read their own attributes; returning false stops parsing before
     * the body is consumed.
     */
    public boolean parseOwnAttributes(XmlPullParser parser) {
        return true;
    }

    /** Skips the element's children up to its end tag. */
    public boolean parseBody(XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
        // The depth is taken while the parser is still on the start tag, so only an end tag of the
        // same name at that depth closes this element and nested same-name elements are passed
        // over.
        int depth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            // Reaching the document end before the closing tag reports failure.
            if (eventType == XmlPullParser.END_DOCUMENT) {
                return false;
            }
            if (eventType == XmlPullParser.END_TAG && parser.getDepth() == depth && parser.getName().equals(tag)) {
                return true;
            }
        }
    }

    public void attachTo(GroupElement group) {
        parent = group;
        group.addChild(this);
    }

    public float getX() {
        // Example: x evaluating to 10, panX 5 and a parent offset of 20 give 35; without a parent
        // only the first two count.
        return (x != null ? x.getValue() : 0.0f) + panX + (parent != null ? parent.getOffsetX() : 0.0f);
    }

    public float getY() {
        return (y != null ? y.getValue() : 0.0f) + panY + (parent != null ? parent.getOffsetY() : 0.0f);
    }

    public float getProgress() {
        return progress;
    }

    public void start() {
        running = true;
    }

    /** Stops at the end state. */
    public void end() {
        running = false;
        // Unlike cancel, end snaps progress to 1, the finished state.
        progress = 1.0f;
    }

    /** Stops where it is. */
    public void cancel() {
        running = false;
    }

    public void moveRight(float value) {
        progress = value;
    }

    public void fadeTo(float value) {
        alpha = value;
    }

    public void panTo(float px, float py) {
        panX = px;
        panY = py;
    }
}
