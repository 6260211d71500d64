package com.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.util.waeI;
import android.view.MotionEvent;
import android.widget.TextView;

public class MainActivity extends Activity {
    /**
     * Both fields start null and are public, so code holding the activity can read and set them.
     */
    public TextView messageView;
    public String message;

    static {
        waeI.classes2Init0(130);
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native boolean onTouchEvent(MotionEvent event);

    public native int oo0o0OO();
}
