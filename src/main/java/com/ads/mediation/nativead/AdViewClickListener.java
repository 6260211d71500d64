/*
 * Callback that receives an AdClickInfo together with the View that was clicked.
 */
package com.ads.mediation.nativead;

import android.view.View;

public interface AdViewClickListener {
    void onClick(AdClickInfo clickInfo, View clickView);
}
