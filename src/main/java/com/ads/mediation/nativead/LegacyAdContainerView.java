/*
 * A deprecated FrameLayout subclass with only a protected constructor and no other members.
 */
package com.ads.mediation.nativead;

import android.widget.FrameLayout;

@Deprecated
public class LegacyAdContainerView  extends FrameLayout {
    protected LegacyAdContainerView() {
        super(null);
    }
}
