/*
 * Carries the channel check's code, message and validity flag on top of LoadedData. Whether a
 * result counts as a success depends only on its code, not on the valid flag.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.loader.LoadedData;

/** The channel check's answer: its code, message and whether the channel is valid. */
public class ConfigResult extends LoadedData {
    private int code;
    private String message;
    private boolean valid;

    public boolean isSuccess() {
        // Accepts both 0 and 200; a code that was never set stays 0 and so also reads as success.
        return code == 0 || code == 200;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
