/*
 * Builds a horizontal bar holding, from left to right, an info text, a thin divider and a close
 * text, and switches their visibility as a countdown runs. Callers pass elapsed time to
 * updateCountdown or showProgress, which write the remaining count into the info text and show the
 * divider once the close text is visible. showClose, showAll and showCloseOnly apply fixed
 * visibility mixes. The close text forwards its clicks to whichever listener setCloseListener
 * stored last. The colour setters parse strings through ColorUtils and apply the results to the
 * three children.
 */
package com.vivo.mobilead.unified.base.view.appinfo;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;

public class AdCloseBar extends LinearLayout {

    private TextView infoText;
    private TextView closeText;
    private View divider;
    /**
     * Read at click time rather than captured at construction, so setCloseListener can be called
     * before or after the bar is shown; while null, taps on the close text do nothing.
     */
    private OnClickListener closeListener;

    public AdCloseBar(Context context) {
        this(context, null);
    }

    public AdCloseBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors funnel here, so initView builds the children exactly once per
     * instance whichever constructor is used.
     */
    public AdCloseBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);

        // Color.parseColor throws IllegalArgumentException if the decoded text is not a colour it
        // recognises, which would fail construction.
        setBackgroundColor(Color.parseColor(XorStringDecoder
            .decodeAndDecrypt(new byte[]{},
                71)));
        setGravity(Gravity.CENTER_VERTICAL);

        infoText = new TextView(context);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        infoText.setTextColor(Color.WHITE);
        infoText.setIncludeFontPadding(false);

        divider = new View(context);
        // The divider is 1dp wide by 12dp tall, with 8dp margins on both sides so it stands clear
        // of the two texts.
        LinearLayout.LayoutParams dividerParam = new LinearLayout.LayoutParams(DensityUtils
            .dip2px(
                context, 1), DensityUtils.dip2px(context, 12));
        dividerParam.leftMargin = DensityUtils.dip2px(context, 8);
        dividerParam.rightMargin = DensityUtils.dip2px(context, 8);
        divider.setBackgroundColor(Color.parseColor(
            XorStringDecoder.decodeAndDecrypt(new byte[]{}, 133)));
        // Starts hidden and is shown later by showClose, showAll, updateCountdown or showProgress,
        // so it never appears before there is something on both sides of it.
        divider.setVisibility(GONE);

        closeText = new TextView(context);
        closeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        closeText.setTextColor(Color.WHITE);
        // Delegates to the closeListener field instead of taking a listener directly, so replacing
        // the field later takes effect without re-registering.
        closeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (closeListener != null) {
                    closeListener.onClick(view);
                }
            }
        });
        closeText.setId(AdViewUtils.newViewId());
        closeText.setText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 46));
        closeText.setIncludeFontPadding(false);
        // Also starts hidden, so a fresh bar shows only the info text, which is still empty.
        closeText.setVisibility(GONE);
        RelativeLayout.LayoutParams closeTextLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        closeTextLp.rightMargin = DensityUtils.dip2px(context, 23);
        closeTextLp.topMargin = DensityUtils.dip2px(context, 27);
        closeTextLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // Insertion order fixes the left-to-right layout; setMuteUi later inserts at index 0,
        // ahead of all three.
        addView(infoText);
        addView(divider, dividerParam);
        addView(closeText);
    }

    /**
     * 显示close 用于倒计时
     */
    public void showClose() {
        if (closeText != null && closeText.getVisibility() != VISIBLE) {
            closeText.setVisibility(VISIBLE);
        }

        // The divider is shown only when the info text is already visible, so a lone close text
        // gets no separator in front of it.
        if (infoText != null && infoText.getVisibility() == VISIBLE) {
            if (divider != null && divider.getVisibility() != VISIBLE) {
                divider.setVisibility(VISIBLE);
            }
        }
    }

    public void showAll() {
        if (infoText != null && infoText.getVisibility() != VISIBLE) {
            infoText.setVisibility(VISIBLE);
        }
        if (divider != null && divider.getVisibility() != VISIBLE) {
            divider.setVisibility(VISIBLE);
        }
        if (closeText != null && closeText.getVisibility() != VISIBLE) {
            closeText.setVisibility(VISIBLE);
        }
    }

    public void setClose(int visibility) {
        // Nothing changes, including clickability, when the close text already has the requested
        // visibility. Making it visible also re-enables it, while hiding it leaves the clickable
        // and enabled flags as they were.
        if (closeText != null && closeText.getVisibility() != visibility) {
            closeText.setVisibility(visibility);
            if (visibility == VISIBLE) {
                closeText.setClickable(true);
                closeText.setEnabled(true);
            }
        }
    }

    //  统一设置字体颜色
    public void setTextColor(String color) {
        // One parsed colour goes to both texts and to the divider's background.
        int textColor = ColorUtils.parseColor(color);
        infoText.setTextColor(textColor);
        closeText.setTextColor(textColor);
        divider.setBackgroundColor(textColor);
    }

    /**
     * 只显示关闭文字，不显示提示语。
     */
    public void showCloseOnly() {
        if (infoText != null && infoText.getVisibility() != GONE) {
            infoText.setVisibility(GONE);
        }
        if (divider != null && divider.getVisibility() != GONE) {
            divider.setVisibility(GONE);
        }
        if (closeText != null && closeText.getVisibility() != VISIBLE) {
            closeText.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置提示文案字体色、分割线颜色、关闭文字颜色。
     */
    public void setColors(String infoTextColor, String dividerColor, String closeTextColor) {
        int infoTextColorInt = ColorUtils.parseColor(infoTextColor);
        int dividerColorInt = ColorUtils.parseColor(dividerColor);
        int closeTextColorInt = ColorUtils.parseColor(closeTextColor);

        infoText.setTextColor(infoTextColorInt);
        divider.setBackgroundColor(dividerColorInt);
        closeText.setTextColor(closeTextColorInt);
    }

    /**
     * 使用默认格式更新倒计时显示内容
     */
    public void updateCountdownWithDefaultFormat(int totalTime, int currentTimer) {
        // The decoded default format is passed to String.format with one int argument, the
        // remaining time.
        updateCountdown(totalTime, currentTimer, XorStringDecoder.decodeAndDecrypt(new byte[]{}, 255));
    }

    /**
     * 倒计时更新显示内容
     */
    public void updateCountdown(int totalTime, int currentTimer, String counting) {
        // Negative inputs are ignored. With totalTime 5 and currentTimer 3, time is 2: the info
        // text shows the formatted 2, and the divider appears if the close text is visible. With
        // currentTimer 6, time is -1, which hides the info text and divider. A time of 0 still
        // shows a count.
        if (totalTime < 0 || currentTimer < 0) {
            return;
        }
        int time = totalTime - currentTimer;
        if (time < 0) {
            showCloseOnly();
        } else {
            setInfoText(String.format(counting, time));
            // This only turns the divider on; a hidden close text leaves the divider as it was.
            if (this.closeText.getVisibility() == VISIBLE && this.divider.getVisibility() != VISIBLE) {
                this.divider.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * A null text is ignored. Otherwise both the info text and the whole bar are made visible, so
     * a bar hidden by its parent reappears on the first update.
     */
    public void setInfoText(String text) {
        if (text == null) {
            return;
        }
        if (infoText != null) {
            if (infoText.getVisibility() != VISIBLE) {
                infoText.setVisibility(VISIBLE);
            }
            infoText.setText(text);
        }
        if (this.getVisibility() != VISIBLE) {
            this.setVisibility(VISIBLE);
        }
    }

    public boolean isCloseVisible() {
        if (closeText != null) {
            if (closeText.getVisibility() == VISIBLE) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * 显示剩余时间，并显示关闭文字
     */
    public void showProgress(int durationToSeconds, int clickSecond) {
        // Unlike updateCountdown, this has no format string and no close-only branch: 15 and 5
        // display as "10".
        if (durationToSeconds < 0 || clickSecond < 0) {
            return;
        }

        int time = durationToSeconds - clickSecond;

        setInfoText(String.valueOf(time));
        // The close text is forced visible, so the following check shows the divider whenever it
        // was hidden.
        closeText.setVisibility(VISIBLE);
        if (this.closeText.getVisibility() == VISIBLE && this.divider.getVisibility() != VISIBLE) {
            this.divider.setVisibility(VISIBLE);
        }
    }

    /**
     * 是否可点击
     */
    public void setCloseEnable(boolean clickable) {
        // Only the clickable flag changes; the enabled state stays as it was.
        closeText.setClickable(clickable);
    }

    public void setCloseListener(OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setCloseTextColor(String color) {
        closeText.setTextColor(ColorUtils.parseColor(color));
    }

    /** The close text's background; null for none. */
    public void setRewardCloseBg(Drawable background) {
        closeText.setBackground(background);
    }

    /** Puts the bar the given offset below its parent's top. */
    public void setTopOffset(Context context, int offset) {
        // This takes effect only when the bar already holds MarginLayoutParams, normally after it
        // has been added to a parent; otherwise the offset is dropped without notice.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).topMargin = offset;
            setLayoutParams(params);
        }
    }

    /** Shows the player's mute switch at the start of the bar. */
    public void setMuteUi(View muteUi) {
        // Adding only a view with no parent avoids the IllegalStateException that addView throws
        // for a view already attached, so repeated calls with the same view are harmless.
        if (muteUi != null && muteUi.getParent() == null) {
            addView(muteUi, 0);
        }
    }
}
