/*
 * Opens a bare activity and checks that TipHelper.showTip2 fails with a missing resource while it
 * builds the contact dialog.
 */
package com.galdavik.views;

import android.app.Activity;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class TipHelperTest {
    /** The contact tip builds its dialog, which stops at its layout, whose name is a hidden string. */
    @Test
    public void contactTipStopsAtItsHiddenLayoutName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The exception comes straight out of showTip2, not from a later pass of the main looper.
        assertThrows(Resources.NotFoundException.class, () -> new TipHelper(activity).showTip2("", ""));
    }
}
