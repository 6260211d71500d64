package com.game.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.waeI;

import com.razerdp.annotations.modules.ServiceImpl;

import app.callbacks2.PaymentService;

/**
 * Every PaymentService method here but onActivityStarted is native. The static block runs before
 * any of them can be called, because creating an instance initializes the class first.
 */
@ServiceImpl
public class SdkServiceImpl implements PaymentService {
    static {
        waeI.classes2Init0(98);
    }

    @Override
    public native void onActivityDestroyed(Activity activity);

    @Override
    public native void onAppInit(Application application, Context context);

    @Override
    public native void onResultIntent(Activity activity, int requestCode, int resultCode, Intent data);

    @Override
    public native void onActivityResumed(Activity activity);

    @Override
    public native void onAppCreate(Application application);

    @Override
    public native void onActivityCreated(Activity activity);

    @Override
    public native void onLowMemory();

    @Override
    public native void onAttach(Context context);

    @Override
    public native void onNewIntent(Activity activity, Intent intent);

    /** The packed class has no method for this callback: a started activity needs nothing here. */
    @Override
    public void onActivityStarted(Activity activity) {
    }
}
