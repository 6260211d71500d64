/*
 * Maps an ad view to a click area by the marker interface it implements, through one shared
 * instance. handlerJump is just a non-zero check on that area number.
 */
package com.vivo.mobilead.nnative;

import android.view.View;

import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.nnative.viewcallback.S5View;
import com.vivo.mobilead.nnative.viewcallback.S6View;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.nnative.viewcallback.S9View;

/** Tells, for a clicked ad view, which click area it belongs to (its view group) and whether the SDK handles the jump. */
public class NativeManager {
    /**
     * Created eagerly when the class loads. It holds no state, so getInstance needs no locking.
     */
    private static final NativeManager INSTANCE = new NativeManager();

    public static NativeManager getInstance() {
        return INSTANCE;
    }

    /** The click area of the view: the number of its view group, 0 for a view of none. */
    public int getArea(View view) {
        // When a view implements more than one marker, the first match wins: a view that is both
        // S2View and S6View gets 2. Areas 10 to 13 are never returned, and a null view matches
        // nothing, so it gets 0.
        if (view instanceof S1View) {
            return 1;
        } else if (view instanceof S2View) {
            return 2;
        } else if (view instanceof S3View) {
            return 3;
        } else if (view instanceof S4View) {
            return 4;
        } else if (view instanceof S5View) {
            return 5;
        } else if (view instanceof S6View) {
            return 6;
        } else if (view instanceof S7View) {
            return 7;
        } else if (view instanceof S8View) {
            return 8;
        } else if (view instanceof S9View) {
            return 9;
        } else if (view instanceof S14View) {
            return 14;
        } else if (view instanceof S15View) {
            return 15;
        }
        return 0;
    }

    /** Whether a click on the view opens the ad through the SDK: true for the views of an ad view group. */
    public boolean handlerJump(View view) {
        // Example: an S14View gives area 14 and so true; a plain View gives 0 and false.
        return getArea(view) != 0;
    }
}
