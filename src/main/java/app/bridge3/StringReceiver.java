package app.bridge3;

/** Receives one string. */
public interface StringReceiver {
    void onReceive(String value);
}
