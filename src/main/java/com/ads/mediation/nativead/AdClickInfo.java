/*
 * Three constants naming the parts of the info panel a click can come from.
 */
package com.ads.mediation.nativead;

/**
 * Which part of a native ad's info panel was clicked.
 */
public enum AdClickInfo {
    PRIVACY, PERMISSION, INTRODUCE
}
