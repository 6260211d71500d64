package com.vivo.advv.vaf.virtualview.event;

/*
 * Stand-in for the relocated VirtualView template library (com.vivo.advv, not in the source; the
 * library on Maven Central lives under com.tmall.wireless.vaf and lacks this copy's changes).
 * Only the members the ad SDK calls.
 */
public interface IEventProcessor {
    boolean process(EventData data);
}
