/*
 * Builds a dialog body in code as a vertical stack: a centred title, a message, and a horizontal
 * row of buttons. Callers set text and listeners through the getters.
 */
package com.vivo.sdkplugin.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The SDK dialogs' view: a title, a message and one or two buttons, built in code. */
public class DialogLayout extends LinearLayout {
    /** One button or two. */
    public enum LayoutStyle {
        TWO_BUTTONS, SINGLE_BUTTON
    }

    private final TextView titleView;
    private final TextView contentView;
    private final TextView leftButton;
    private final TextView rightButton;

    public DialogLayout(Context context) {
        this(context, LayoutStyle.TWO_BUTTONS);
    }

    /**
     * Both buttons are always created; SINGLE_BUTTON only leaves the left one out of the row, so
     * getLeftButton then returns a view that is never shown.
     */
    public DialogLayout(Context context, LayoutStyle style) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);
        contentView = new TextView(context);
        addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        leftButton = new TextView(context);
        rightButton = new TextView(context);
        if (style == LayoutStyle.TWO_BUTTONS) {
            // Width 0 with weight 1 splits the row equally between two buttons, or gives a single
            // button the whole row.
            buttons.addView(leftButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        buttons.addView(rightButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(buttons);
    }

    /**
     * Full parent width and content height; this is a separate public method, not LinearLayout's
     * generateDefaultLayoutParams.
     */
    public ViewGroup.LayoutParams getDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }
}
