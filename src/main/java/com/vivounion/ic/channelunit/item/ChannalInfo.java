/*
 * Holds a channel string or the throwable that stopped the read; the readers here set one and
 * leave the other null.
 */
package com.vivounion.ic.channelunit.item;

/** A channel read from the apk, or the reason none was read. */
public class ChannalInfo {
    private final String channel;
    public Throwable mException;

    public ChannalInfo(String channel, Throwable exception) {
        this.channel = channel;
        this.mException = exception;
    }

    /**
     * Only a recorded channel with no exception counts; an empty channel string still passes.
     */
    public boolean isRight() {
        return mException == null && channel != null;
    }

    public String getChannel() {
        return channel;
    }
}
