/*
 * Reads a manifest map and, for each key with a given prefix, loads the class named by its value
 * through reflection. It registers each instance with the ModuleManager singleton and then starts
 * every registered module. Entries are visited in the map's key order.
 */
package com.vivo.unionsdk.startup;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class StartupLoader {
    public static void initModules(Context context, Map<String, String> manifest) {
        for (String name : manifest.keySet()) {
            // Keys that are empty or lack the prefix are ignored, and so are entries with an empty
            // class name.
            if (!TextUtils.isEmpty(name) && name.startsWith(XorStringDecoder.decode(new byte[]{}, 215))) {
                String className = manifest.get(name);
                if (!TextUtils.isEmpty(className)) {
                    try {
                        Class<?> clazz = Class.forName(className);
                        // The class must have an accessible no-arg constructor and implement
                        // StartupModule. Otherwise the exception, including a ClassCastException,
                        // is logged and reported, and only that entry is skipped.
                        StartupModule module = (StartupModule) clazz.newInstance();
                        ModuleManager.getInstance().addModule(module);
                    } catch (Exception e) {
                        String message = XorStringDecoder.decode(new byte[]{}, 149) + className + XorStringDecoder.decode(new byte[]{}, 214);
                        LOG.e(StringDecryptor.decrypt(new byte[]{}, 240), message, e);
                        StabilityReporter.getInstance()
                            .report(e, false);
                    }
                }
            }
        }
        // Runs even when no modules were found. It starts every module in the singleton, so a
        // second call adds the modules again and restarts the earlier ones.
        ModuleManager.getInstance().startModules(context);
    }
}
