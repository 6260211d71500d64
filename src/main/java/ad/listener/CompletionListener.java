/*
 * Single callback with no arguments, delivered through onComplete.
 */
package ad.listener;

public interface CompletionListener {
    void onComplete();
}
