/*
 * A one-method callback that receives a key string and a value string.
 */
package app.bridge3;

/**
 * Receives a bridge call's result as a pair of strings.
 */
public interface PairCallback {
    void onCallBack(String key, String value);
}
