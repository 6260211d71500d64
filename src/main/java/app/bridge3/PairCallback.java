package app.bridge3;

/** Called back with a key and a value. */
public interface PairCallback {
    void onCallBack(String key, String value);
}
