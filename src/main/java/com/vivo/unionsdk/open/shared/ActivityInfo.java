/*
 * Pairs an activity, fixed for the object's life, with a state field that callers update in place.
 */
package com.vivo.unionsdk.open.shared;

import android.app.Activity;

/** An activity and the lifecycle state it was last seen in. */
public class ActivityInfo {
    public final Activity mActivity;
    public int mState;

    public ActivityInfo(Activity activity, int state) {
        this.mActivity = activity;
        this.mState = state;
    }
}
