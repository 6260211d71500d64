/*
 * Called by FloatLayerSpeedup: start on press, stop on release or cancel, finish after a click.
 */
package com.vivo.mobilead.unified.base.view.floatlayer;

import android.view.View;

/** Hears a speed-up float layer: the user's press on it begins and ends, and the layer is done. */
public interface FloatLayerListener {

    void onSpeedupStart(View v);

    void onSpeedupStop(View v);

    void onSpeedupFinish();
}
