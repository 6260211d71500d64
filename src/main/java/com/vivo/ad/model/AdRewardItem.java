/*
 * Extends AdItem2 with width, height, duration and a second AdSizeRatio built from a nested JSON
 * object. It answers two questions: whether the ad type is clickable and whether the primary size
 * from AdItem2 fits inside that second size.
 */
package com.vivo.ad.model;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

public class AdRewardItem extends AdItem2 {

    private int height;
    private AdSizeRatio subItem;
    private int width;
    private int duration;

    public AdRewardItem(JSONObject json) {
        super(json);
        if (json != null) {
            JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 153), json);
            this.width = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 219), json);
            this.height = JsonParserUtil.getInt(XorStringDecoder.decode(new byte[]{}, 77), json);
            this.duration = JsonParserUtil.getInt(XorStringDecoder.decode(new byte[]{}, 207), json);
            JsonParserUtil.getInt(XorStringDecoder.decode(new byte[]{}, 249), json);
            JSONObject subItemJson = JsonParserUtil.getObject(XorStringDecoder.decode(new byte[]{}, 100), json);
            // The sub item is built only when getPrimary is non-null; otherwise getSubItem returns
            // null and isValid returns false.
            if (getPrimary() != null) {
                this.subItem = new AdSizeRatio(subItemJson);
            }
        }
    }

    @Override // com.vivo.ad.model.AdItem2
    public boolean isClickable() {
        // Ad types 1, 2 and 9 are clickable; every other value returns false.
        return getAdType() == 1 || getAdType() == 2 || getAdType() == 9;
    }

    public boolean isValid() {
        AdSizeRatio primary = getPrimary();
        AdSizeRatio secondary = getSubItem();
        // Needs both sizes present with hasMaxSize true, and the primary's scaled max width and
        // height each no greater than the secondary's; e.g. a primary of 300x200 against a
        // secondary of 320x200 passes, while 330x200 fails.
        return primary != null && primary.hasMaxSize() && secondary != null && secondary.hasMaxSize() && primary.getScaledMaxWidth() <= secondary.getScaledMaxWidth() && primary.getScaledMaxHeight() <= secondary.getScaledMaxHeight();
    }

    public int getHeight() {
        return this.height;
    }

    public AdSizeRatio getSubItem() {
        return this.subItem;
    }

    public int getWidth() {
        return this.width;
    }

    public int getDuration() {
        return this.duration;
    }
}
