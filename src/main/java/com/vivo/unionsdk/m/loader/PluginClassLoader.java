/*
 * A dex class loader that can defer to a second loader. Names with a fixed prefix go straight to
 * the fallback. Any other name is tried through the normal dex-and-parent lookup first, and goes
 * to the fallback only if that lookup throws.
 */
package com.vivo.unionsdk.m.loader;

import app.codec.XorStringDecoder;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import dalvik.system.DexClassLoader;

public class PluginClassLoader extends DexClassLoader {
    private ClassLoader fallbackLoader;

    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    public void setFallbackLoader(ClassLoader loader) {
        this.fallbackLoader = loader;
    }


    @Override
    public Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        // The prefix shortcut is skipped when no fallback is set or the name is empty, so those
        // cases always take the normal lookup first.
        if (fallbackLoader != null
                && !TextUtils.isEmpty(className)
                && className.startsWith(XorStringDecoder.decode(new byte[]{}, 194))) {
            return fallbackLoader.loadClass(className);
        }

        try {
            return super.loadClass(className, resolve);
        } catch (Throwable e) {
            // 自身加载失败时交给备用加载器
            String text = XorStringDecoder.decode(new byte[]{}, 109) + className;
            LOG.d(XorStringDecoder.decode(new byte[]{}, 107), text);
            return fallbackLoader.loadClass(className);
        }
    }

}
