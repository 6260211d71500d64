/*
 * Holds one process-wide list of StartupModule instances. Modules run in the order they were
 * added. If one throws anything, it is logged and reported to StabilityReporter, and the loop
 * moves on to the next module.
 */
package com.vivo.unionsdk.startup;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.List;

public class ModuleManager {
    private List<StartupModule> modules = new ArrayList<>();

    public static class InstanceHolder {
        /**
         * The holder class creates the instance on first use, and JVM class initialisation
         * guarantees a single instance.
         */
        private static final ModuleManager instance = new ModuleManager();

        public static ModuleManager getInstance() {
            return instance;
        }
    }

    public static ModuleManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private ModuleManager() {
    }

    public void addModule(StartupModule module) {
        modules.add(module);
    }

    public void startModules(Context context) {
        for (StartupModule module : modules) {
            try {
                module.start(context);
            } catch (Throwable t) {
                LOG.e(StringDecryptor.decrypt(new byte[]{}, 247), XorStringDecoder.decode(new byte[]{}, 63), t);
                StabilityReporter.getInstance()
                    .report(t, false);
            }
        }
    }

    public List<StartupModule> getModules() {
        // Returns the live list, so changes made through it alter what startModules runs next.
        return modules;
    }
}
