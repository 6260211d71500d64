/*
 * Builds a set of layered elements from XML and then plays, stops or moves them together. The
 * constructor registers one handler per tag name. parseChildren walks the parser and passes each
 * start tag to its handler, which inflates an element, attaches it to currentGroup if one is set
 * or else to the context's container, and records it in elements. startAnimation and stopElements
 * drive every recorded element and set the active flag; startAnimation also activates the parsed
 * trigger if there is one.
 */
package app.animation;

import app.ui.callback.Converter;
import core.LayerView;
import app.ui.element.TriggerElement;
import app.widget.ElementContainer;
import app.widget.GroupElement;
import app.widget.ImageElement;
import app.widget.ImageNumberElement;
import app.widget.InteractiveView;
import app.widget.TextElement;

import java.util.ArrayList;
import java.util.HashMap;

import app.engine.GameContext;

import org.xmlpull.v1.XmlPullParser;

public class FrameSequence {
    /**
     * Set true by startAnimation and false by stopElements, and read through isActive.
     */
    public boolean active;
    /**
     * When non-null, newly parsed elements attach here instead of to container. parseGroup never
     * changes it, so tags after a Group still attach to this parent rather than to the group just
     * parsed.
     */
    public GroupElement currentGroup;
    /**
     * Holds only the elements whose XML load succeeded, in document order. Nothing here clears it,
     * so parsing again appends.
     */
    public ArrayList<LayerView> elements;
    public GameContext context;
    public ElementContainer container;
    /**
     * Keeps the last Trigger parsed; a failed Trigger parse resets it to null even if an earlier
     * one succeeded.
     */
    public TriggerElement trigger;
    public HashMap<String, Converter<XmlPullParser, Void>> tagHandlers;

    public FrameSequence(GameContext context) {
        this.context = context;
        container = context.elementContainer;
        elements = new ArrayList<>();
        // parseChildren reads tagHandlers without a null check, so the handlers must be registered
        // here before any parsing.
        registerHandlers();
    }


    public void stopElements(boolean moveToLast) {
        for (LayerView frameImage : elements) {
            // moveToLast picks end() over cancel(). Either way, each element is then reset to 0
            // with moveRight and fadeTo, the reverse of the 1.0 values that startAnimation
            // applies.
            if (moveToLast) {
                frameImage.end();
            } else {
                frameImage.cancel();
            }
            frameImage.moveRight(0.0F);
            frameImage.fadeTo(0.0F);
        }
        active = false;
    }

    public void moveElements(float x, float y) {
        for (LayerView frameImage : elements)
            frameImage.panTo(x, y);
    }

    public void startAnimation() {
        for (LayerView frameImage : elements) {
            // Restores the 1.0 values before start(), undoing the reset to 0 done by stopElements.
            frameImage.moveRight(1.0F);
            frameImage.fadeTo(1.0F);
            frameImage.start();
        }
        if (trigger != null) {
            trigger.activate();
        }
        active = true;
    }

    public final void parseFrame(XmlPullParser parser) {
        InteractiveView frameImage = new InteractiveView(context);
        // A frame that fails to load is dropped: it is neither attached nor recorded, so later
        // start and stop calls never reach it.
        if (frameImage.loadFromXml(parser, "Frame")) {
            if (currentGroup != null) {
                frameImage.attachTo(currentGroup);
            } else {
                container.addElement(frameImage);
            }
            elements.add(frameImage);
        }
    }

    public void setCurrentGroup(GroupElement group) {
        this.currentGroup = group;
    }

    public final void parseGroup(XmlPullParser parser) {
        GroupElement g = new GroupElement(context);
        if (g.readFromXml(parser, "Group")) {
            if (currentGroup != null) {
                g.attachToGroup(currentGroup);
            } else {
                container.addElement(g);
            }
            elements.add(g);
        }
    }

    public final void parseText(XmlPullParser parser) {
        TextElement text = new TextElement(context);
        if (text.parseFromXml(parser, "Text")) {
            if (currentGroup != null) {
                text.attachTo(currentGroup);
            } else {
                container.addElement(text);
            }
            elements.add(text);
        }
    }

    public final void parseImageNumber(XmlPullParser parser) {
        ImageNumberElement imageNumber = new ImageNumberElement(context);
        if (imageNumber.parseFromXml(parser, "ImageNumber")) {
            if (currentGroup != null) {
                imageNumber.attachTo(currentGroup);
            } else {
                container.addElement(imageNumber);
            }
            elements.add(imageNumber);
        }
    }

    public final void parseImage(XmlPullParser parser) {
        ImageElement image = new ImageElement(context);
        if (image.inflateFromXml(parser, "Image")) {
            if (currentGroup != null) {
                image.attachTo(currentGroup);
            } else {
                container.addElement(image);
            }
            elements.add(image);
        }
    }


    // Dispatches start tags to their registered handlers until endTag is closed.
    public boolean parseChildren(XmlPullParser parser, String endTag) {
        try {
            int event;
            // Stops when endTag closes (returns true) or the document ends (returns false). A
            // start tag with no handler is skipped, but the loop still visits its children, so a
            // known tag nested inside an unknown one is still handled. Any exception is printed
            // and yields false, and elements already added stay in place.
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                switch (event) {

                    case XmlPullParser.START_TAG:
                        Converter<XmlPullParser, Void> handler = tagHandlers.get(parser.getName());
                        if (handler != null) {
                            handler.convert(parser);
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // Matching is by name alone, with no depth tracking. An unhandled nested
                        // tag with the same name as endTag therefore ends the walk at its own
                        // close.
                        if (parser.getName().equals(endTag))
                            return true;
                        break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void parseTrigger(XmlPullParser parser) {
        trigger = new TriggerElement(context);
        if (!trigger.parse(parser, "Trigger")) {
            trigger = null;
        }
    }

    /**
     * Tag names are matched exactly as HashMap keys, so case matters. Each handler returns null
     * only to satisfy the Void result type.
     */
    public final void registerHandlers() {
        tagHandlers = new HashMap<>();
        tagHandlers.put("Image", new Converter<XmlPullParser, Void>() {

            @Override
            public Void convert(XmlPullParser value) {
                parseImage(value);
                return null;
            }
        });

        tagHandlers.put("Frame", new Converter<XmlPullParser, Void>() {

            @Override
            public Void convert(XmlPullParser value) {
                parseFrame(value);
                return null;
            }
        });
        tagHandlers.put("Text", new Converter<XmlPullParser, Void>() {

            @Override
            public Void convert(XmlPullParser value) {
                parseText(value);
                return null;
            }
        });

        tagHandlers.put("ImageNumber", new Converter<XmlPullParser, Void>() {

            @Override
            public Void convert(XmlPullParser value) {
                parseImageNumber(value);
                return null;
            }
        });

        tagHandlers.put("Group", new Converter<XmlPullParser, Void>() {

            @Override
            public Void convert(XmlPullParser value) {
                parseGroup(value);
                return null;
            }
        });

        tagHandlers.put("Trigger", new Converter<XmlPullParser, Void>() {

            @Override
            public Void convert(XmlPullParser value) {
                parseTrigger(value);
                return null;
            }
        });
    }

    public boolean isActive() {
        return active;
    }
}
