package com.game.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.waeI;

import com.razerdp.annotations.modules.ServiceImpl;

import app.callbacks2.PaymentService;

/**
 * Every PaymentService method here is native. The static block runs before any of them can be
 * called, because creating an instance initializes the class first.
 */
@ServiceImpl
public class SdkServiceImpl implements PaymentService {
    static {
        waeI.classes2Init0(98);
    }

    @Override
    public native void O0oO0OO(Activity activity);

    @Override
    public native void OOOOoo(Application application, Context context);

    @Override
    public native void OOOooOO(Activity activity, int requestCode, int resultCode, Intent data);

    @Override
    public native void o0O0Ooo(Activity activity);

    @Override
    public native void o0OooOO(Application application);

    @Override
    public native void o0o0O0(Activity activity);

    @Override
    public native void o0ooo0oo();

    @Override
    public native void oo0o0OO(Context context);

    @Override
    public native void ooO0O0O(Activity activity, Intent intent);
}
