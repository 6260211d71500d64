package callback;

/**
 * 单一结果回调接口
 */
public interface ResultCallback {
    /**
     * 回传结果
     * @param result 结果字符串
     */
    void onResult(String result);
}
