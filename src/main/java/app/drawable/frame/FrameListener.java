/*
 * Callback that receives an AdConfig together with its ReportData in one call.
 */
package app.drawable.frame;

import ad.model.AdConfig;
import ad.model.ReportData;

/** Told the result of a payment step: the pay data and its report. */
public interface FrameListener {
    void oo0o0OO(AdConfig data, ReportData report);
}
