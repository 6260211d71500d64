/*
 * Adds the id to a SlotEntry; SlotResolver passes the id itself as the value.
 */
package slot;

/** A slot under its id. */
public class SlotInfo extends SlotEntry {
    public final String id;

    public SlotInfo(String id, SlotType type, Object value) {
        super(type, value);
        this.id = id;
    }
}
