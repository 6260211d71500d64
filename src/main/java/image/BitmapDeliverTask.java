/*
 * Runnable that carries a LoadTask and a Bitmap, both fixed at construction, to its native run
 * method.
 */
package image;

import android.graphics.Bitmap;
import android.support.util.waeI;

public class BitmapDeliverTask implements Runnable {
    public final Bitmap bitmap;
    public final LoadTask loadTask;

    static {
        waeI.classes2Init0(909);
    }

    public BitmapDeliverTask(LoadTask loadTask, Bitmap bitmap) {
        this.loadTask = loadTask;
        this.bitmap = bitmap;
    }

    @Override // java.lang.Runnable
    public native void run();
}
