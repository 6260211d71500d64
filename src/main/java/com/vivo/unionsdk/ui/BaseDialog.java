/*
 * Base for pages hosted in an activity. The lifecycle hooks are empty defaults for subclasses to
 * override. Closing always runs onDismiss and then finishes the host activity, so the page lives
 * exactly as long as its activity.
 */
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.view.Window;

import java.util.Map;

/** A full-screen SDK page that runs inside a host activity, with the params it was opened with. */
public class BaseDialog {
    protected final Activity activity;
    protected final Map<String, String> params;

    public BaseDialog(Activity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

    public void onCreate() {
    }

    public void onDismiss() {
    }

    public void onDestroy() {
    }

    /**
     * Default false; a subclass overrides it to report that it handled the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
    }

    public void onShow() {
    }

    /** Keeps the host activity in portrait while the page shows. */
    public void lockPortrait() {
    }

    public boolean shouldIntercept() {
        return false;
    }

    /** The page's kind; 0 for a plain page. */
    public int getDialogType() {
        return 0;
    }

    /**
     * Returns the host activity's window, since the page has no window of its own.
     */
    public Window getWindow() {
        return activity.getWindow();
    }

    public void dismiss() {
        // onDismiss runs before finish, so a subclass can clean up while the activity is still
        // alive.
        onDismiss();
        activity.finish();
    }

    public void finish() {
        // Alias of dismiss, so both paths run onDismiss once per call.
        dismiss();
    }
}
