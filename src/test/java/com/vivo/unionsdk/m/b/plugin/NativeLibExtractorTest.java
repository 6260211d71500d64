/*
 * Builds small zip archives in the cache directory. Checks that NativeLibExtractor.extract writes
 * a plugin's library into the output directory under its bare file name.
 */
package com.vivo.unionsdk.m.b.plugin;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A plugin's native libraries are unpacked wherever its archive stores them. */
@RunWith(RobolectricTestRunner.class)
public class NativeLibExtractorTest {

    /**
     * Each name becomes both an entry's path and its contents, and entries are written in argument
     * order.
     */
    private static File zip(File file, String... entries) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.write(entry.getBytes());
                out.closeEntry();
            }
        }
        return file;
    }

    @Test
    public void librariesStoredAfterTheResourcesAreExtracted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's own apk holds only classes.dex. In the plugin, the lib/x86 entry is written
        // after res/icon.png.
        app.getApplicationInfo().sourceDir = zip(new File(app.getCacheDir(), "app.apk"), "classes.dex").getPath();
        File plugin = zip(new File(app.getCacheDir(), "plugin.apk"), "res/icon.png", "lib/x86/libgame.so");
        File out = new File(app.getFilesDir(), "libs");

        NativeLibExtractor.extract(app, plugin.getPath(), out.getPath());

        assertTrue(new File(out, "libgame.so").exists());
    }
}
