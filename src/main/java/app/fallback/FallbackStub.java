package app.fallback;

import app.context.AppContext;

/**
 * Neither path returns, so the int result of failFast is never produced.
 */
public class FallbackStub {

    /**
     * Fetches the ad context and then throws a NullPointerException on both paths.
     */
    public static int failFast(int param) {
        if (param == 0) {
            AppContext.getInstance().getAdContext();
            throw null;
        }
        AppContext.getInstance().getAdContext();
        throw null;
    }
}
