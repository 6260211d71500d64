/*
 * Callbacks for ad exposure, status change, click and error events.
 */
package ad.adapter;

import error.AdError2;

public interface AdEventListener {
    public void onADExposed();

    public void onADStatusChanged();

    public void onADClicked();

    public void onADError(AdError2 error);
}
