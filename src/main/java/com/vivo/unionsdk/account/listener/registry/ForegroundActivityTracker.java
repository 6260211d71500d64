/*
 * Builds on the lifecycle tracker to follow the front activity and publish coarse state codes to
 * the StateNotifier singleton. A resumed activity that ActivityFilter marks as primary becomes
 * primaryActivityId; any other resumed activity becomes secondaryActivityId. getCurrentActivity
 * prefers the primary and falls back to the secondary. Each lifecycle event first updates the
 * inherited map, then, unless the notifier is in state 1, turns the transition into notifier
 * states. restoreActivities seeds the map from an earlier tracker and subscribes; onStateChanged
 * handles state 2 once, unsubscribes, and replays states 3 and 4 for the activities still tracked.
 */
package com.vivo.unionsdk.account.listener.registry;

import codec.StringDecoder;
import app.codec.StringDecryptor;

import android.app.Activity;
import android.util.SparseArray;

import com.vivo.unionsdk.ActivityFilter;
import com.vivo.unionsdk.account.listener.ActivityStateListener;
import com.vivo.unionsdk.account.listener.StateNotifier;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

public class ForegroundActivityTracker extends ActivityLifecycleTracker implements
        ActivityStateListener {
    //「主Activity」的ActivityId
    private int primaryActivityId;
    //「副Activity」的ActivityId
    private int secondaryActivityId;

    public ForegroundActivityTracker() {
    }

    /**
     * 合并已记录的activity信息，处于resumed状态的activity记为primary，然后注册状态监听
     */
    public void restoreActivities(SparseArray<ActivityInfo> infos) {
        for (int i = 0; i < infos.size(); i++) {
            int key = infos.keyAt(i);
            LOG.d(StringDecoder.decode(new byte[]{}, 90), StringDecryptor.decode(new byte[]{}, 250) + key);
            // Entries already present win; only unknown keys are copied, and only a newly copied
            // entry in resumed state (3) can set the primary id.
            if (activityInfos.get(key) == null) {

                activityInfos.put(key, infos.valueAt(i));

                if (infos.valueAt(i).mState == 3) {
                    primaryActivityId = key;
                }
            }
        }
        // Subscribing after the merge means a later onStateChanged(2) sees the merged map.
        StateNotifier.getInstance().addListener(this);
    }

    public Activity getCurrentActivity() {
        int key = primaryActivityId;
        ActivityInfo info = activityInfos.get(key);
        String msg = StringDecryptor.decode(new byte[]{}, 146) + key + StringDecoder.decode(new byte[]{}, 178) + info;
        LOG.d(StringDecryptor.decode(new byte[]{}, 147), msg);
        if (info != null) {
            return info.mActivity;
        }
        key = secondaryActivityId;
        info = activityInfos.get(key);
        if (info != null) {
            return info.mActivity;
        } else {
            return null;
        }
    }

    @Override
    public void recordActivityState(Activity activity, int state) {
        int key = activity.hashCode();
        // Taken before super updates the map, so it is true only when nothing was tracked before
        // this event; then state 3 is published unless the notifier is in state 1.
        boolean hasNoFGActivities = activityInfos.size() == 0;

        boolean addFGEvent = false;
        boolean addBackEvent = false;

        // 3 = resumed
        if (state == 3) {
            if (ActivityFilter.isPrimaryActivity(activity.getClass().getCanonicalName())) {
                String msg = StringDecoder.decode(new byte[]{}, 250);
                LOG.d(StringDecoder.decode(new byte[]{}, 49), msg);
                primaryActivityId = key;
            } else {

                LOG.d(StringDecoder.decode(new byte[]{}, 88), StringDecryptor.decode(new byte[]{}, 56));
                secondaryActivityId = key;
            }
        } else {
            // primary进入stopped(5)或paused(4)
            if (primaryActivityId == key && state == 5) {
                LOG.d(StringDecryptor.decode(new byte[]{}, 120), StringDecoder.decode(new byte[]{}, 236));
                addBackEvent = true;
            } else if (primaryActivityId == key && state == 4) {
                LOG.d(StringDecoder.decode(new byte[]{}, 118), StringDecoder.decode(new byte[]{}, 5));
                addFGEvent = true;
            }
        }

        String msg = StringDecryptor.decode(new byte[]{}, 150) + key + StringDecryptor.decode(new byte[]{}, 80) + state;
        LOG.i(StringDecoder.decode(new byte[]{}, 96), msg);
        super.recordActivityState(activity, state);

        // In notifier state 1 the map still updates, but nothing is published.
        if (StateNotifier.getInstance().getState() == 1) {
            return;
        }


        // Publish order is 3, then 7, then 5 or 4, then 6. For example, pausing the primary sets 5
        // and skips the resumed-primary branch. Resuming a primary as the first tracked activity
        // sets 3 and then 4.
        if (hasNoFGActivities) {
            StateNotifier.getInstance().setState(3);
        }
        if (addBackEvent) {
            StateNotifier.getInstance().setState(7);
        }
        if (addFGEvent) {
            StateNotifier.getInstance().setState(5);

        } else if (state == 3 && ActivityFilter.isPrimaryActivity(activity.getClass().getCanonicalName())) {
            StateNotifier.getInstance().setState(4);
        }

        // Checked after super removed a destroyed entry, so destroying the last tracked activity
        // publishes 6.
        if (activityInfos.size() == 0) {
            StateNotifier.getInstance().setState(6);
        }
    }

    @Override
    public void onStateChanged(int state) {
        // Removing itself first makes this run once; it then publishes 3 if any activity is
        // tracked and 4 if the primary is still tracked.
        if (state == 2) {
            StateNotifier.getInstance().removeListener(this);
            if (activityInfos.size() > 0) {
                StateNotifier.getInstance().setState(3);
            }
            if (activityInfos.get(primaryActivityId) != null) {
                StateNotifier.getInstance().setState(4);
            }
        }
    }

}
