/*
 * An immutable wrapper for a video key; AdCallback builds one only when that key is non-empty.
 */
package ad.splash;

/**
 * The video info of an ad: the key its duration is configured under.
 */
public class AdInfo {
    public final String key;

    public AdInfo(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
