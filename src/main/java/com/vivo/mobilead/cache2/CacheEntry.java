/*
 * Plain public fields with no logic; nothing in this class fills or checks them.
 */
package com.vivo.mobilead.cache2;

/** One file of the file cache index: its state, file name, url hash, size and last update time. */
public class CacheEntry {
    public String state;
    public String fileBaseName;
    public String hash;
    public long fileSize;
    public long updateTime;
}
