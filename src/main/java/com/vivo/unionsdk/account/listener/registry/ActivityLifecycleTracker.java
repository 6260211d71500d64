/*
 * Tracks the lifecycle state of activities whose events arrive after register, keyed by each
 * activity's hashCode in a SparseArray. register attaches one shared callbacks object to the
 * Application reached from the given context. Every callback except save-instance-state forwards a
 * numeric state code to recordActivityState, which subclasses may override. Entries are created on
 * the first event, updated on later ones and removed on destroy, so the array holds only
 * activities not yet destroyed.
 */
package com.vivo.unionsdk.account.listener.registry;

import codec.StringDecoder;
import app.codec.StringDecryptor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

public class ActivityLifecycleTracker {
    /**
     * Live map from activity hashCode to its last recorded info; subclasses use it directly and
     * getActivityInfos hands out this same instance.
     */
    protected SparseArray<ActivityInfo> activityInfos = new SparseArray<>();

    // 状态值：1 created，2 started，3 resumed，4 paused，5 stopped，6 destroyed
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            recordActivityState(activity, 1);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            recordActivityState(activity, 2);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            recordActivityState(activity, 3);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            recordActivityState(activity, 4);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            recordActivityState(activity, 5);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            // ignore
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            recordActivityState(activity, 6);
        }
    };

    /**
     * The context's application context must be an Application, or the cast fails; unregister must
     * resolve to the same Application to detach the same callbacks instance.
     */
    public void register(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void unregister(Context context) {
        ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void recordActivityState(Activity activity, int state) {
        // hashCode serves as identity, so two activities with equal hash codes would share one
        // entry.
        int key = activity.hashCode();

        String msg = StringDecoder.decode(new byte[]{}, 170) + key + StringDecryptor.decode(new byte[]{}, 111) + state;
        LOG.d(StringDecryptor.decode(new byte[]{}, 43), msg);
        // destroyed后移除记录
        if (state == 6) {
            // Removing rather than storing state 6 keeps the array size equal to the number of
            // tracked live activities, which the subclass uses to detect that none remain.
            activityInfos.remove(key);
        } else {
            // An existing entry is changed in place: an activity first seen as resumed (3) and
            // then paused (4) keeps the same ActivityInfo, now with mState 4.
            if (activityInfos.get(key) != null) {
                activityInfos.get(key).mState = state;
            } else {
                activityInfos.put(key, new ActivityInfo(activity, state));
            }
        }
    }

    public SparseArray<ActivityInfo> getActivityInfos() {
        return activityInfos;
    }
}
