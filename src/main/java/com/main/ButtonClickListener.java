package com.main;

import android.support.util.waeI;
import android.view.View;

public class ButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;

    static {
        waeI.classes2Init0(847);
    }

    /**
     * Holds the activity for as long as this listener lives.
     */
    public ButtonClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public native void onClick(View v);
}
