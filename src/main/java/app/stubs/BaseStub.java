package app.stubs;

import ads.tracking.TrackingRequest;

import app.menu.model.MenuItem;

import app.menu.model.MenuConfig;

import app.event2.EventListener;

import ad.model2.AdCallback;

import report.AdCallbackMapper;

/**
 * Stub base class; every method body throws.
 */
public class BaseStub<T extends AdCallback> {

    /**
     * None of the parameters are read; the body throws first.
     */
    public void dispatchRequest(
            T               trigger,
            MenuConfig      config,
            TrackingRequest request,
            MenuItem        menuItem,
            EventListener   activity,
            AdCallbackMapper menuTypeOverride) {
        // throw null raises NullPointerException, so no caller ever returns normally.
        throw null;
    }


    public void dispatchLaunch(
            MenuConfig      config,
            TrackingRequest request,
            MenuItem        menuItem,
            AdCallbackMapper menuTypeOverride) {
        throw null;
    }
}
