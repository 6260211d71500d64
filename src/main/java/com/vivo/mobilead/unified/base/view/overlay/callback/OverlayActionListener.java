/*
 * actionType is a bare int chosen by the panel; data carries the touch point and clickType how the
 * touch is reported.
 */
package com.vivo.mobilead.unified.base.view.overlay.callback;

import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.unified.base.view.overlay.data.OverlayActionData;

/** Hears an action taken on an overlay panel (close, resume, download, interact) with where it was touched. */
public interface OverlayActionListener {

    void onOverlayAction(int actionType, OverlayActionData data, AdConstants.AdClickType clickType);
}
