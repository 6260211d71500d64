/*
 * Service implementation of StateListener whose onToggle, onStart and onStop callbacks are all
 * native; the static block runs class setup first.
 */
package service;

import android.support.util.waeI;

import com.razerdp.annotations.modules.ServiceImpl;

import app.callbacks2.StateListener;

@ServiceImpl
public class NativeService implements StateListener {
    static {
        waeI.classes2Init0(734);
    }

    @Override
    public native void onToggle(boolean enabled);

    @Override
    public native void onStart();

    @Override
    public native void onStop();
}
