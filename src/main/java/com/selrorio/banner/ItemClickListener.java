/*
 * A click listener fixed to one BannerItemView at construction, with the click itself handled by
 * the native onClick.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

public class ItemClickListener implements View.OnClickListener {

    public final BannerItemView owner;

    static {
        waeI.classes2Init0(725);
    }

    public ItemClickListener(BannerItemView owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(View view);

}
