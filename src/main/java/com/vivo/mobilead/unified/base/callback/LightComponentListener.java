package com.vivo.mobilead.unified.base.callback;

/** Hears the light components (small H5 widgets) an ad page carries; handed to the page's script bridge. */
public interface LightComponentListener {
}
