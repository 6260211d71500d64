/*
 * Receives updates naming a component type, name and value, plus percent progress and completion.
 */
package callback;

public interface StatusListener {
    void onUpdate(String componentType, String componentName, String predVal);
    void onProgress(int percent);
    void onComplete();
}
