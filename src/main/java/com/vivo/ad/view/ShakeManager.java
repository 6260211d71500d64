/*
 * Registers for accelerometer readings between start and stop, and turns each reading into a
 * force: its overall magnitude minus standard gravity. A reading counts as a shake when that force
 * reaches the larger of minSwipeDistance and dragThreshold, and the shake goes to the
 * ShakeEventHandler's onShake. A start delay (timeoutMs) and a minimum gap between shakes
 * (intervalMs), both on elapsedRealtime, keep early and repeated readings out. The settings are
 * read on every event, so a change takes effect at the next reading.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/** Listens to the accelerometer while started and hands each shake over its threshold to its handler. */
public class ShakeManager implements SensorEventListener {

    private final SensorManager sensorManager;
    private ShakeEventHandler eventHandler;
    private long timeoutMs;
    private long intervalMs;
    private float minSwipeDistance;
    private float dragThreshold;
    private float tapSlop;
    private float longPressSlop;
    /**
     * When the listener was last registered, on the boot-time clock, so wall-clock changes do not
     * move the start delay.
     */
    private long startedAt;
    /**
     * Zero means no shake yet, and the interval check is skipped until the first one; it is kept
     * across stop and start.
     */
    private long lastShakeAt;
    private boolean started;

    public ShakeManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setEventHandler(ShakeEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setIntervalMs(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public void setMinSwipeDistance(float minSwipeDistance) {
        this.minSwipeDistance = minSwipeDistance;
    }

    public void setDragThreshold(float dragThreshold) {
        this.dragThreshold = dragThreshold;
    }

    public void setTapSlop(float tapSlop) {
        this.tapSlop = tapSlop;
    }

    public void setLongPressSlop(float longPressSlop) {
        this.longPressSlop = longPressSlop;
    }

    public void start() {
        // A second start while listening does nothing, so the listener is never registered twice
        // and the start delay is not restarted.
        if (started || sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // started holds registerListener's result, so after a failed registration start can be
            // tried again.
            started = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void stop() {
        if (started) {
            sensorManager.unregisterListener(this);
            started = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = SystemClock.elapsedRealtime();
        // no shake counts before the start delay is over, nor sooner than the interval after the last one
        if (now - startedAt < timeoutMs || (lastShakeAt > 0 && now - lastShakeAt < intervalMs)) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Example: a phone at rest reading (0, 0, 9.81) gives a force near 0; a reading of (12, 0,
        // 9.81) has magnitude about 15.5 and so a force of about 5.7.
        double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        // With minSwipeDistance 4 and dragThreshold 5, only a force of 5 or more counts; with both
        // left at 0, any reading at or above gravity counts.
        if (force >= Math.max(minSwipeDistance, dragThreshold)) {
            // Set before the handler call and even without a handler, so the interval applies from
            // every counted shake.
            lastShakeAt = now;
            if (eventHandler != null) {
                eventHandler.onShake(force);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
