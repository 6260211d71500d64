/*
 * Decodes image files into bitmaps or movies sized for an ImageView, choosing between platform
 * bitmap decoding, the AVIF library decoder and the platform GIF movie decoder. computeTargetSize
 * works out the wanted size from the view, its layout params or the screen, and calcSampleSize
 * turns that into an integer downscale factor. decodeScaled and decodeAvif decode at that factor
 * and then, when the aspect flag is set, resize to the exact target with scaleBitmap. isGif and
 * isAvif read only the file header, and loadBitmap uses isAvif to pick a bitmap path. The class
 * keeps no state of its own; decodeAvif reads and updates counters held by the ConfigManager
 * instance.
 */
package ad.viewcapture;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;
import app.context.AppContext;
import app.drawable.file.FileAnimatedDrawable;

import format.ImageFormatChecker;

import reporting.EventReporter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.libavif.AvifDecoder;
import com.tencent.libavif.AvifImage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageDecoder {

    /**
     * Result of computeTargetSize: the pixel size to decode toward, plus aspectFixed, which is set
     * only when one side was derived from the image ratio and the image is larger than the fixed
     * side, telling callers to resize the decoded bitmap to exactly width by height.
     */
    public static class TargetSize {
        private int width;
        private int height;
        private boolean aspectFixed;

        public final int getHeight() { return height; }
        public final int getWidth() { return width; }
    }

    /**
     * Starts from the view's measured size, falls back to positive layout-param sizes, then to the
     * screen size for any side still zero or negative. When one side is a real size and the other
     * is WRAP_CONTENT, the wrapped side is derived from the image ratio. A null view goes straight
     * to the screen size.
     */
    public static TargetSize computeTargetSize(ImageView imageView, int imgWidth, int imgHeight) {
        TargetSize result = new TargetSize();

        int targetWidth = 0;
        int targetHeight = 0;

        if (imageView != null) {
            targetWidth = imageView.getWidth();
            targetHeight = imageView.getHeight();

            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (params != null) {
                // MATCH_PARENT and WRAP_CONTENT are negative constants, so only explicit pixel
                // sizes from the layout params are taken here.
                if (targetWidth <= 0 && params.width > 0) {
                    targetWidth = params.width;
                }
                if (targetHeight <= 0 && params.height > 0) {
                    targetHeight = params.height;
                }

                if (imgWidth > 0 && imgHeight > 0) {
                    // Example: a 2000x1000 image in a view 500 wide with height WRAP_CONTENT gets
                    // height round(1000*500/2000) = 250, and aspectFixed is true because 2000 >
                    // 500.
                    if (targetWidth > 0 && params.width != ViewGroup.LayoutParams.WRAP_CONTENT && params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        targetHeight = Math.round((float) (imgHeight * targetWidth) / imgWidth);
                        result.aspectFixed = imgWidth > targetWidth;
                    } else if (targetHeight > 0 && params.height != ViewGroup.LayoutParams.WRAP_CONTENT && params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        // Mirror case: fixed height, wrapped width. A 1000x2000 image at height
                        // 400 gives width round(1000*400/2000) = 200.
                        targetWidth = Math.round((float) (imgWidth * targetHeight) / imgHeight);
                        result.aspectFixed = imgHeight > targetHeight;
                    }
                }
            }
        }

        Context context = AppContext.getInstance().getContext();

        // Any side still unknown after the view and its params falls back to the screen, so the
        // result is positive as long as the screen size is.
        if (targetWidth <= 0) {
            targetWidth = DisplaySize.getScreenWidth(context);
        }

        if (targetHeight <= 0) {
            targetHeight = DisplaySize.getScreenHeight(context);
        }

        result.width = targetWidth;
        result.height = targetHeight;
        return result;
    }

    /**
     * Rounds each side's ratio and takes the larger, so the result is 1 whenever the image already
     * fits. Example: 4000x3000 into 1080x1920 gives round(3.70) = 4 and round(1.56) = 2, so 4.
     * Rounding rather than flooring can leave the decoded image slightly smaller than the target.
     */
    public static int calcSampleSize(int imgWidth, int imgHeight, int targetWidth, int targetHeight) {
        int scale = 1;
        if (imgWidth > targetWidth || imgHeight > targetHeight) {
            int scaleX = Math.round(1.0f * imgWidth / targetWidth);
            int scaleY = Math.round(1.0f * imgHeight / targetHeight);

            scale = Math.max(scaleX, scaleY);
        }

        return scale;
    }

    /**
     * outWidth and outHeight must already be filled by a bounds-only decode pass, as decodeScaled
     * does before calling this.
     */
    public static int sampleSizeFor(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        return calcSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
    }

    /**
     * Returns the input unchanged when it is null, when a target side is zero, or when the size
     * already matches. Otherwise it builds a new filtered bitmap through a scale matrix; for
     * example, 1000x500 to 500x250 uses factors 0.5 and 0.5. The input bitmap is not recycled
     * here.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int width, int height) {
        if (bm == null || width == 0 || height == 0)
            return bm;

        int cw = bm.getWidth();
        int ch = bm.getHeight();

        if (cw == width && height == ch)
            return bm;

        Matrix matrix = new Matrix();
        matrix.postScale((float) width / cw, (float) height / ch);
        return Bitmap.createBitmap(bm, 0, 0, cw, ch, matrix, true);
    }

    // decoding & checking //////////////////////////////////////////////////////////////////////////

    public static Bitmap loadBitmap(File file, ImageView imageView, boolean isGif) {
        // The AVIF path is taken only for callers that did not ask for GIF and whose file header
        // passes isAvif; every other file goes to decodeScaled by its path.
        if (!isGif && isAvif(file)) {
            Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 95), XorStringDecoder.decodeXor(new byte[]{}, 199));
            // Null here means the ConfigManager gate was closed or the library decode failed.
            Bitmap bitmap = decodeAvif(file, imageView);
            if (bitmap != null) {
                return bitmap;
            }
            if (Build.VERSION.SDK_INT >= 31) {
                AppContext.getInstance().getApplicationContext();
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 172);
                // The platform decodes AVIF itself from Android 12 on.
                try {
                    // This fallback decodes at full size with no target sizing, unlike the other
                    // paths; any failure is logged and ends in null.
                    return android.graphics.ImageDecoder.decodeBitmap(android.graphics.ImageDecoder.createSource(file));
                } catch (IOException | RuntimeException e) {
                    Logger.logError(e.getMessage(), e);
                }
            }
            // Below API 31 a failed library decode gives null with no further fallback.
            return null;
        }
        return decodeScaled(file.getAbsolutePath(), imageView);
    }

    /**
     * Returns true only for the six-byte GIF87a or GIF89a signature; null, missing or short files,
     * a short read and any exception all give false, and the stream is closed in finally on every
     * path.
     */
    public static boolean isGif(File file) {
        if (file == null) {
            Logger.logMessage(XorStringDecoder.decodeXor(new byte[]{}, 86));
            return false;
        }

        if (!file.exists()) {
            Logger.logMessage(file.getAbsolutePath() + XorStringDecoder.decodeXor(new byte[]{}, 167));
            return false;
        }
        if (file.length() < 6L) { // GIF87a и GIF89a имеют длину 6 байт
            Logger.logMessage(file.getAbsolutePath() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 197) + file.length());
            return false;
        }

        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            byte[] header = new byte[6];
            // A single read may return fewer bytes than asked; that case is treated as not GIF
            // rather than read again.
            int read = stream.read(header);
            if (read < 6) {
                Logger.logMessage(file.getAbsolutePath() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 218) + read + StringDecryptor.decodeAndDecrypt(new byte[]{}, 253));
                return false;
            }
            // Проверяем, начинается ли файл с 'GIF87a' или 'GIF89a'
            return header[0] == 'G' && header[1] == 'I' && header[2] == 'F' && header[3] == '8' && (header[4] == '7' || header[4] == '9') && header[5] == 'a';
        }
        catch (Exception ex) {
            Logger.logError(ex.getMessage(), ex);
            return false;
        }
        finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ex) {
                    Logger.logError(ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Reads the first 12 bytes and checks the box type at bytes 4 to 7 and the brand bytes after
     * it; the first four bytes are not checked. Null, missing or short files, a short read and
     * exceptions all give false.
     */
    public static boolean isAvif(File file) {
        if (file == null) {
            Logger.logMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 77));
            return false;
        }
        if (!file.exists()) {
            Logger.logMessage(file.getAbsolutePath() + XorStringDecoder.decodeXor(new byte[]{}, 231));
            return false;
        }
        // AVIF files usually start with 'ftypavif'
        if (file.length() < 12L) {  // Длина заголовка 'ftypavif' составляет 12 байт
            Logger.logMessage(file.getAbsolutePath() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 164) + file.length());
            return false;
        }

        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            byte[] header = new byte[12];
            int read = stream.read(header);
            if (read < 12) {
                Logger.logMessage(file.getAbsolutePath() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 75) + read + XorStringDecoder.decodeXor(new byte[]{}, 103));
                return false;
            }
            // Проверяем, начинается ли файл с 'ftypavif'
            return header[4] == 'f' &&
                    header[5] == 't' &&
                    header[6] == 'y' &&
                    header[7] == 'p' &&
                    (header[8] == 'a' || header[9] == 'v') &&
                    header[10] == 'i' &&
                    header[11] == 'f';
        }
        catch (Exception ex) {
            Logger.logError(ex.getMessage(), ex);
            return false;
        }
        finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ex) {
                    Logger.logError(ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Returns null for a null, missing or unsupported file; otherwise builds the drawable from the
     * file with the given id.
     */
    public static FileAnimatedDrawable loadFileInfo(File file, String imageID) {
        return (file != null && file.exists() && ImageFormatChecker.isSupportedFormat(file)) ? FileAnimatedDrawable.fromFile(file, imageID) : null;
    }

    /**
     * Two-pass decode: the first pass reads only the bounds, then the file is decoded again with
     * the sample size taken from the target.
     */
    public static Bitmap decodeScaled(String path, ImageView imageView) {
        long starttime = System.currentTimeMillis();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first pass allocates no pixels and only fills outWidth
        // and outHeight.
        options.inJustDecodeBounds = true;
        // Since the same options object is reused, RGB_565 also applies to the real decode: two
        // bytes per pixel and no alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(path, options);

        // 2. Вычислить размер, на который нужно сжать изображение
        TargetSize targetSize = computeTargetSize(imageView, options.outWidth, options.outHeight);
        options.inSampleSize = sampleSizeFor(options, targetSize.getWidth(), targetSize.getHeight());
        // Must be cleared before the second pass, which would otherwise return no bitmap.
        options.inJustDecodeBounds = false;
        Bitmap result  = BitmapFactory.decodeFile(path, options);

        // Масштабировать если разрешение изображения больше чем у ImageView и есть шанс нарушить пропорции
        if (targetSize.aspectFixed) {
            result = scaleBitmap(result, targetSize.getWidth(), targetSize.getHeight());
        }

        // Timing is reported only for a successful decode while the config is pending. The cost is
        // capped at 1000 ms and sent in 10 ms units, so the value is 0 to 100, and the third
        // argument is 2 here and 3 on the AVIF path.
        if (result != null && ConfigManager.getInstance().isPending()) {
            long costTime = System.currentTimeMillis() - starttime;
            if (costTime > 1000) {
                costTime = 1000;
            }
            EventReporter.reportWithExtra(9130066, null, 2, (int) (costTime / 10), null);
        }

        return result;
    }

    /**
     * Returns null without reading the file when the config is not ready or its limit is exceeded.
     * Otherwise it reads the whole file into memory, decodes the first image, downscales by the
     * sample factor and, when needed, resizes to the exact target.
     */
    public static Bitmap decodeAvif(File file, ImageView imageView) {
        if (!ConfigManager.getInstance().isReady() || ConfigManager.getInstance().isLimitExceeded()) {
            return null;
        }

        Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 18), StringDecryptor.decodeAndDecrypt(new byte[]{}, 120));
        long starttime = System.currentTimeMillis();
        AvifDecoder decoder = null;
        AvifImage img = null;
        try {
            decoder = AvifDecoder.fromByteArray(readFileBytes(file));
            // A nonzero result from nextImage counts as a failure, like a thrown exception, and
            // both increment the config counter.
            if (decoder.nextImage() != 0) {
                Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 60), XorStringDecoder.decodeXor(new byte[]{}, 90) + decoder.getDiag());
                ConfigManager.getInstance().incrementCounter();
                return null;
            }

            int imgWidth = decoder.getWidth();
            int imgHeight = decoder.getHeight();

            // 2. Вычислить размер, на который нужно сжать изображение
            TargetSize targetSize = computeTargetSize(imageView, imgWidth, imgHeight);
            int scale = calcSampleSize(imgWidth, imgHeight, targetSize.getWidth(), targetSize.getHeight());
            // calcSampleSize already returns at least 1 for positive targets; this guard keeps the
            // divisions below from ever using zero.
            if (scale < 1) {
                scale = 1;
            }

            // 3. Декодировать с учетом сжатия, чтобы не расходовать память
            img = decoder.getScaledImage(imgWidth / scale, imgHeight / scale);
            Bitmap result = img.getBitmap(true);

            // Масштабировать если разрешение изображения больше чем у ImageView и есть шанс исказить пропорции
            if (targetSize.aspectFixed) {
               result = scaleBitmap(result, targetSize.getWidth(), targetSize.getHeight());
            }

            // Timing here is gated on isBlocked rather than isPending as in decodeScaled, and is
            // tagged 3.
            if (result != null && ConfigManager.getInstance().isBlocked()) {
                long costTime = System.currentTimeMillis() - starttime;
                if (costTime > 1000) {
                    costTime = 1000;
                }
                EventReporter.reportWithExtra(9130066, null, 3, (int) (costTime / 10), null);
            }

            Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 41), XorStringDecoder.decodeXor(new byte[]{}, 82));
            // Success resets the same counter that failures increment.
            ConfigManager.getInstance().resetCounter();
            return  result;
        } catch (Exception e) {
            Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 250), StringDecryptor.decodeAndDecrypt(new byte[]{}, 152) + e);
            ConfigManager.getInstance().incrementCounter();
            return null;
        }
        finally {
            // The finally block runs on every exit, success included, so the decoder is reset and
            // destroyed and the scaled image destroyed each time.
            if (decoder != null) {
                decoder.reset();
                decoder.destroy();
            }
            if (img != null) {
                img.destroy();
            }
        }
    }

    /**
     * Reads in 16 KB chunks until end of stream and returns a copy of the collected bytes, so the
     * whole file sits in memory. Open and read errors propagate to the caller, and a failed close
     * is ignored.
     */
    public static byte[] readFileBytes(File file) throws IOException {
        InputStream stream = new BufferedInputStream(new FileInputStream(file));
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = stream.read(buffer);
                if (read == -1) {
                    break;
                }
                output.write(buffer, 0, read);
            }
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
                // the bytes read so far are still usable
            }
        }
        // Closing a ByteArrayOutputStream has no effect; its bytes stay readable.
        output.close();
        return output.toByteArray();
    }

    /**
     * Returns null for files that fail isGif. Otherwise it reads the whole file in 1 KB chunks and
     * decodes it as a Movie. Any Throwable, out-of-memory included, is logged and gives null. A
     * movie with zero width or height is also rejected.
     */
    public static Movie decodeGif(File file) {
        long startTime = System.currentTimeMillis();
        boolean isGifFile = isGif(file);
        Movie movie = null;
        if (isGifFile) {
            FileInputStream fileInputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                byteArrayOutputStream = new ByteArrayOutputStream(1024);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    // Stops on -1 at end of stream, and also on a zero-length read.
                    if (read <= 0) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                byteArrayOutputStream.flush();
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                movie = Movie.decodeByteArray(byteArray, 0, byteArray.length);
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    Logger.logError(e.getMessage(), e);
                }
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e) {
                    Logger.logError(e.getMessage(), e);
                }
            } catch (Throwable error) {
                Logger.logError(XorStringDecoder.decodeXor(new byte[]{}, 158) + error.getMessage(), error);
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Exception e) {
                        Logger.logError(e.getMessage(), e);
                    }
                }
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception e) {
                        Logger.logError(e.getMessage(), e);
                    }
                }
            }
            if (movie != null) {
                long endTime = System.currentTimeMillis();
                // File size in kilobytes, used only for the log line below.
                float length = ((float)file.length()) / 1024.0f;
                int width = movie.width();
                int height = movie.height();
                Logger.logInfo(String.format(StringDecryptor.decodeAndDecrypt(new byte[]{}, 164), length, width, height, movie.duration(), (endTime - startTime), file.getAbsoluteFile()));
                // Zero-sized movies are logged and replaced by null, so callers get either a movie
                // with real dimensions or null.
                if (width != 0 && height != 0) {
                    return movie;
                }
                Logger.logMessage(XorStringDecoder.decodeXor(new byte[]{}, 45) + width + StringDecryptor.decodeAndDecrypt(new byte[]{}, 92) + height);
                return null;
            }
        }
        return movie;
    }
}
