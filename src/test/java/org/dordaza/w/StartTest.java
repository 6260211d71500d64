/*
 * Runs the app under Robolectric with native graphics, so its screenshots hold real pixels. One
 * test checks that the manifest's launcher activity is AppActivity and comes up attached to a
 * window. The other launches it and lets eleven seconds of looper time pass. It then prints and
 * screenshots the main screen, and each activity the app started, each brought up in turn.
 */
package org.dordaza.w;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherActivityComesUpThroughTheManifest() throws Exception {
        Activity activity = AppStart.launch().get();
        assertTrue(activity instanceof AppActivity);
        // The decor view is attached only after the visible step of setup().
        assertTrue(activity.getWindow().getDecorView().isAttachedToWindow());
    }

    /** The start command: opens the app, runs its timers, prints the screen and writes a PNG. */
    @Test
    public void start() throws Exception {
        Activity activity = AppStart.launch().get();
        System.out.println("started: " + activity.getClass().getName());
        // A crash in the app's timers is printed rather than failing the test, so the screen is
        // still captured as it stood. Errors as well as exceptions are caught.
        try {
            AppStart.runFor(Duration.ofSeconds(11));
        } catch (Throwable t) {
            AppStart.printStop(t);
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("screen:\n" + AppStart.describe(decor));
        // The relative path resolves against the working directory; under Maven that is the module
        // root.
        File png = new File("target/screen.png");
        AppStart.screenshot(decor, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
        // The screens the app opened over the game screen (the first-run agreement screen).
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
                next = shadowOf(activity).getNextStartedActivity()) {
            // getNextStartedActivity removes each intent as it returns it, so every intent is
            // handled once and the loop ends when the queue is empty.
            System.out.println("opened: " + next.getComponent().getClassName());
            ActivityController<? extends Activity> opened = AppStart.follow(next);
            try {
                // If setup() throws, the activity is left part way through its lifecycle, and the
                // lines below still describe and screenshot its window.
                opened.setup();
            } catch (Throwable t) {
                AppStart.printStop(t);
            }
            View openedDecor = opened.get().getWindow().getDecorView();
            System.out.println("screen:\n" + AppStart.describe(openedDecor));
            // Each file is named after the activity's simple class name, so two opened activities
            // of one class write the same file, and the later one wins.
            File openedPng = new File("target/" + opened.get().getClass().getSimpleName() + ".png");
            AppStart.screenshot(openedDecor, openedPng);
            System.out.println("screenshot: " + openedPng.getAbsolutePath());
        }
    }
}
