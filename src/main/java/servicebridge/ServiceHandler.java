package servicebridge;

import app.callbacks2.Emitter;
import app.listener2.AnalyticsSdk;

/** The service provider's emitter: it has nothing to prepare, so it tells the analytics SDK it is done. */
public class ServiceHandler implements Emitter {
    @Override
    public void emit(AnalyticsSdk analyticsSdk) {
        // A null analytics SDK is ignored instead of causing a NullPointerException.
        if (analyticsSdk != null) {
            analyticsSdk.onFinish();
        }
    }
}
