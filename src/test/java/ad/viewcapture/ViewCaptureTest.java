/*
 * Robolectric tests for the file, hashing, image, config and activity tracking helpers. Native
 * graphics mode makes Bitmap compress and decode work on real pixels, which the image decoding
 * test depends on. TemporaryFolder gives each test a fresh directory that is removed afterwards.
 */
package ad.viewcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ad.model2.CacheEntry;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewCaptureTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fileCacheWritesReadsReplacesAndMoves() throws Exception {
        File file = new File(tmp.getRoot(), "a/b.txt");
        // The parent directory a does not exist yet, so writeTextFile must create it.
        FileCache.writeTextFile(file, "one");
        assertEquals("one", FileCache.readString(file));
        FileCache.writeBytesAtomically(file, "two".getBytes("UTF-8"));
        assertEquals("two", FileCache.readString(file));
        // Only b.txt remains, so the atomic write leaves no temporary file behind.
        assertEquals(1, file.getParentFile().list().length);
        // Writing empty content returns false.
        assertFalse(FileCache.writeString(file, ""));

        File moved = new File(tmp.getRoot(), "c.txt");
        assertTrue(FileCache.moveFile(file, moved));
        assertFalse(file.exists());
        assertEquals("two", FileCache.readString(moved));
        // Reading a missing file gives null rather than throwing.
        assertNull(FileCache.readString(file));
        assertFalse(FileCache.isValidZip(moved));
    }

    @Test
    public void hasherFallsBackToTheInputWhileItsAlgorithmNameIsHidden() throws Exception {
        // A missing file digests to an empty string, and digestString and getKey return their
        // input unchanged.
        assertEquals("", Hasher.digestFile(new File(tmp.getRoot(), "none")));
        assertEquals("key", Hasher.digestString("key"));
        assertEquals("key", FileCache.getKey("key"));
    }

    @Test
    public void imageDecoderSamplesToTheViewAndTellsFormats() throws Exception {
        // A 4000x3000 image for a 1000x1000 target samples by 4; an image already smaller than the
        // target, 500x300, is not subsampled.
        assertEquals(4, ImageDecoder.calcSampleSize(4000, 3000, 1000, 1000));
        assertEquals(1, ImageDecoder.calcSampleSize(500, 300, 1000, 1000));

        Bitmap source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        File png = tmp.newFile("a.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(100, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With a fixed 100 px width and a wrap-content height, the 400x200 source keeps its 2:1
        // ratio and targets 100x50.
        ImageDecoder.TargetSize size = ImageDecoder.computeTargetSize(view, 400, 200);
        assertEquals(100, size.getWidth());
        assertEquals(50, size.getHeight());
        Bitmap decoded = ImageDecoder.loadBitmap(png, view, false);
        assertEquals(100, decoded.getWidth());
        assertEquals(50, decoded.getHeight());

        File gif = tmp.newFile("a.gif");
        try (FileOutputStream out = new FileOutputStream(gif)) {
            out.write("GIF89a-------".getBytes("US-ASCII"));
        }
        // A file that begins with the GIF89a header counts as a GIF; the PNG is neither GIF nor
        // AVIF.
        assertTrue(ImageDecoder.isGif(gif));
        assertFalse(ImageDecoder.isGif(png));
        assertFalse(ImageDecoder.isAvif(png));
    }

    @Test
    public void configParsersReadEntriesAndRejectIncompleteOnes() throws Exception {
        // An empty object has no entry to read and parses to null; a one-entry object fills both
        // primaryKey and type from that entry's value.
        assertNull(ConfigParser.parseConfig(new JSONObject()));
        CacheEntry entry = ConfigParser.parseConfig(new JSONObject("{\"\":\"v\"}"));
        assertEquals("v", entry.primaryKey);
        assertEquals("v", entry.type);

        assertEquals(1, ConfigParser2.parse("{\"a\":1}").getJson().optInt("a"));
        // Text that is not JSON parses to an empty object instead of throwing.
        assertEquals("{}", ConfigParser2.parse("not json").toString());
        // putString skips an empty value and put skips an empty key, so only b survives.
        assertEquals("{\"b\":\"x\"}", new ConfigParser2().putString("b", "x").putString("c", "").put("", 1).toString());
    }

    @Test
    public void activityTrackerFollowsForegroundAndRunsPendingTasks() throws Exception {
        ActivityTracker2 tracker = new ActivityTracker2();
        final boolean[] asked = new boolean[2];
        // The task answers false when asked on foreground and true on background, so it survives
        // the start and is removed by the stop.
        tracker.pendingTasks.add(new ActivityTracker2.PendingTask() {
            @Override public boolean shouldRemoveOnForeground() { asked[0] = true; return false; }
            @Override public boolean shouldRemoveOnBackground() { asked[1] = true; return true; }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        tracker.lifecycleCallbacks.onActivityStarted(activity);
        assertTrue(tracker.isForeground());
        tracker.lifecycleCallbacks.onActivityResumed(activity);
        // Resuming records the current activity; stopping clears it and marks the tracker as not
        // in the foreground.
        assertEquals(activity, tracker.currentActivity);
        tracker.lifecycleCallbacks.onActivityStopped(activity);
        assertFalse(tracker.isForeground());
        assertNull(tracker.currentActivity);
        // The removal can finish after onActivityStopped returns, so the test polls for up to five
        // seconds in 10 ms steps.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        while (!tracker.pendingTasks.isEmpty() && System.nanoTime() < end) {
            Thread.sleep(10);
        }
        assertTrue(tracker.pendingTasks.isEmpty());
        assertTrue(asked[0]);
        assertTrue(asked[1]);
    }
}
