/*
 * A plain holder for one image fetch. Callers tell success from failure by which fields are
 * non-null; nothing stops more than one from being set.
 */
package com.vivo.mobilead.model;

import android.graphics.Bitmap;

import com.vivo.mobilead.unified.base.VivoAdError;

import java.io.File;

/** What one image fetch produced: a bitmap, or the raw bytes and cached file, or an error. */
public class LoadResult {
    public Bitmap bitmap;
    public byte[] bytes;
    public File file;
    public VivoAdError error;
}
