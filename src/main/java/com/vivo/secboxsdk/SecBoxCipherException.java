/*
 * A checked exception, so callers must catch or declare it. getErrorCode returns the numeric code
 * given at construction, and a cause, when given, stays attached.
 */
package com.vivo.secboxsdk;

/** A failure of the secure box's encryption, with its error code. */
public class SecBoxCipherException extends Exception {
    private final int errorCode;

    public SecBoxCipherException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public SecBoxCipherException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
