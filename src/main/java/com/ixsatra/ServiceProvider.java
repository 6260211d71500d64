/*
 * Builds a static, class-keyed cache at class initialization and exposes it through the
 * ClassCacheSource interface by a native getClassCache. The cache maps Emitter.class to a
 * SparseArray that holds one ServiceHandler under key 0.
 */
package com.ixsatra;

import servicebridge.ServiceHandler;

import android.support.util.waeI;
import android.util.SparseArray;

import java.util.HashMap;

import app.callbacks2.Emitter;

import app.registry.ClassCacheSource;

public final class ServiceProvider implements ClassCacheSource {
    private static final HashMap<Class, SparseArray<Object>> componentMap;

    static {
        // Runs first in the static block, before the map exists, and like the rest of the block
        // only once per class load.
        waeI.classes2Init0(854);
        componentMap = new HashMap<Class, SparseArray<Object>>();
        SparseArray<Object> array = new SparseArray<Object>();
        // Key 0 is the only entry, so a lookup by any other key in this array finds nothing.
        array.put(0, new ServiceHandler());
        componentMap.put(Emitter.class, array);
    }

    @Override
    public native HashMap<Class, SparseArray<Object>> getClassCache();
}
