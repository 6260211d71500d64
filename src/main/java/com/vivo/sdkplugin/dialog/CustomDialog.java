/*
 * Builds a dialog on a DialogLayout with a transparent window background that does not close on an
 * outside touch, and exposes its title, content and two button views for subclasses to fill. The
 * constructor runs initWindow, then bindViews, then clearBackground. Subclasses override
 * initWindow to pick a layout style, and bindViews can only find views once initWindow has stored
 * the layout. The public busy flag is shared with subclasses and cleared by reset.
 */
package com.vivo.sdkplugin.dialog;

import app.codec.StringDecryptor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class CustomDialog extends Dialog {
    /**
     * Guard flag that subclasses set to block a repeated action; only reset puts it back to false.
     */
    public boolean busy = false;
    private TextView contentView;
    public Context context;
    public DialogLayout layout;
    private TextView leftButton;
    private TextView rightButton;
    private TextView titleView;

    public void initWindow() {
        // A colour of 0 is fully transparent, so only the DialogLayout's own drawing is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DialogLayout layout = new DialogLayout(this.context);
        setContentView(layout, layout.getDefaultLayoutParams());
        // Stored so bindViews, run right after in the constructor, can read the child views; an
        // override must do the same or every view stays null.
        this.layout = layout;
    }

    public CustomDialog(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(false);
        // Order matters: initWindow must set layout before bindViews reads it. initWindow is
        // overridable and runs inside this constructor, so an override sees subclass fields still
        // unassigned; only context is set beforehand.
        initWindow();
        bindViews();
        clearBackground();
    }

    public void setTitleText(String titleText) {
        if (this.titleView != null) {
            // The text is parsed as HTML, so markup is rendered rather than shown; with no bound
            // title view the call does nothing.
            this.titleView.setText(Html.fromHtml(titleText));
        }
    }

    public void setContent(String contentText) {
        if (this.contentView != null) {
            this.contentView.setText(Html.fromHtml(contentText));
        }
    }

    public View getContentView() {
        return this.contentView;
    }

    public TextView setLeftButton(String text) {
        // Unlike the text setters there is no null check, so this needs a layout that supplied a
        // left button; the view is returned so the caller can attach a click listener.
        this.leftButton.setText(text);
        return this.leftButton;
    }

    public TextView setRightButton(String text) {
        this.rightButton.setText(text);
        return this.rightButton;
    }

    private void bindViews() {
        // With no stored layout all four views stay null.
        if (this.layout != null) {
            this.titleView = this.layout.getTitleTextView();
            this.contentView = this.layout.getContentView();
            this.leftButton = this.layout.getLeftButton();
            this.rightButton = this.layout.getRightButton();
        }
    }

    // Makes the view looked up by resource name transparent; failures are ignored.
    private void clearBackground() {
        try {
            // getIdentifier is given no type or package and returns 0 when nothing matches; a
            // missing view then throws on setBackgroundColor, and the empty catch swallows it.
            findViewById(getContext().getResources().getIdentifier(StringDecryptor.decode(new byte[]{}, 60), null, null)).setBackgroundColor(0);
        } catch (Exception e) {
        }
    }

    public Context getHostContext() {
        return this.context;
    }

    public void reset() {
        this.busy = false;
    }
}
