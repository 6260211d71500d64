/*
 * Drives the app inside Robolectric as a device would, then reports what it did. launch() must run
 * first: it installs the media info provider the shadow media player consults, finds the launcher
 * activity through the package manager and resumes it. follow() builds any activity the app
 * started later, from its recorded intent, and runFor() advances the main looper so the app's
 * posted work and timers fire. printStop() prints only the app's own stack frames, describe()
 * renders the view tree as indented text, and screenshot() draws a view into a PNG.
 */
package org.dordaza.w;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Opens the app as its launcher icon does, inside Robolectric. */
public final class AppStart {
    private AppStart() {
    }

    /** Resolves the manifest's launcher activity and brings it up to resumed. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        // The device's media decoder: every source plays for a second.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The Robolectric application's package manager is filled from the merged manifest, so the
        // query below sees the activities declared there.
        Context context = RuntimeEnvironment.getApplication();
        // MAIN plus LAUNCHER is the pair a home screen queries; the package restricts the answer
        // to this app's own activities.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Flags 0 applies no match filtering.
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        // When several activities carry the launcher category, the first one the package manager
        // returns is the one started.
        String name = found.get(0).activityInfo.name;
        // Making the intent explicit gives the activity the same intent a launcher tap delivers:
        // the action, the category and its own component.
        intent.setClassName(context, name);
        // Class.forName throws ClassNotFoundException for a class not on the test class path, and
        // asSubclass throws ClassCastException if it is not an Activity.
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // resumed and its window is attached.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Builds an activity the app started, for its intent, as the system does; setup() brings it up. */
    public static ActivityController<? extends Activity> follow(Intent intent) throws ClassNotFoundException {
        // getComponent() is null for an implicit intent, so only intents naming an explicit class
        // can be followed; an implicit one throws NullPointerException here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Unlike launch(), no lifecycle step runs yet, so the caller can catch a crash thrown by
        // setup().
        return Robolectric.buildActivity(type, intent);
    }

    /** Prints where the app stopped, in its own frames. */
    public static void printStop(Throwable t) {
        // A Throwable's toString gives its class name and message.
        System.out.println("the app stopped on: " + t);
        // Only this throwable's own frames are walked; the frames of its causes are not printed.
        for (StackTraceElement frame : t.getStackTrace()) {
            // Frames from the platform, Robolectric, the JDK and JUnit are dropped, leaving the
            // app's and the tests' frames.
            if (!frame.getClassName().startsWith("android.") && !frame.getClassName().startsWith("org.robolectric")
                    && !frame.getClassName().startsWith("java.") && !frame.getClassName().startsWith("jdk.")
                    && !frame.getClassName().startsWith("org.junit")) {
                System.out.println("    at " + frame);
            }
        }
    }

    /** Lets the main looper run the app's own timers for the given time. */
    public static void runFor(Duration duration) {
        // idleFor moves the shadow looper's clock forward by the duration and runs every message
        // that falls due on the way, delayed posts included, without real time passing. An
        // exception thrown by one of those tasks propagates out of this call.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The window's views, one a line, indented by depth. */
    public static String describe(View view) {
        StringBuilder out = new StringBuilder();
        describe(view, 0, out);
        return out.toString();
    }

    /**
     * A pre-order walk: the view's own line comes first, then each child one level deeper. For
     * example, a FrameLayout holding a TextView with id title and text Hi gives "FrameLayout",
     * then "  TextView #title "Hi"".
     */
    private static void describe(View view, int depth, StringBuilder out) {
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for
                // an id that is not a resource, such as one made by View.generateViewId(). The id
                // is then shown in hex.
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        // Subclasses such as Button and EditText also print their text.
        if (view instanceof android.widget.TextView) {
            out.append(" \"").append(((android.widget.TextView) view).getText()).append('"');
        }
        // INVISIBLE and GONE both print as "(hidden)". Only the view's own flag is read, so a
        // visible child of a hidden parent shows no mark.
        out.append(view.getVisibility() == View.VISIBLE ? "" : " (hidden)").append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** Draws the view into a PNG file. */
    public static void screenshot(View view, File file) throws Exception {
        // A view that was never laid out, whose size is 0, is drawn at 480 by 800.
        int width = view.getWidth() > 0 ? view.getWidth() : 480;
        int height = view.getHeight() > 0 ? view.getHeight() : 800;
        // Measuring and laying out at exactly that size gives the view bounds even if no layout
        // pass has run. This lays out the live view itself, so a view that had no size keeps the
        // new one.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The canvas draws real pixels only under GraphicsMode NATIVE, which StartTest sets.
        view.draw(new Canvas(bitmap));
        // getParentFile() is null for a bare file name, and this line then throws
        // NullPointerException. mkdirs() returning false for an existing folder is ignored.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
