/*
 * A layer parsed through parseElement whose text attribute becomes a TemplateNode; getText asks
 * that node for its current text.
 */
package app.widget;

import app.engine.GameContext;

import core.LayerView;

import org.xmlpull.v1.XmlPullParser;

import template.TemplateNode;

/** A text whose content is a template (literal, variable, expression or ifelse). */
public class TextElement extends LayerView {
    public TemplateNode text;

    public TextElement(GameContext context) {
        super(context);
    }

    public boolean parseFromXml(XmlPullParser parser, String tag) {
        return parseElement(parser, tag);
    }

    @Override
    public boolean parseOwnAttributes(XmlPullParser parser) {
        String source = parser.getAttributeValue(null, "text");
        // A missing attribute becomes an empty template, so text is non-null after every parse.
        text = new TemplateNode(context, source == null ? "" : source, null);
        // Always accepts the element, whether or not a text attribute was present.
        return true;
    }

    public String getText() {
        return text.getText();
    }
}
