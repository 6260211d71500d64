/*
 * Final fields tie a tracked view to its ad callback, its exposure tracker and an int key;
 * LoadTask reads the tracker to seed a report.
 */
package app.exposure;

import android.view.View;

import ad.model2.AdCallback;

/** What a view's report is built from: the view, its ad, its tracker and the dispatch key. */
public class ExposureParams {
    public final View view;
    public final AdCallback ad;
    public final ExposureTracker tracker;
    public final int key;

    public ExposureParams(View view, AdCallback ad, ExposureTracker tracker, int key) {
        this.view = view;
        this.ad = ad;
        this.tracker = tracker;
        this.key = key;
    }
}
