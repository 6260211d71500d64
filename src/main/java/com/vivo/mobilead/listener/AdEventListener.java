package com.vivo.mobilead.listener;

/** The common type of the host's ad listeners, as an ad's setAdListener takes them. */
public interface AdEventListener {
}
