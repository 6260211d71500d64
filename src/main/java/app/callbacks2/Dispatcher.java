/*
 * Declares one method that hands a ResultCallback to the implementation for dispatch.
 */
package app.callbacks2;

import callback.ResultCallback;

public interface Dispatcher {

    void dispatch(ResultCallback callback);
}
