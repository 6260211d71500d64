/*
 * Plain mutable record; AdCacheManager.getEntry fills state, size, path, duration and name, and
 * leaves count and type at 0.
 */
package com.vivo.mobilead.cache;

/** What the disk cache holds for one ad material: its state (1 cached), size, path, age, use count, kind and name. */
public class AdCacheEntry {
    public int state;
    public long size;
    public String path = "";
    public long duration;
    public int count;
    public int type;
    public String name = "";
}
