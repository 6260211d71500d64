/*
 * A text view whose label is set through setInstallText. The two constructors let it be built in
 * code or inflated from XML.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The download button's label: a download task tells it what its app's package is doing. */
public class InstallTextView extends TextView {
    public InstallTextView(Context context) {
        super(context);
    }

    public InstallTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInstallText(String text) {
        setText(text);
    }
}
