/*
 * Reports an operation's outcome: success, or failure with an error code and message.
 */
package callback;

public interface LoadListener {
    void onSuccess();
    
    void onFailure(int errorCode, String errorMessage);
}
