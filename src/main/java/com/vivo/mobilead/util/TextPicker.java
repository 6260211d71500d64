/*
 * Each call picks one argument at random from a shared Random, so the same text can come twice in
 * a row; no arguments give "".
 */
package com.vivo.mobilead.util;

import java.util.Random;

/** Picks one of several interchangeable texts (tips shown under an ad), so they take turns. */
public final class TextPicker {
    private static final Random RANDOM = new Random();

    private TextPicker() {
    }

    public static String pick(String... texts) {
        if (texts == null || texts.length == 0) {
            return "";
        }
        return texts[RANDOM.nextInt(texts.length)];
    }
}
