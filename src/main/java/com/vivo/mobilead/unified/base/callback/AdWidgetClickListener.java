/*
 * Single-method callback an ad widget calls on click, with the view and request info.
 */
package com.vivo.mobilead.unified.base.callback;

import android.view.View;

import com.vivo.mobilead.model.AdRequestInfo;

/** A click on one of an ad's widgets, with where and how it was clicked. */
public interface AdWidgetClickListener {
    void onWidgetClick(View view, AdRequestInfo requestInfo);
}
