/*
 * AdEventProxy routes clicks to onViewClicked with a View; onADClicked stays empty.
 */
package ad.adapter;

import android.view.View;

public abstract class ViewClickAdListener implements AdEventListener {

    @Override
    public final void onADClicked() {
    }

    public abstract void onViewClicked(View protectArea);
}
