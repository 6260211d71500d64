/*
 * Declares one callback that receives an AdResult and returns nothing.
 */
package app.callbacks2;

import app.listener2.AdResult;

public interface ResultListener {

    void onResult(AdResult result);
}
