/*
 * Immutable pair of an error code and message, given to host listeners.
 */
package com.vivo.mobilead.unified.base;

/** An ad error as the ad SDK hands it to the host: a code and a message. */
public class VivoAdError {
    private final int code;
    private final String msg;

    public VivoAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Same as the other constructor, with the arguments in reverse order.
     */
    public VivoAdError(String msg, int code) {
        this(code, msg);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "VivoAdError{code=" + code + ", msg='" + msg + "'}";
    }
}
