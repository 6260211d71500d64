/*
 * Callers set data and listeners before show; the show and dismiss listeners use the dialog
 * interfaces, so an implementation can be a Dialog or forward them to one.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import android.content.DialogInterface;

import com.vivo.mobilead.unified.base.view.overlay.callback.OverlayActionListener;

/** A panel shown over an ad's screen for its data, whose buttons report actions to a listener. */
public interface AdOverlayView<T> {

    void setData(T data);

    void setOnActionListener(OverlayActionListener listener);

    void setOnShowListener(DialogInterface.OnShowListener listener);

    void setOnDismissListener(DialogInterface.OnDismissListener listener);

    void show();
}
