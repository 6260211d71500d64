/*
 * An image layer parsed through the inherited parseElement, with parseOwnAttributes supplying its
 * src attribute.
 */
package app.widget;

import app.engine.GameContext;

import core.LayerView;

import org.xmlpull.v1.XmlPullParser;

/** An image from the template's src attribute. */
public class ImageElement extends LayerView {
    public String src;

    public ImageElement(GameContext context) {
        super(context);
    }

    public boolean inflateFromXml(XmlPullParser parser, String tag) {
        return parseElement(parser, tag);
    }

    /** An image needs its src. */
    @Override
    public boolean parseOwnAttributes(XmlPullParser parser) {
        src = parser.getAttributeValue(null, "src");
        // Returns false when src is absent, so the caller can reject the element.
        return src != null;
    }
}
