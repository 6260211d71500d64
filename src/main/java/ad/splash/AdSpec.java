/*
 * An immutable width and height pair read from an ad's spec object.
 */
package ad.splash;

import org.json.JSONObject;

/**
 * The display spec of an ad: its width and height.
 */
public class AdSpec {
    public final int width;
    public final int height;

    public AdSpec(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The spec in the object, or null when it has none. */
    public static AdSpec parse(JSONObject json) {
        // A missing width or height reads as 0; a null object gives a null spec.
        return json == null ? null : new AdSpec(json.optInt("width"), json.optInt("height"));
    }
}
