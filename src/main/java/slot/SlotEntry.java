/*
 * value is typed Object, so readers must check whether it holds a String or a JSONArray before
 * casting it.
 */
package slot;

/** One slot of an ad placement: its type and value (a string, or a JSONArray of slot ids for a group). */
public class SlotEntry {
    public final SlotType type;
    public final Object value;

    public SlotEntry(SlotType type, Object value) {
        this.type = type;
        this.value = value;
    }

    public SlotType getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
