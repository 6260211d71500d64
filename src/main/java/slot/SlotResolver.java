/*
 * Builds a SlotInfo whose value is the id itself. Only the first underscore counts: "video_2_b" is
 * VIDEO, an id without '_' is used whole as the type name, and unmatched names give UNKNOWN.
 */
package slot;

/** Resolves a slot id such as "video_2" to its slot: the part before the first '_' names the type. */
public class SlotResolver {

    public static SlotInfo resolve(String id) {
        int cut = id.indexOf('_');
        String typeName = cut >= 0 ? id.substring(0, cut) : id;
        return new SlotInfo(id, SlotType.fromName(typeName), id);
    }
}
