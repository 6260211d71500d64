/*
 * Builds a placement with AdPlacement.Builder, then wraps it as the only child of a second
 * placement, checking how build() sorts native slots and sets the video and nesting flags.
 */
package app.config4;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import slot.SlotInfo;
import slot.SlotType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdPlacementTest {
    @Test
    public void videoGroupsMoveOutAndMarkThePlacement() {
        AdPlacement.Builder child = new AdPlacement.Builder();
        // The group slot's value is an array that includes a video entry, while the media slot
        // holds one image value, so only the group is expected to leave nativeAdSlots for
        // allSlots.
        SlotInfo group = new SlotInfo("group", SlotType.TEXT, new JSONArray().put("image_1").put("video_2"));
        child.nativeAdSlots.put("group", group);
        child.nativeAdSlots.put("media", new SlotInfo("media", SlotType.IMAGE, "image_3"));
        AdPlacement inner = child.build();
        assertTrue(inner.hasVideo);
        assertEquals(group, inner.allSlots.get("group"));
        assertFalse(inner.nativeAdSlots.containsKey("group"));
        assertTrue(inner.nativeAdSlots.containsKey("media"));

        AdPlacement.Builder parent = new AdPlacement.Builder();
        parent.placementId = "p1";
        parent.children = new AdPlacement[]{inner};
        // A placement with children is expected to be nested, with no native slot map of its own
        // and no video flag, even though its child has one.
        AdPlacement outer = parent.build();
        assertFalse(outer.hasVideo);
        assertNull(outer.nativeAdSlots);
        assertTrue(outer.isNested);
    }
}
