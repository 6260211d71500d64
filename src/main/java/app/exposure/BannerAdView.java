/*
 * One method turns an ad view's state into a ReportParams report model.
 */
package app.exposure;

import app.tracking2.ReportParams;

/** An ad view that builds the values of its exposure report. */
public interface BannerAdView {
    ReportParams buildParams();
}
