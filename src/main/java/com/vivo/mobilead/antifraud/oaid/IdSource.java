/*
 * Runs each OAID read on a shared pool of daemon threads and bounds the wait, so a vendor service
 * that never answers holds the caller only until the timeout. Subclasses override either readOaid
 * or readId(); overriding neither yields an empty string.
 */
package com.vivo.mobilead.antifraud.oaid;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * A way to read the phone maker's OAID. A reader overrides readId() or readOaid(); callers use
 * readId(timeout), which gives the read that long on a worker thread and answers "" past it.
 */
public abstract class IdSource {
    private static final ExecutorService READERS = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "oaid-reader");
        thread.setDaemon(true);
        return thread;
    });

    public String readId() {
        return "";
    }

    public String readOaid() {
        return readId();
    }

    public final String readId(long timeoutMillis) {
        Future<String> read = READERS.submit(this::readOaid);
        try {
            String id = read.get(timeoutMillis, TimeUnit.MILLISECONDS);
            return id == null ? "" : id;
        } catch (Exception e) {
            // A timeout, an interruption or an exception from the read all land here; cancel(true)
            // interrupts the worker so a blocked read can end.
            read.cancel(true);
            return "";
        }
    }
}
