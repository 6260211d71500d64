/*
 * A single callback with no arguments; implementers learn only that the page event happened.
 */
package listener;

/**
 * Receives ad event 304 (an ad page event).
 */
public interface PageEventListener {
    void onPageEvent();
}
