/*
 * Immutable value pairing an error code with its message; both are fixed at construction and only
 * read afterwards.
 */
package error;

/**
 * An ad error as the ad listeners receive it: a code and its message.
 */
public class AdError2 {
    private final int code;
    private final String message;

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
