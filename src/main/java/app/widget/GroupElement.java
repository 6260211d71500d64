/*
 * A layer element that owns child elements and hotspots. Parsing runs through the inherited
 * parseElement, and the overridden parseBody hands the parser to a FrameSequence. That sequence is
 * told this group, through setCurrentGroup, before it reads the children. The group's own
 * position, read through getOffsetX and getOffsetY, is the offset applied to its children.
 */
package app.widget;

import app.animation.FrameSequence;
import app.engine.GameContext;
import app.ui.element.Hotspot;

import core.LayerView;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** A group of elements placed together: children are offset by the group's position. */
public class GroupElement extends LayerView {
    public final ArrayList<LayerView> children = new ArrayList<LayerView>();
    public final ArrayList<Hotspot> hotspots = new ArrayList<Hotspot>();

    public GroupElement(GameContext context) {
        super(context);
    }

    public boolean readFromXml(XmlPullParser parser, String tag) {
        return parseElement(parser, tag);
    }

    /** The group's children are parsed into this group. */
    @Override
    public boolean parseBody(XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
        FrameSequence sequence = new FrameSequence(context);
        // The current group must be set before parseChildren runs, because the children are read
        // there.
        sequence.setCurrentGroup(this);
        return sequence.parseChildren(parser, tag);
    }

    public void attachToGroup(GroupElement group) {
        attachTo(group);
    }

    /**
     * Synchronized on the group, like ElementContainer.addElement, so concurrent adds do not
     * interleave inside the list.
     */
    public synchronized void addChild(LayerView child) {
        children.add(child);
    }

    public void register(Hotspot hotspot) {
        hotspots.add(hotspot);
    }

    /**
     * The offset is simply the group's own x position from getX; getOffsetY does the same with
     * getY.
     */
    public float getOffsetX() {
        return getX();
    }

    public float getOffsetY() {
        return getY();
    }
}
