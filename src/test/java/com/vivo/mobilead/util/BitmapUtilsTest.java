/*
 * Checks that a bitmap handed to BitmapUtils.blurAsync comes back through its callback on the main
 * thread.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A card's blurred background: it is blurred off the main thread and handed back on it, for the views. */
@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @Test
    public void theBlurredBitmapIsHandedBackOnTheMainThread() throws Exception {
        AtomicReference<Thread> heardOn = new AtomicReference<>();
        // Both callbacks record their thread, so even a failed blur answers the question; only the
        // thread is asserted, not the bitmap.
        BitmapUtils.blurAsync(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 1.0F, 2, new BitmapUtils.BlurCallback() {
            public void onSuccess(Bitmap bitmap) {
                heardOn.set(Thread.currentThread());
            }

            public void onFailure() {
                heardOn.set(Thread.currentThread());
            }
        });
        long until = System.currentTimeMillis() + 10_000;
        while (heardOn.get() == null && System.currentTimeMillis() < until) {
            Thread.sleep(20);
            // Robolectric's main looper runs only when idled, so each pass runs whatever the
            // worker has posted by then.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Looper.getMainLooper().getThread(), heardOn.get());
    }
}
