/*
 * A parsed update response whose public fields the parser fills directly. hasUpdate is false and
 * versionCode is 0 until set.
 */
package com.vivo.unionsdk.module.update.check.model;

import com.vivo.unionsdk.loader.LoadedData;

/** An update the server offers: the plugin apk, where to get it and its digest. */
public class ApkInfo extends LoadedData {
    public boolean hasUpdate;
    public String name;
    public String packageName;
    public int versionCode;
    public String url;
    public String downloadUrl;
    public String checksum;
    public String fileDigest;
}
