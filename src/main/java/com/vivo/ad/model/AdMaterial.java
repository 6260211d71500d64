/*
 * Holds a priority, a text and a size. The size is fixed at construction, while priority and text
 * can be changed through setters, and the class is Serializable.
 */
package com.vivo.ad.model;

import java.io.Serializable;

/** One template entry of an ad space: its priority, its tag text and its size (the text's length limit). */
public class AdMaterial implements Serializable {
    private int priority;
    private String text;
    private final int size;

    public AdMaterial(int priority, String text, int size) {
        this.priority = priority;
        this.text = text;
        this.size = size;
    }

    public int getPriority() {
        return priority;
    }

    public String getText() {
        return text;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getSize() {
        return size;
    }
}
