/*
 * A plain mutable result holder; message starts empty, not null.
 */
package com.vivo.mobilead.util;

/** How a jump from an ad went: whether it opened something, and if not, the error code and why. */
public class JumpResult {
    public boolean success;
    public int errorCode;
    public String message = "";
}
