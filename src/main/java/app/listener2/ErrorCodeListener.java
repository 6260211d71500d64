package app.listener2;

/**
 * Single method, so a lambda can implement it.
 */
public interface ErrorCodeListener {
    /**
     * 错误码
     * @param code ErrorCode
     */
    void onError(int code);
}
