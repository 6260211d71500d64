/*
 * Keeps one shared integer state that starts at 1, a listener list, and a foreground activity
 * tracker that init registers and fills with existing activities. setState changes the value and,
 * on the caller's thread, calls every listener, but only when the value actually changes.
 * addListener replays the sequence of steps that leads to the current state on the UI thread, so a
 * late listener still sees every earlier step in order.
 */
package com.vivo.unionsdk.account.listener;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.account.listener.registry.ForegroundActivityTracker;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class StateNotifier {
    private int state;
    private List<ActivityStateListener> listeners;
    private ForegroundActivityTracker registry;

    public static class InstanceHolder {
        /**
         * The nested holder creates the instance on first access, and class loading makes this
         * thread-safe without locks.
         */
        private static final StateNotifier INSTANCE = new StateNotifier();

        public static StateNotifier getInstance() {
            return INSTANCE;
        }
    }

    public static StateNotifier getInstance() {
        return InstanceHolder.getInstance();
    }

    private StateNotifier() {
        this.state = 1;
        this.listeners = new ArrayList<>();
        this.registry = new ForegroundActivityTracker();
    }

    public int getState() {
        return this.state;
    }

    public void removeListener(ActivityStateListener listener) {
        this.listeners.remove(listener);
    }

    // Replays the steps up to the current state to a newly added listener
    private void dispatchStateOnUiThread(ActivityStateListener listener) {
        // The state is read when the listener is added; any later change reaches it through
        // setState instead.
        int currentState = this.state;
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                // Example: state 4 replays 1,2,3,4; state 3 or 5 replays 1,2,3; state 2 or 6
                // replays 1,2; any other value replays only 1.
                listener.onStateChanged(1);
                if (currentState == 2 || currentState == 6) {
                    listener.onStateChanged(2);
                }
                if (currentState == 3 || currentState == 5) {
                    listener.onStateChanged(2);
                    listener.onStateChanged(3);
                }
                if (currentState == 4) {
                    listener.onStateChanged(2);
                    listener.onStateChanged(3);
                    listener.onStateChanged(4);
                }
            }
        });
    }

    public void init(Context context, SparseArray<com.vivo.unionsdk.open.shared.ActivityInfo> existingActivities) {
        this.registry.register(context);
        this.registry.restoreActivities(existingActivities);
    }

    public Activity getCurrentActivity() {
        return this.registry.getCurrentActivity();
    }

    public void addListener(ActivityStateListener listener) {
        // A duplicate is not added again, but the replay still runs, so it gets the steps a second
        // time.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
        dispatchStateOnUiThread(listener);
    }

    public void setState(int newState) {
        // Setting the same value only logs, and listeners are not called.
        if (this.state == newState) {
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[0], 242), XorStringDecoder.decodeXor(new byte[0], 90) + newState);
            return;
        }
        this.state = newState;
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[0], 164), XorStringDecoder.decodeXor(new byte[0], 3) + newState);
        // Iterating over a copy lets a listener remove itself during dispatch without breaking the
        // loop.
        for (ActivityStateListener listener : new ArrayList<>(this.listeners)) {
            listener.onStateChanged(newState);
        }
    }
}
