/*
 * An ImageElement with another entry point: loadFromXml delegates to inflateFromXml, so the src
 * rule applies unchanged.
 */
package app.widget;

import app.engine.GameContext;

/** One frame of an animation: an image element read from a Frame tag. */
public class InteractiveView extends ImageElement {

    public InteractiveView(GameContext context) {
        super(context);
    }

    public boolean loadFromXml(org.xmlpull.v1.XmlPullParser parser, String tag) {
        return inflateFromXml(parser, tag);
    }
}
