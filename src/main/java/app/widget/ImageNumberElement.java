/*
 * A layer parsed through the inherited parseElement whose own attributes are a digit image prefix
 * and a number expression.
 */
package app.widget;

import app.engine.GameContext;

import core.LayerView;

import org.xmlpull.v1.XmlPullParser;

import template.Dimension;

/** A number drawn with digit images (src is the digit image prefix), from its number expression. */
public class ImageNumberElement extends LayerView {
    public String src;
    public Dimension number;

    public ImageNumberElement(GameContext context) {
        super(context);
    }

    public boolean parseFromXml(XmlPullParser parser, String tag) {
        return parseElement(parser, tag);
    }

    @Override
    public boolean parseOwnAttributes(XmlPullParser parser) {
        src = parser.getAttributeValue(null, "src");
        // The number attribute is always wrapped in a Dimension, even when it is missing, with
        // 0.0f passed alongside it.
        number = new Dimension(context, null, parser.getAttributeValue(null, "number"), 0.0f, null, false);
        // Always accepts, so neither a missing src nor a missing number rejects the element.
        return true;
    }
}
