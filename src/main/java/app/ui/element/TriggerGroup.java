/*
 * Collects Trigger elements from XML and fires them by name. parseUntilEndTag must run first to
 * fill the list, and fireTrigger then activates matching entries in the order they were parsed.
 */
package app.ui.element;

import java.util.ArrayList;
import java.util.Iterator;

import app.engine.GameContext;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TriggerGroup {
    public GameContext host;
    public ArrayList<TriggerElement> triggers;

    public TriggerGroup(GameContext host2) {
        this.host = host2;
        this.triggers = new ArrayList<>();
    }

    public boolean parseUntilEndTag(XmlPullParser parser, String endTag) {
        try {
            while (true) {
                // Start tags other than Trigger are skipped but their contents are still read, so
                // a Trigger nested inside them is collected too. Reaching the end of the document
                // before endTag returns false.
                int eventType = parser.next();
                // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG
                if (eventType == 1) {
                    return false;
                }
                if (eventType == 2) {
                    if (parser.getName().equals("Trigger")) {
                        TriggerElement trigger = new TriggerElement(this.host);
                        // A trigger that fails to parse is dropped rather than added.
                        if (trigger.parse(parser, "Trigger")) {
                            this.triggers.add(trigger);
                        }
                    }
                } else if (eventType == 3 && parser.getName().equals(endTag)) {
                    return true;
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }

    public void fireTrigger(String name) {
        Iterator<TriggerElement> it = this.triggers.iterator();
        while (it.hasNext()) {
            TriggerElement trigger = it.next();
            // Every trigger with this name is activated, so duplicates all fire; triggers without
            // a name never match.
            if (trigger.name != null && trigger.name.equals(name)) {
                trigger.activate();
            }
        }
    }
}
