package com.vivo.unionsdk.open;

/** The game's own init listener, carried in VivoConfigInfo and handed to the client. */
public interface InitCallback {
}
