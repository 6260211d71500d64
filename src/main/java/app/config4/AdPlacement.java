/*
 * Builds an immutable ad placement from its Builder and classifies its slots during construction.
 * Empty slot maps become null. Video slots found under group keys are moved out of nativeAdSlots
 * into allSlots. hasVideo and isNested record whether this placement, or any direct child,
 * contains video. The order of construction matters: allSlots() reads nativeAdSlots and
 * hasVideoSlots() reads videoSlots, so both must be assigned first. isNested reads each child's
 * hasVideo, which that child computed in its own constructor.
 */
package app.config4;

import slotkeys.SlotKeys;

import slot.SlotResolver;
import slot.SlotEntry;
import slot.SlotInfo;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 广告位
 */
public class AdPlacement {

    /**
     * 广告位id
     */
    public final String placementId;

    public String title;
    /**
     * 是否含视频广告
     */
    public final boolean hasVideo;
    /**
     * 子广告位中是否有含视频广告的
     */
    public final boolean isNested;

    public String extra;

    /**
     * slot id 和 slot 的映射表
     */
    public final Map<String, SlotInfo> nativeAdSlots;
    public final Map<String, SlotEntry> videoSlots;
    /**
     * 从 nativeAdSlots 中移出的视频 slot
     */
    public final Map<String, SlotInfo> allSlots;
    /**
     * 嵌套子广告位
     */
    public final AdPlacement[] children;
    public final int width;
    public final int height;
    public final AdVideoConfig[] imageSlots;
    public final AdImageConfig[] layoutSlots;
    public final AdLayoutConfig[] layoutConfigs;

    public AdPlacement(Builder builder) {
        placementId = builder.placementId;
        children = builder.children;
        // Empty maps become null, so the helper methods below test only for null. A non-empty map
        // is the builder's own instance, not a copy.
        nativeAdSlots = builder.nativeAdSlots.size() > 0 ? builder.nativeAdSlots : null;
        videoSlots = builder.videoSlots.size() > 0 ? builder.videoSlots : null;
        imageSlots = builder.imageSlots;
        layoutSlots = builder.layoutSlots;
        layoutConfigs = builder.layoutConfigs;
        Pair<Boolean, Map<String, SlotInfo>> pair = allSlots();
        // hasVideo is true when a direct-key slot is video, a group-key slot was moved, or
        // videoSlots has a non-null entry under any direct or group key.
        hasVideo = pair.first || hasVideoSlots();
        allSlots = pair.second;
        isNested = hasNestedChild();

        width = builder.width;
        height = builder.height;
        extra = builder.extra;
    }

    /**
     * Returns true at the first non-null videoSlots entry under any direct or group key, without
     * looking at the entry's type.
     */
    public final boolean hasVideoSlots() {
        if (videoSlots == null) {
            return false;
        }
        for (String slot : SlotKeys.directKeys) {
            if (videoSlots.get(slot) != null) {
                return true;
            }
        }
        for (String slot : SlotKeys.groupKeys) {
            if (videoSlots.get(slot) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查视频 slot，并将分组键下的视频 slot 移入单独的映射表
     *
     * @return <p>first：是否存在视频广告</p><p>second：移出的 slot，可为null</p>
     */
    public final Pair<Boolean, Map<String, SlotInfo>> allSlots() {
        if (nativeAdSlots == null) {
            return new Pair<>(false, null);
        }
        Map<String, SlotInfo> allSlotType = null;
        boolean hasVideo = false;
        // Direct-key slots only decide hasVideo and stay in nativeAdSlots. This loop stops at the
        // first video slot it finds.
        for (String slot : SlotKeys.directKeys) {
            SlotInfo adSlot = nativeAdSlots.get(slot);
            if (adSlot != null && adSlot.getType().isVideo()) {
                hasVideo = true;
                break;
            }
        }
        for (String slot : SlotKeys.groupKeys) {
            SlotInfo adSlot = nativeAdSlots.get(slot);
            if (adSlot == null) {
                continue;
            }
            boolean checked = false;
            Object ids = adSlot.getValue();
            // A JSONArray value lists slot ids, each resolved through SlotResolver. The slot
            // counts as video if any resolved type is video; for example, ids [a, b] with b video
            // mark it. Any other value is judged by the slot's own type.
            if (ids instanceof JSONArray) {
                JSONArray ar = (JSONArray) ids;
                for (int i = 0; i < ar.length(); i++) {
                    String id = ar.optString(i);
                    if (id != null) {
                        SlotInfo idSlot = SlotResolver.resolve(id);
                        if (idSlot.getType().isVideo()) {
                            checked = true;
                            break;
                        }
                    }
                }
            } else {
                if (adSlot.getType().isVideo()) {
                    checked = true;
                }
            }
            if (checked) {
                // Removing from nativeAdSlots here does not disturb the loop, which iterates
                // SlotKeys.groupKeys rather than the map.
                allSlotType = putSlot(allSlotType, slot, adSlot);
                hasVideo = true;
            }
        }
        return new Pair<>(hasVideo, allSlotType);
    }

    /**
     * Creates the result map on first use, so allSlots stays null when nothing moves. The removal
     * also changes the builder's map, since nativeAdSlots is that same instance.
     */
    public final Map<String, SlotInfo> putSlot(Map<String, SlotInfo> slots, String slotId, SlotInfo slot) {
        if (slots == null) {
            slots = new HashMap<>();
        }
        slots.put(slotId, slot);
        nativeAdSlots.remove(slotId);
        return slots;
    }

    /**
     * Looks only one level down, through each child's own hasVideo. Video found only in a
     * grandchild therefore does not set isNested.
     */
    public final boolean hasNestedChild() {
        if (children == null) {
            return false;
        }
        for (AdPlacement child : children) {
            if (child != null && child.hasVideo) {
                return true;
            }
        }
        return false;
    }

    public static class Builder {
        public String placementId;
        /**
         * Both maps start empty, not null, so the constructor's size() calls work unless a caller
         * assigns null.
         */
        public Map<String, SlotInfo> nativeAdSlots = new HashMap<>(10);
        public Map<String, SlotEntry> videoSlots = new HashMap<>();
        public int width = 0;
        public int height;
        public String extra;
        /**
         * 嵌套子广告位
         */
        public AdPlacement[] children;
        public AdVideoConfig[] imageSlots;
        public AdImageConfig[] layoutSlots;
        public AdLayoutConfig[] layoutConfigs;

        public AdPlacement build() {
            return new AdPlacement(this);
        }
    }
}
