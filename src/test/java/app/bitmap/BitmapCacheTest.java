/*
 * Robolectric test for BitmapCache backed by an AdContainer. A request is decoded on the main
 * looper, returned again for the same path, and loses its bitmap but not its size when the cache
 * is trimmed. Native graphics mode lets the PNG written here decode into a real bitmap.
 */
package app.bitmap;

import ad.floating.AdContainer;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void putGetEvict() throws Exception {
        File png = folder.newFile("a.png");
        // A 40x20 source, so half scale gives 20x10.
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BitmapCache cache = new BitmapCache();
        AdContainer container = new AdContainer();
        cache.setBackingCache(container);

        // put: decoded at once at half scale
        BitmapRequest request = cache.getOrCreateRequest(png.getPath(), 0.5f, 4);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the decode, after which the backing cache reports the request as updated.
        assertTrue(container.getCache().isUpdated(request));

        // get: the same request for the same key, with the scaled size
        assertTrue(request == cache.getOrCreateRequest(png.getPath(), 0.5f, 0));
        assertNotNull(request.getBitmap());
        assertEquals(20, request.getWidth());
        assertEquals(10, request.getHeight());

        // evict: trimming recycles the bitmap; the size stays known
        cache.trimCache();
        assertNull(request.getBitmap());
        assertEquals(20, request.getWidth());
        cache.release();
    }
}
