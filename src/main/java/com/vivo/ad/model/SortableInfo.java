/*
 * Entry with an order, a priority and a name read from JSON, ordered by priority so lists of them
 * can be sorted.
 */
package com.vivo.ad.model;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class SortableInfo implements Comparable<SortableInfo>, Serializable {
    private int order;
    private int priority;
    private String name;

    public SortableInfo(JSONObject obj) {
        this.order = JsonParserUtil.getInt(XorStringDecoder.decodeXor(new byte[]{}, 88), obj);
        this.priority = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 237), obj);
        this.name = JsonParserUtil.getString(XorStringDecoder.decodeXor(new byte[]{}, 90), obj);
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public int compareTo(SortableInfo o) {
        // Sorts ascending by priority, so priorities 3 and 1 sort as 1 then 3. order and name play
        // no part, and equal priorities compare as 0.
        return getPriority() - o.getPriority();
    }

    public int getOrder() {
        return order;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Prints order, then the quoted priority and name, each after a decoded label.
        return XorStringDecoder.decodeXor(new byte[]{}, 119) + order
                + StringDecryptor.decodeAndDecrypt(new byte[]{}, 174) + priority + "'"
                + StringDecryptor.decodeAndDecrypt(new byte[]{}, 183) + name + "'}";
    }
}
