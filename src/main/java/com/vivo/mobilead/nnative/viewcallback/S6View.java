package com.vivo.mobilead.nnative.viewcallback;

/** Marks an ad view of style group 6 (the views that report clicks for that group of templates). */
public interface S6View extends com.vivo.mobilead.listener.ClickStatusCallback {
}
