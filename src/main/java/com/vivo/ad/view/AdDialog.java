/*
 * Builds its content only when showDialog runs: a white, padded column of text lines inside a
 * ScrollView, taken from the ad's download info and chosen by the tab number. The constructor
 * installs show and dismiss listeners that forward to an optional AdDialogListener. That listener
 * may be set before or after showing, because both forwarders read the field each time they run.
 */
package com.vivo.ad.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.Permission;
import com.vivo.mobilead.util.DensityUtils;

import java.util.List;

/** The dialog with an app ad's details: tab 0 its permissions, tab 1 its description, else its summary. */
public class AdDialog extends Dialog {

    /** Told when the dialog shows and when it goes away. */
    public interface AdDialogListener {
        void dismiss();

        void onShow();
    }

    private final AdItem adItem;
    private final String sourceAppend;
    private AdDialogListener dialogListener;

    public AdDialog(Context context, AdItem adItem, String sourceAppend) {
        super(context);
        this.adItem = adItem;
        this.sourceAppend = sourceAppend;
        // Dialog keeps a single show listener and a single dismiss listener, so a later
        // setOnShowListener or setOnDismissListener call replaces this forwarding, as
        // AdDownloadDialog's call does.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (dialogListener != null) {
                    dialogListener.onShow();
                }
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialogListener != null) {
                    dialogListener.dismiss();
                }
            }
        });
    }

    public void setDialogListener(AdDialogListener listener) {
        this.dialogListener = listener;
    }

    public String getSourceAppend() {
        return sourceAppend;
    }

    /** Shows the dialog on the given tab. */
    public void showDialog(int tab) {
        Context context = getContext();
        int padding = DensityUtils.dip2px(context, 16);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);
        // Without an ad item or its download info the panel stays empty, but it is still shown.
        AppAdInfo appInfo = adItem == null ? null : adItem.getDownloadInfo();
        if (appInfo != null) {
            if (tab == 0) {
                List<Permission> permissions = appInfo.getPermissions();
                // Each permission adds two lines, its title at 14 dp and its description at 12 dp;
                // a null list adds none.
                if (permissions != null) {
                    for (Permission permission : permissions) {
                        addLine(content, permission.getTitle(), 14);
                        addLine(content, permission.getDescribe(), 12);
                    }
                }
            } else if (tab == 1) {
                addLine(content, appInfo.getDescription(), 13);
            } else {
                // Any tab other than 0 and 1 shows the app's name, developer and short
                // description.
                addLine(content, appInfo.getAppName(), 14);
                addLine(content, appInfo.getDeveloper(), 12);
                addLine(content, appInfo.getShortDesc(), 12);
            }
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        // setContentView replaces earlier content, so calling showDialog again rebuilds the panel
        // from the current data.
        setContentView(scrollView);
        show();
    }

    private static void addLine(LinearLayout parent, String text, int sizeDp) {
        TextView line = new TextView(parent.getContext());
        // A null text becomes an empty line, which still takes up a line's height.
        line.setText(text == null ? "" : text);
        line.setTextColor(Color.BLACK);
        line.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        parent.addView(line);
    }
}
