/*
 * Declares two notifications, one carrying a string key and one carrying a Context.
 */
package app.callbacks2;

import android.content.Context;

public interface ConfigListener {

    void onConfigKey(String key);

    void onConfigLoad(Context context);
}
