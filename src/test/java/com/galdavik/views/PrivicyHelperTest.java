/*
 * Drives PrivicyHelper.check() against two stored preferences, the kept version code and the
 * consent flag, and counts how often it calls the confirm listener instead of showing the dialog.
 */
package com.galdavik.views;

import android.app.Activity;
import android.content.res.Resources;

import com.galdavik.utils.DeviceUtils;
import com.galdavik.utils.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class PrivicyHelperTest {
    /**
     * The dialog is shown until the privacy consent is kept for this version, and again after a
     * version change. Its agree button is out of reach: the dialog's layout name is a hidden string,
     * so the consent is stored here as that button stores it.
     */
    @Test
    public void privacyIsAskedUntilAgreedForThisVersion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger confirmed = new AtomicInteger();
        // The listener counts each time check() lets the app go on without the dialog.
        PrivicyHelper helper = new PrivicyHelper(activity).setConfirmClickListener(confirmed::incrementAndGet);
        // The stored version must equal this app's own version code for the consent to count.
        long version = DeviceUtils.getAppVersionCode(activity);

        // With nothing stored, check() tries to build the dialog and throws before the listener
        // can run.
        assertThrows(Resources.NotFoundException.class, helper::check);
        assertEquals(0, confirmed.get());

        PrefsHelper.put(activity, "sp_version_code", version);
        PrefsHelper.put(activity, "sp_privacy", true);
        // With a matching version and consent true, check() skips the dialog and calls the
        // listener once.
        helper.check();
        assertEquals(1, confirmed.get());

        // A stored version one above the app's no longer matches, so the dialog is tried again and
        // the count stays at 1.
        PrefsHelper.put(activity, "sp_version_code", version + 1);
        assertThrows(Resources.NotFoundException.class, helper::check);
        assertEquals(1, confirmed.get());
    }
}
