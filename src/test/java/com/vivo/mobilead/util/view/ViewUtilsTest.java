package com.vivo.mobilead.util.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the exposure check reads of an ad's view: the alpha it is seen with. */
@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    @Test
    public void aViewUnderAFadedParentIsSeenAtTheParentsAlpha() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View button = new View(RuntimeEnvironment.getApplication());
        parent.addView(button);
        parent.setAlpha(0.5f);

        assertEquals(50, ViewUtils.getAncestorAlphaPercent(button));
    }
}
