package com.vivo.mobilead.nnative.viewcallback;

/** Marks an ad view of style group 1 (the views that report clicks for that group of templates). */
public interface S1View {
}
