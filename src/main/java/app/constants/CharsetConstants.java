/*
 * Holds one charset constant, UTF-8, taken from the standard charsets.
 */
package app.constants;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charsets the ad layer reads and writes text in.
 */
public final class CharsetConstants {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
