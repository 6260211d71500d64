/*
 * Collects an ad item, a source string and two listeners through chained setters, then builds an
 * AdDialog from them in show and places its window. The setters must run before show, because show
 * reads the fields when it builds the dialog, and each show call builds a new AdDialog.
 */
package com.vivo.ad.dialog.download;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.AdDialog;

/** The app download details of an ad (the details dialog's summary), placed at a gravity and a share of the screen's height. */
public class AdDownloadDialog {
    private final Context context;
    private AdItem adItem;
    private String sourceAppend;
    private DialogInterface.OnShowListener showListener;
    private DialogInterface.OnDismissListener dismissListener;

    public AdDownloadDialog(Context context) {
        this.context = context;
    }

    public AdDownloadDialog setAd(AdItem adItem) {
        this.adItem = adItem;
        return this;
    }

    public AdDownloadDialog setSourceAppend(String sourceAppend) {
        this.sourceAppend = sourceAppend;
        return this;
    }

    public AdDownloadDialog setOnShowListener(DialogInterface.OnShowListener listener) {
        this.showListener = listener;
        return this;
    }

    public AdDownloadDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /** Shows the details at the gravity; a ratio above 0 sets the dialog's height as that share of the screen's. */
    public void show(int gravity, float ratio) {
        AdDialog dialog = new AdDialog(context, adItem, sourceAppend);
        // Dialog keeps one show listener and one dismiss listener, so the listeners set here take
        // the place of the AdDialog's own forwarding to its AdDialogListener.
        if (showListener != null) {
            dialog.setOnShowListener(showListener);
        }
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            if (ratio > 0) {
                // A ratio above 1 is cut to 1. On a screen 2000 px tall, 0.6 gives 1200 px and 1.5
                // gives 2000 px, while a ratio of 0 or less keeps the window's own height.
                int height = (int) (context.getResources().getDisplayMetrics().heightPixels * Math.min(ratio, 1f));
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
            }
        }
        // Tab 2 is neither 0 nor 1, so AdDialog shows the summary.
        dialog.showDialog(2);
    }
}
