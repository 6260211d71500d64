/*
 * Builds a dialog that cannot be cancelled, holding a vertical list of text buttons that each
 * setData call rebuilds from the ad. Each button records the screen position of the last press on
 * any button. A click dismisses the dialog and then reports the button's action code, with that
 * position, to the listener set by setOnActionListener.
 */
package com.vivo.mobilead.unified.base.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.unified.base.view.overlay.AdOverlayView;
import com.vivo.mobilead.unified.base.view.overlay.callback.OverlayActionListener;
import com.vivo.mobilead.unified.base.view.overlay.data.OverlayActionData;
import com.vivo.mobilead.util.DensityUtils;

import org.dordaza.w.R;

/** The panel over the reward video when the viewer would leave: go on watching (502), close (501), or download an app ad (503). */
public class AdCoverPanel extends Dialog implements AdOverlayView<AdItem> {
    static final int ACTION_CLOSE = 501;
    static final int ACTION_RESUME = 502;
    static final int ACTION_DOWNLOAD = 503;

    private final LinearLayout content;
    private OverlayActionListener actionListener;
    private int touchX;
    private int touchY;

    public AdCoverPanel(Context context) {
        super(context);
        // Back and outside taps do not close the dialog, so the viewer leaves only through a
        // button.
        setCancelable(false);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dip2px(context, 16);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);
        setContentView(content);
    }

    @Override
    public void setData(AdItem adItem) {
        // The list is cleared first so a second setData replaces the buttons instead of adding to
        // them.
        content.removeAllViews();
        AppAdInfo appInfo = adItem == null ? null : adItem.getDownloadInfo();
        // Only ads with download info get the app name and the download button. A null ad gets
        // just resume and close, in that order.
        if (appInfo != null) {
            TextView title = new TextView(getContext());
            title.setText(appInfo.getAppName());
            title.setTextColor(Color.BLACK);
            content.addView(title);
            addButton(R.string.adsdk_download, ACTION_DOWNLOAD);
        }
        addButton(R.string.adsdk_resume, ACTION_RESUME);
        addButton(R.string.adsdk_close, ACTION_CLOSE);
    }

    private void addButton(int text, final int action) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.BLACK);
        // Returning false lets the touch go on to the text view's own handling, so the click
        // listener still fires.
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // All buttons share these fields, so a click reports the last press made on
                    // any of them.
                    touchX = (int) event.getRawX();
                    touchY = (int) event.getRawY();
                }
                return false;
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is already closing by the time the listener runs.
                dismiss();
                if (actionListener != null) {
                    // With no listener set, a click only closes the panel.
                    actionListener.onOverlayAction(action, new OverlayActionData(touchX, touchY),
                            AdConstants.AdClickType.CLICK);
                }
            }
        });
        content.addView(button);
    }

    @Override
    public void setOnActionListener(OverlayActionListener listener) {
        this.actionListener = listener;
    }
}
