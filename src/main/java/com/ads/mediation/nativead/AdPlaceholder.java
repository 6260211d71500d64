/*
 * An empty class with no fields or methods beyond the implicit default constructor.
 */
package com.ads.mediation.nativead;

public class AdPlaceholder {
}
