package com.vivo.advv.vaf.framework;

import android.content.Context;
import android.content.res.Resources;

import com.vivo.advv.vaf.virtualview.event.EventManager;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;

/*
 * Stand-in for the relocated VirtualView template library (com.vivo.advv, not in the source; the
 * library on Maven Central lives under com.tmall.wireless.vaf and lacks this copy's changes).
 * Only the members the ad SDK calls.
 */
public class VafContext {
    private final Context context;
    private final StringLoader stringLoader = new StringLoader();
    private final ViewManager viewManager = new ViewManager();
    private final EventManager eventManager = new EventManager();

    public VafContext(Context context) {
        this.context = context;
    }

    /** The context views are built with. */
    public Context forViewConstruction() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public StringLoader getStringLoader() {
        return stringLoader;
    }

    public ViewManager getViewManager() {
        return viewManager;
    }

    public EventManager getEventManager() {
        return eventManager;
    }
}
