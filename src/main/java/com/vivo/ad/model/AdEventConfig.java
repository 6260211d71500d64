/*
 * Parses an event setting from JSON: type, mode and text are always read, while the id list is
 * looked up only when mode is 2 and converted to an int array. getIds returns null unless that
 * list was present and non-empty, and setIds lets callers replace the array afterwards.
 */
package com.vivo.ad.model;

import app.codec.XorStringDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.NumberUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class AdEventConfig implements Serializable {
    private int type;
    private int mode;
    private String text;
    private int[] ids;

    public AdEventConfig(JSONObject data) {
        type = JsonParserUtil.getInt(XorStringDecoder.decode(new byte[]{}, 37), data);
        mode = JsonParserUtil.getInt(XorStringDecoder.decode(new byte[]{}, 115), data);
        text = JsonParserUtil.getString(XorStringDecoder.decode(new byte[]{}, 1), data);
        // Any other mode skips the id lookup entirely and leaves ids null.
        if(mode == 2) {
            List<String> idsList = JsonParserUtil.getStringArray(XorStringDecoder.decode(new byte[]{}, 207), data);
            if(idsList != null && !idsList.isEmpty()) {
                // The array is sized to the list and filled in order, e.g. ["4","7"] gives {4, 7};
                // how a non-numeric entry converts is up to NumberUtils.parseInt.
                ids = new int[idsList.size()];
                int index = 0;
                for(String cId : idsList) {
                    ids[index++] = NumberUtils.parseInt(cId);
                }
            }
        }
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public int getMode() {
        return mode;
    }

    public int[] getIds() {
        return ids;
    }

    /**
     * Stores the caller's array reference itself, so later changes to that array show up through
     * getIds.
     */
    public void setIds(int[] ids) {
        this.ids = ids;
    }
}
