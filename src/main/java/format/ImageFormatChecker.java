/*
 * Delegates to ImageDecoder.isGif, so only files that method recognises as GIF count as supported.
 */
package format;

import java.io.File;

import ad.viewcapture.ImageDecoder;

/**
 * Tells whether a file is an image the animated drawable can play (a GIF).
 */
public final class ImageFormatChecker {

    public static boolean isSupportedFormat(File file) {
        return ImageDecoder.isGif(file);
    }
}
