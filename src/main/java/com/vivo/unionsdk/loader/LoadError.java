/*
 * Holds a numeric load failure code and its message; only code 0 gets a message, so for other
 * codes getErrorMessage returns null.
 */
package com.vivo.unionsdk.loader;

import codec.StringDecoder;

public class LoadError {
    private int errorCode = -1;
    private String errorMessage;

    public LoadError(int errorCode) {
        this.errorCode = errorCode;
        if (errorCode == 0) {
            this.errorMessage = StringDecoder.decode(new byte[]{}, 73);
        }
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }
}
