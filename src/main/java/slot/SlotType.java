/*
 * fromName compares case-insensitively, so "Video" and "VIDEO" are both VIDEO; a null or unmatched
 * name gives UNKNOWN, as does the name "unknown" itself.
 */
package slot;

/** What a slot shows; resolved from the type name that starts a slot id ("video_2" is VIDEO). */
public enum SlotType {
    TEXT, IMAGE, VIDEO, UNKNOWN;

    public boolean isVideo() {
        return this == VIDEO;
    }

    public static SlotType fromName(String name) {
        if (name != null) {
            for (SlotType type : values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
