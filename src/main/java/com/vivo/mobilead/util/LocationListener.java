/*
 * Callback for one location request; a null argument means no fix was found.
 */
package com.vivo.mobilead.util;

import com.vivo.mobilead.model.VLocation;

/** Hears a location request's result; null when there is none. */
public interface LocationListener {
    void onLocation(VLocation location);
}
