package org.dordaza.w;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherActivityComesUpThroughTheManifest() throws Exception {
        Activity activity = AppStart.launch().get();
        assertTrue(activity instanceof AppActivity);
        assertTrue(activity.getWindow().getDecorView().isAttachedToWindow());
    }

    /** The start command: opens the app, runs its timers, prints the screen and writes a PNG. */
    @Test
    public void start() throws Exception {
        Activity activity = AppStart.launch().get();
        System.out.println("started: " + activity.getClass().getName());
        try {
            AppStart.runFor(Duration.ofSeconds(11));
        } catch (Throwable t) {
            System.out.println("the app stopped on: " + t);
            for (StackTraceElement frame : t.getStackTrace()) {
                if (!frame.getClassName().startsWith("android.") && !frame.getClassName().startsWith("org.robolectric")
                        && !frame.getClassName().startsWith("java.") && !frame.getClassName().startsWith("jdk.")) {
                    System.out.println("    at " + frame);
                }
            }
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("screen:\n" + AppStart.describe(decor));
        File png = new File("target/screen.png");
        AppStart.screenshot(decor, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
