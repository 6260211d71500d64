/*
 * An empty marker interface that declares no methods, so implementers gain no behaviour.
 */
package com.ads.mediation.nativead;

public interface AdExtraMarker {

}
