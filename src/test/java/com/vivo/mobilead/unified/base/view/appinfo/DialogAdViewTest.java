/*
 * Builds DialogAdView in a fresh activity, expects a StringIndexOutOfBoundsException, and finds
 * where in the SDK's own classes it was thrown.
 */
package com.vivo.mobilead.unified.base.view.appinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The dialog ad panel in an activity. Its close bar parses a hidden (empty) background colour when
 * built, so the panel stops there, before an ad is bound or its button can be clicked.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogAdViewTest {

    @Test
    public void thePanelStopsAtItsCloseBarsHiddenColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        RuntimeException e = assertThrows(StringIndexOutOfBoundsException.class, () -> new DialogAdView(activity));

        StackTraceElement stop = null;
        // Stack frames run from the throw point outward, so the first com.vivo. frame is the
        // innermost SDK frame. If there is none, stop stays null and the assertion throws a
        // NullPointerException.
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().startsWith("com.vivo.")) {
                stop = frame;
                break;
            }
        }
        assertEquals(AdCloseBar.class.getName(), stop.getClassName());
    }
}
