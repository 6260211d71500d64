/*
 * Parses a trigger element into its name and a list of actions, then runs them on activate. parse
 * walks the events after the start tag, and for each child start tag createAction picks an action
 * type, which then reads its own attributes. The list only grows during parse, so parsing must
 * finish before activate gives the full set.
 */
package app.ui.element;

import app.engine.GameContext;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * A named trigger ("click", "down", "up", "double", ...) and the actions it runs when activated:
 * Command, VariableCommand and SoundCommand elements.
 */
public class TriggerElement {
    public GameContext context;
    public String name;
    public ArrayList<TriggerAction> actions = new ArrayList<TriggerAction>();

    public TriggerElement(GameContext context) {
        this.context = context;
    }

    /**
     * The parser sits on the trigger's start tag. True when its end tag is reached; actions whose
     * attributes fail to parse are dropped, other tags are skipped.
     */
    public boolean parse(XmlPullParser parser, String tag) {
        try {
            name = parser.getAttributeValue(null, "name");
            while (true) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    // Reaching the end of the document before the closing tag counts as failure.
                    return false;
                }
                if (eventType == XmlPullParser.START_TAG) {
                    String child = parser.getName();
                    TriggerAction action = createAction(child);
                    // An action is kept only if its tag is recognised and its attributes parse.
                    // Tags nested inside a rejected child are still offered to createAction in
                    // turn.
                    if (action != null && action.parseAttributes(parser, child)) {
                        actions.add(action);
                    }
                } else if (eventType == XmlPullParser.END_TAG && parser.getName().equals(tag)) {
                    return true;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }

    /**
     * Maps a child tag name to a new action, or to null for any other tag. Matching is
     * case-sensitive, so "command" gives null.
     */
    public TriggerAction createAction(String tag) {
        if ("Command".equals(tag)) {
            return new DelayedCommandAction(context);
        }
        if ("VariableCommand".equals(tag)) {
            return new DelayedExpressionAction(context);
        }
        if ("SoundCommand".equals(tag)) {
            return new SoundAction(context);
        }
        return null;
    }

    /** Runs every action in document order. */
    public void activate() {
        for (TriggerAction action : actions) {
            action.execute();
        }
    }
}
