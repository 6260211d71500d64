package com.seltalor;

import lifecyclehooks.LifecycleHooks;

import android.support.util.waeI;
import android.util.SparseArray;

import java.util.HashMap;

import app.callbacks2.LifecycleCallback;

import app.registry.ClassCacheSource;

public final class ServiceRegistry implements ClassCacheSource {
    private static final HashMap<Class, SparseArray<Object>> serviceMap;

    static {
        // Runs first in the static block, before serviceMap is created and filled.
        waeI.classes2Init0(227);
        serviceMap = new HashMap<>();
        SparseArray<Object> array = new SparseArray<>();
        // Key 0 holds the only LifecycleHooks entry; every load of this class creates a new
        // instance.
        array.put(0, new LifecycleHooks());
        serviceMap.put(LifecycleCallback.class, array);
    }

    @Override
    public native HashMap<Class, SparseArray<Object>> getClassCache();
}
