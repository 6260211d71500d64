/*
 * Declares a load call taking a string source and a method receiving a ClickListener.
 */
package app.callbacks2;

import app.listener2.ClickListener;

public interface Loader {

    void loadFrom(String source);

    void onLoad(ClickListener listener);
}
