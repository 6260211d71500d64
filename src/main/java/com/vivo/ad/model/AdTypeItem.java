/*
 * Plain holder with public, mutable type and title fields.
 */
package com.vivo.ad.model;

/** One ad type of the served configuration and its title. */
public class AdTypeItem {
    public int type;
    public String title;
}
