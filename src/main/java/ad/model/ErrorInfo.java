/*
 * Pairs an error message with a numeric code, both set once by the constructor; toString is
 * native.
 */
package ad.model;

import android.support.util.waeI;

public class ErrorInfo {

    public String message;

    public int code;

    static {
        waeI.classes2Init0(580);
    }

    public ErrorInfo(String message, int code) {
        this.message = message;
        this.code = code;
    }

    @Override
    public native String toString();
}
