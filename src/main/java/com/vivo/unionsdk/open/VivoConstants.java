/*
 * Holds the SDK's public constants; JumpType names the forum and secretary destinations.
 */
package com.vivo.unionsdk.open;

/** The SDK's public constants. */
public class VivoConstants {
    /** Where jumpTo goes. */
    public enum JumpType {
        FORUM, SECRETARY
    }
}
