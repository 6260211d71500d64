/*
 * Image entry with a URL and pixel dimensions, parsed one at a time or as a list from a JSON
 * array.
 */
package com.vivo.ad.model;

import app.codec.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemInfo implements Serializable  {

    private String imageUrl;

    private int width;
    private int height;

    /**
     * width and height fall back to 0 when their keys are missing.
     */
    public ItemInfo(JSONObject obj) {
        this.width = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 166), obj, 0);
        this.height = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 24), obj, 0);
        this.imageUrl = JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 142), obj);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }



    /**
     * Returns null for a null or empty array. Elements that fail to parse, such as non-object
     * entries, are skipped silently. So [obj, 5, obj] yields two items, and an array of only bad
     * entries yields an empty list.
     */
    public static List<ItemInfo> parseList(JSONArray obj) {
        if(obj == null || obj.length() == 0) {
            return null;
        }
        List<ItemInfo> list = new ArrayList<>();
        for(int i = 0; i < obj.length(); i++) {
            try {
                list.add(new ItemInfo(obj.getJSONObject(i)));
            } catch(Throwable e) {
                // Ignore
            }
        }
        return list;
    }
}
