/*
 * A Runnable carrying one fixed AdItem; what run does with that item is native code.
 */
package ad.bridge;

import android.support.util.waeI;

import com.vivo.ad.model.AdItem;

public class BridgeTask implements Runnable {

    public final AdItem item;

    static {
        waeI.classes2Init0(799);
    }

    public BridgeTask(AdItem item) {
        this.item = item;
    }

    @Override
    public native void run();
}
