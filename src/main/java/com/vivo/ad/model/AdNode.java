/*
 * Builds a tree of labelled content nodes from nested JSON, each node reading its own type, label
 * and content and recursing into a child array. Nodes can also be assembled through the setters.
 * The JSON constructor never fills title, so it stays null unless setTitle is called.
 */
package com.vivo.ad.model;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdNode implements Serializable {
    private String type;
    private String title;
    private String label;
    private String content;
    /**
     * Null when the JSON had no child array or an empty one, so callers must check before
     * iterating.
     */
    private ArrayList<AdNode> children;

    public ArrayList<AdNode> getChildren() {
        return children;
    }

    public AdNode() {
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public AdNode(JSONObject jsonObject) {
        this.type = JsonParserUtil.getString(XorStringDecoder.decodeXor(new byte[]{60, 88}, 85), jsonObject);
        this.label = JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 186), jsonObject);
        this.content = JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 96), jsonObject);
        JSONArray jsonArray = JsonParserUtil.getJSONArray(StringDecryptor.decodeAndDecrypt(new byte[]{}, 177), jsonObject);
        // Recursion depth follows the JSON nesting. Array elements that are not objects are
        // skipped, so a non-empty array holding only such elements yields an empty list rather
        // than null.
        if (jsonArray != null && jsonArray.length() > 0) {
            this.children = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                if (jsonObj != null) {
                    this.children.add(new AdNode(jsonObj));
                }
            }
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setChildren(ArrayList<AdNode> children) {
        this.children = children;
    }

    public String getLabel() {
        return label;
    }
}
