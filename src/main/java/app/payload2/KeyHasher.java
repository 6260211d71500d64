/*
 * Process-wide holder of one AdType, null until setAdType runs; volatile makes a new value visible
 * to other threads at once.
 */
package app.payload2;

import app.menu.model.AdType;

/** The ad type the payload keys are made for (set once a class of ad loads). */
public final class KeyHasher {
    public static final KeyHasher INSTANCE = new KeyHasher();
    public volatile AdType adType;

    public static KeyHasher getInstance() {
        return INSTANCE;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }
}
