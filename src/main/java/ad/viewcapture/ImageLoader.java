/*
 * Picks an image key from one of four string tables by a mode number and a slot, then hands the
 * key, the target view and a decoded string to the shared image request builder.
 */
package ad.viewcapture;

import app.codec.XorStringDecoder;
import app.context.AppContext;
import app.image.ImageRequestBuilder;

import android.widget.ImageView;

public class ImageLoader {

    public static final String[] defaultKeys = {};
    public static final String[] typeOneKeys = {};
    public static final String[] typeTwoKeys = {};
    public static final String[] typeThreeKeys = {};

    /**
     * Uses mode 0 with alternate off, so isVideo alone chooses slot 1 or 0.
     */
    public static void loadImage(ImageView imageView, boolean isVideo) {
        loadImageWithMode(imageView, 0, false, isVideo);
    }

    public static void loadImageWithMode(ImageView imageView, int mode, boolean alternate, boolean isVideo) {
        // Returns before any table or builder is touched.
        if (imageView == null) return;

        // Slot within the key table: 2 for alternate, 1 for video, 0 otherwise
        int index = alternate ? 2 : (isVideo ? 1 : 0);
        String key = null;

        // Modes outside 0 to 3 match no case, so key stays null and is still passed to the
        // builder.
        switch (mode) {
            case 0: key = defaultKeys[index]; break;
            case 1: key = typeOneKeys[index]; break;
            case 2: key = typeTwoKeys[index]; break;
            case 3: key = typeThreeKeys[index]; break;
        }

        ImageRequestBuilder builder = ImageRequestBuilder.getInstance();
        String decodedText = StringResolver.decodeString(XorStringDecoder.decodeXor(new byte[]{}, 41));
        builder.load(key, imageView, null, decodedText);
    }

    public static int getPlaceholderWidth() {
        return DisplaySize.toPixels(AppContext.getInstance().getContext(), 16);
    }

    public static int getPlaceholderHeight() {
        return DisplaySize.toPixels(AppContext.getInstance().getContext(), 44);
    }
}
