package app.host;

/**
 * The app's side of an ad request sent through the outside SDK (the type alone).
 */
public interface HostCallback {
}
