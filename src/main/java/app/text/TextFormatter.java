/*
 * A null ad type returns the text unchanged; otherwise "cfg" with SPLASH, whose value is 1, gives
 * "cfg_1".
 */
package app.text;

import app.menu.model.AdType;

/** Appends an ad type's number to a name: "cfg" and NATIVE give "cfg_4". */
public class TextFormatter {

    public static String appendSuffix(String text, AdType adType) {
        return adType == null ? text : text + "_" + adType.getValue();
    }
}
