/*
 * Declares one method that takes an AnalyticsSdk instance and returns nothing.
 */
package app.callbacks2;

import app.listener2.AnalyticsSdk;

public interface Emitter {

    void emit(AnalyticsSdk analyticsSdk);
}
