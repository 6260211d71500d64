/*
 * A checked exception that carries an int code alongside the message.
 */
package com.vivo.mobilead.net;

/** A failed request, with the SDK's error code. */
public class RequestException extends Exception {
    private final int code;

    public RequestException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
