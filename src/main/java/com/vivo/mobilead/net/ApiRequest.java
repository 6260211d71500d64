/*
 * Abstract base for a typed HTTP request that keeps the type, URL and listener and tracks finished
 * and cancelled flags other threads may set and read. Subclasses supply parse and getParams.
 */
package com.vivo.mobilead.net;

import app.codec.XorStringDecoder;

import java.util.Map;

public abstract class ApiRequest<T> extends AbstractRequest {

    protected RequestListener callback;

    private final String url;

    /**
     * volatile so a flag set on one thread is seen by another without locking.
     */
    private volatile boolean finished = false;

    private volatile boolean cancelled = false;

    private final int type;

    public ApiRequest(int type, String url, RequestListener callback) {
        this.type = type;
        this.url = url;
        this.callback = callback;
    }

    public void deliver(T result) {
        // Read into a local once so the null check and the call use the same listener even if the
        // field changes meanwhile.
        RequestListener callback = this.callback;
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public int getType() {
        return type;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * 解析
     */
    public abstract T parse(NetworkResponse response) throws RequestException;

    /**
     * 参数
     */
    public abstract Map<String, String> getParams();

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public String getMethod() {
        return XorStringDecoder.decodeXor(new byte[]{}, 158);
    }

    public String getUrl() {
        return url;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
