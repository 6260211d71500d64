/*
 * Builds a small vertical strip of gray 9dp single-line labels. The top row shows the app name,
 * the developer and a prefixed short description, and the bottom row holds three underlined action
 * labels. Tapping an action label stores its position (0, 1 or 2) in selectedIndex, reports the ad
 * through AdReportUtil3 with the stored report source, and opens an AdDialog at that position. No
 * dialog opens until bindAdData has supplied a model. A click on the strip as a whole goes through
 * onClick, which packs the touch coordinates held by BaseClickView into an AdRequestInfo for the
 * widget click listener.
 */
package com.vivo.ad.endingcard;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.view.AdDialog;
import com.vivo.ad.view.BaseClickView;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.AdReportUtil3;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.MobileAdUtils;

public class EndingCardFiveElementView extends BaseClickView implements S15View {
    private String reportSource;
    private TextView firstInfoView;
    private TextView secondInfoView;
    private TextView thirdInfoView;
    private TextView firstActionView;
    private TextView secondActionView;
    private TextView thirdActionView;
    private AdItem adModel;
    private LinearLayout topInfoLayout;
    private LinearLayout bottomLayout;
    private AdDialog detailDialog;
    /**
     * Position of the action label tapped last, passed to AdDialog.showDialog; starts at 0 and
     * keeps its old value if a click comes from a view whose id matches none of the three.
     */
    private int selectedIndex;
    private String primaryText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 106);
    private String extraText = XorStringDecoder.decodeXor(new byte[]{}, 184);
    private String secondaryText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 185);
    /**
     * One listener serves all three action labels and tells them apart only by view id, so each
     * label needs a distinct id from AdViewUtils.newViewId() before it can be clicked.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == firstActionView.getId()) {
                selectedIndex = 0;
            } else if (id == secondActionView.getId()) {
                selectedIndex = 1;
            } else if (id == thirdActionView.getId()) {
                selectedIndex = 2;
            }
            AdReportUtil3.reportAdInfo(adModel, reportSource);
            showDetailDialog();
        }
    };

    /**
     * The top row is added before the bottom row, so the vertical layout shows the info labels
     * above the actions. The divider flag is true for the first two labels of each row and false
     * for the last, so dividers fall only between labels, as in name | developer | description.
     */
    public EndingCardFiveElementView(Context ctx) {
        super(ctx);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        topInfoLayout = new LinearLayout(ctx);
        topInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams topInfoLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        topInfoLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(topInfoLayout, topInfoLayoutParams);

        firstInfoView = new TextView(ctx);
        // Width caps are 90dp, 180dp and 90dp for the info labels; the action labels pass 0, which
        // leaves their width uncapped.
        addStyledTextView(ctx, firstInfoView, 90, topInfoLayout, true, false);

        secondInfoView = new TextView(ctx);
        addStyledTextView(ctx, secondInfoView, 180, topInfoLayout, true, false);

        thirdInfoView = new TextView(ctx);
        addStyledTextView(ctx, thirdInfoView, 90, topInfoLayout, false, false);
        bottomLayout = new LinearLayout(ctx);
        LayoutParams bottomLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        bottomLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(bottomLayout, bottomLayoutParams);

        firstActionView = new TextView(ctx);
        firstActionView.setId(AdViewUtils.newViewId());
        firstActionView.setOnClickListener(itemClickListener);
        addStyledTextView(ctx, firstActionView, 0, bottomLayout, true, true);

        secondActionView = new TextView(ctx);
        secondActionView.setId(AdViewUtils.newViewId());
        secondActionView.setOnClickListener(itemClickListener);
        addStyledTextView(ctx, secondActionView, 0, bottomLayout, true, true);

        thirdActionView = new TextView(ctx);
        thirdActionView.setId(AdViewUtils.newViewId());
        thirdActionView.setOnClickListener(itemClickListener);
        addStyledTextView(ctx, thirdActionView, 0, bottomLayout, false, true);
    }

    @Override
    public void onClick(View v) {
        // Area and handlerJump come from NativeManager for the clicked view, and fillClickStatus
        // adds that view's status before forwarding. The listener is read into a local once, so
        // the null check and the call use the same reference.
        AdRequestInfo requestData = AdRequestInfo.create(rawX, rawY, touchX,
                touchY, false, AdConstants.AdClickType.CLICK).setArea(NativeManager.getInstance().getArea(v))
                .setHandlerJump(NativeManager.getInstance().handlerJump(v));
        MobileAdUtils.fillClickStatus(v, requestData);
        AdWidgetClickListener listener = this.clickListener;
        if (listener != null) listener.onWidgetClick(v, requestData);
    }

    /**
     * The model and report source are kept for the reporting and dialog steps in
     * itemClickListener. The info labels are set only when download info exists; otherwise they
     * keep their earlier text. The action labels are set in every case.
     */
    public void bindAdData(AdItem adItem, String reportSource) {
        adModel = adItem;
        this.reportSource = reportSource;
        AppAdInfo appInfo = adModel.getDownloadInfo();
        if (appInfo != null) {
            firstInfoView.setText(appInfo.getAppName());
            secondInfoView.setText(appInfo.getDeveloper());
            thirdInfoView.setText(XorStringDecoder.decodeXor(new byte[]{}, 225) + appInfo.getShortDesc());
        }
        firstActionView.setText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 8));
        secondActionView.setText(XorStringDecoder.decodeXor(new byte[]{}, 158));
        thirdActionView.setText(XorStringDecoder.decodeXor(new byte[]{}, 163));
    }

    /**
     * A maxWidthDp of 0 or less leaves the width uncapped. The underline flag is ORed in, so
     * existing paint flags are kept. The divider is added right after the text view, so it
     * separates that label from the next child of the parent: 1dp wide, 6dp tall, with 6dp margins
     * on both sides.
     */
    private void addStyledTextView(Context ctx, TextView tv, int maxWidthDp,
            LinearLayout parent, boolean addDivider, boolean underlineAlign) {
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        if (maxWidthDp > 0) {
            tv.setMaxWidth(DensityUtils.dip2px(ctx, maxWidthDp));
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        tv.setTextColor(Color.GRAY);
        if (underlineAlign) {
            tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        parent.addView(tv, textParams);

        if (addDivider) {
            int margin = DensityUtils.dp2px(ctx, 6.0F);
            View divider = new View(ctx);
            divider.setBackgroundColor(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 156)));
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(ctx, 1.0F), margin);
            dividerParams.gravity = Gravity.CENTER;
            dividerParams.setMargins(margin, 0, margin, 0);
            parent.addView(divider, dividerParams);
        }
    }

    /**
     * Each call builds a new AdDialog for the current model and source, replaces detailDialog with
     * it, and opens it at selectedIndex unless that new instance already reports that it is
     * showing.
     */
    private void showDetailDialog() {
        if (adModel == null) {
            return;
        }
        detailDialog = new AdDialog(getContext(), adModel, reportSource);
        if (detailDialog.isShowing()) {
            return;
        }
        detailDialog.showDialog(selectedIndex);
    }

}
