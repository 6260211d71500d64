/*
 * Keeps one shared ErrorInfo callback and a list of LoadListener objects, reached through a static
 * instance; its accessors are native.
 */
package com.game.sdk.core;

import ad.model.ErrorInfo;

import android.support.util.waeI;

import java.util.concurrent.CopyOnWriteArrayList;

import callback.LoadListener;

public class CallbackRegistry {

    static {
        waeI.classes2Init0(870);
    }
    
    public static native CallbackRegistry getInstance();
    
    public native void setCallback(ErrorInfo newCallback);
    
    public native void removeCallback(ErrorInfo oldCallback);
    
    public ErrorInfo callback;
    
    /**
     * CopyOnWriteArrayList lets listeners be iterated while others are added or removed.
     */
    public CopyOnWriteArrayList<LoadListener> listeners = new CopyOnWriteArrayList<>();
    
    public static CallbackRegistry instance;
}
