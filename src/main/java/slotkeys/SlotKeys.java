/*
 * Two fixed key lists: keys whose value is a single slot, and keys whose value lists slot ids.
 */
package slotkeys;

/** The slot keys an ad placement checks for video: single slots and groups of slot ids. */
public class SlotKeys {
    public static final String[] directKeys = {"media", "video"};
    public static final String[] groupKeys = {"group", "list"};
}
