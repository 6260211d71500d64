/*
 * Blurs and crops Android bitmaps. blur and its background wrapper blurAsync run a two-pass stack
 * blur in Java on a scaled, mutable copy. A horizontal pass writes each row's averaged RGB into
 * three scratch arrays. A vertical pass then reads those arrays and writes back into the pixel
 * buffer, keeping each pixel's alpha. centerCrop scales and centers a bitmap to fill a target
 * size, and renderScriptBlur uses the platform's ScriptIntrinsicBlur instead of the Java loops.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;
import app.logging.TaggedLog;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.vivo.mobilead.util.thread.SafeRunnable;

import java.lang.reflect.Array;

public class BitmapUtils {

    /**
     * blurAsync calls onSuccess with the blurred copy, or onFailure in three cases: the input is
     * null or recycled, the blur returns null, or something throws.
     */
    public static interface BlurCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }

    /**
     * Delegates to stackBlur, which writes only into a new copy, so the input's pixels are left as
     * they are. The result has the scaled size: a 200x100 input with scale 0.25 gives a 50x25
     * result. It is null when radius is below 1.
     */
    public static Bitmap blur(Bitmap bitmap, float scale, int radius) {
        return stackBlur(bitmap, scale, radius);
    }

    // Stack blur on the RGB channels of a scaled copy; the alpha channel is kept.
    private static Bitmap stackBlur(Bitmap bitmap, float scale, int radius) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), false);
        // The scaled bitmap may be immutable, so a mutable copy is taken to receive setPixels at
        // the end.
        Bitmap result = scaled.copy(scaled.getConfig(), true);
        // A radius below 1 yields null, which blurAsync reports as onFailure.
        if (radius < 1) {
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        int lastColumn = width - 1;
        int lastRow = height - 1;
        // The stack holds every pixel of the sliding window: radius 3 gives 7 entries.
        int stackSize = (radius * 2) + 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        int[] edges = new int[Math.max(width, height)];
        // halfStack equals radius + 1. weightSum is the total of the triangular weights
        // 1..radius+1..1 used below: for radius 3 that is 1+2+3+4+3+2+1 = 16 = 4 * 4.
        int halfStack = (stackSize + 1) >> 1;
        int weightSum = halfStack * halfStack;
        // A weighted sum of 8-bit values is at most 255 * weightSum, which is below tableSize. So
        // divideTable[sum] replaces one division per channel: with weightSum 16, entry 40 holds 2.
        int tableSize = weightSum * 256;
        int[] divideTable = new int[tableSize];
        for (int index = 0; index < tableSize; index++) {
            divideTable[index] = index / weightSum;
        }
        // Ring buffer of the window's RGB values, three ints per position, reused by both passes.
        int[][] stack = (int[][]) Array.newInstance(int.class, new int[]{stackSize, 3});
        int pixelIndex = 0;
        int rowOffset = 0;
        // Horizontal pass
        for (int y = 0; y < height; y++) {
            int outRed = 0;
            int outGreen = 0;
            int inRed = 0;
            int inGreen = 0;
            int inBlue = 0;
            int outBlue = 0;
            int blueSum = 0;
            int greenSum = 0;
            int redSum = 0;
            // Seeds the window for this row. Offsets left of the row start reuse the first pixel
            // because the index is clamped to 0..lastColumn. The weighted sums get the triangle
            // weights, the outgoing sums collect the center and left half, and the incoming sums
            // collect the right half.
            for (int offset = -radius; offset <= radius; offset++) {
                int pixel = pixels[pixelIndex + Math.min(lastColumn, Math.max(offset, 0))];
                int[] entry = stack[offset + radius];
                entry[0] = (pixel & 16711680) >> 16;
                entry[1] = (pixel & 65280) >> 8;
                entry[2] = pixel & 255;
                int weight = (radius + 1) - Math.abs(offset);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += weight * entry[2];
                if (offset > 0) {
                    inRed += entry[0];
                    inGreen += entry[1];
                    inBlue += entry[2];
                } else {
                    outRed += entry[0];
                    outGreen += entry[1];
                    outBlue += entry[2];
                }
            }
            int rowStackSize = stackSize;
            int rowIndex = pixelIndex;
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                // Writes the averaged value for x, then slides the window one pixel right.
                // Subtracting the outgoing sum lowers every left-side weight by one.
                reds[rowIndex] = divideTable[redSum];
                greens[rowIndex] = divideTable[greenSum];
                blues[rowIndex] = divideTable[blueSum];
                redSum -= outRed;
                greenSum -= outGreen;
                blueSum -= outBlue;
                // This slot holds the leftmost pixel of the window. It is removed from the
                // outgoing sum and overwritten with the pixel entering on the right.
                int[] entry = stack[((stackPointer - radius) + rowStackSize) % rowStackSize];
                outRed -= entry[0];
                outGreen -= entry[1];
                outBlue -= entry[2];
                // The entering column x + radius + 1, clamped to the last column, is the same for
                // every row. It is therefore computed once on the first row and cached in edges.
                if (y == 0) {
                    edges[x] = Math.min(x + radius + 1, lastColumn);
                }
                int pixel = pixels[rowOffset + edges[x]];
                entry[0] = (pixel & 16711680) >> 16;
                entry[1] = (pixel & 65280) >> 8;
                entry[2] = pixel & 255;
                inRed += entry[0];
                inGreen += entry[1];
                inBlue += entry[2];
                // Adding the incoming sum raises every right-side weight by one, which completes
                // the slide.
                redSum += inRed;
                greenSum += inGreen;
                blueSum += inBlue;
                // The new center moves from the incoming half of the window to the outgoing half.
                stackPointer = (stackPointer + 1) % rowStackSize;
                int[] nextEntry = stack[stackPointer % rowStackSize];
                outRed += nextEntry[0];
                outGreen += nextEntry[1];
                outBlue += nextEntry[2];
                inRed -= nextEntry[0];
                inGreen -= nextEntry[1];
                inBlue -= nextEntry[2];
                rowIndex++;
            }
            rowOffset += width;
            pixelIndex = rowIndex;
            stackSize = rowStackSize;
        }
        // Vertical pass
        for (int x = 0; x < width; x++) {
            int blurRadius = radius;
            int columnStackSize = stackSize;
            int firstOffset = -blurRadius;
            int rowStart = firstOffset * width;
            int outRed = 0;
            int outGreen = 0;
            int outBlue = 0;
            int inBlue = 0;
            int inRed = 0;
            int inGreen = 0;
            int blueSum = 0;
            int greenSum = 0;
            int redSum = 0;
            // rowStart begins radius rows above the column, and Math.max clamps those rows to row
            // 0. It stops advancing once offset reaches lastRow. In a 2-row image with radius 3,
            // offsets -3 to 0 read row 0 and offsets 1 to 3 read row 1.
            for (int offset = firstOffset; offset <= blurRadius; offset++) {
                int sourceIndex = (Math.max(0, rowStart) + x) * 1;
                stack[offset + blurRadius][0] = reds[sourceIndex];
                stack[offset + blurRadius][1] = greens[sourceIndex];
                stack[offset + blurRadius][2] = blues[sourceIndex];
                int weight = (blurRadius + 1) - Math.abs(offset);
                redSum += reds[sourceIndex] * weight;
                greenSum += greens[sourceIndex] * weight;
                blueSum += weight * blues[sourceIndex];
                if (offset > 0) {
                    inRed += stack[offset + blurRadius][0];
                    inGreen += stack[offset + blurRadius][1];
                    inBlue += stack[offset + blurRadius][2];
                } else {
                    outRed += stack[offset + blurRadius][0];
                    outGreen += stack[offset + blurRadius][1];
                    outBlue += stack[offset + blurRadius][2];
                }
                if (offset < lastRow) {
                    rowStart += width;
                }
            }
            int stackPointer = blurRadius;
            int targetIndex = x;
            for (int y = 0; y < height; y++) {
                // The mask keeps the pixel's original alpha byte and replaces its RGB with the
                // blurred values.
                pixels[targetIndex] = (pixels[targetIndex] & ~0xffffff) | (divideTable[redSum] << 16) | (divideTable[greenSum] << 8) | divideTable[blueSum];
                redSum -= outRed;
                greenSum -= outGreen;
                blueSum -= outBlue;
                int[] entry = stack[((stackPointer - blurRadius) + columnStackSize) % columnStackSize];
                outRed -= entry[0];
                outGreen -= entry[1];
                outBlue -= entry[2];
                if (x == 0) {
                    // Caches the start index of row y + radius + 1, clamped to the last row. edges
                    // is sized for the larger dimension, so the horizontal pass's entries can be
                    // overwritten here.
                    edges[y] = Math.min(y + blurRadius + 1, lastRow) * width;
                }
                int edgeIndex = edges[y] + x;
                entry[0] = reds[edgeIndex];
                entry[1] = greens[edgeIndex];
                entry[2] = blues[edgeIndex];
                inRed += reds[edgeIndex];
                inGreen += greens[edgeIndex];
                inBlue += blues[edgeIndex];
                redSum += inRed;
                greenSum += inGreen;
                blueSum += inBlue;
                stackPointer = (stackPointer + 1) % columnStackSize;
                int[] nextEntry = stack[stackPointer];
                outRed += nextEntry[0];
                outGreen += nextEntry[1];
                outBlue += nextEntry[2];
                inRed -= nextEntry[0];
                inGreen -= nextEntry[1];
                inBlue -= nextEntry[2];
                targetIndex += width;
            }
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Runs blur through AsyncExecutor.executeCached and delivers the outcome through
     * AsyncExecutor.postToMainThread. A null callback is accepted, and then nothing is reported.
     */
    public static void blurAsync(final Bitmap bitmap, final float scale, final int radius, final BlurCallback blurCallback) {
        AsyncExecutor.executeCached(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Checked on the worker before blurring, because a recycled bitmap cannot be
                    // read.
                    if (bitmap == null || bitmap.isRecycled()) {
                        AsyncExecutor.postToMainThread(new SafeRunnable() {
                            @Override
                            public void safelyRun() {
                                if (blurCallback != null) {
                                    blurCallback.onFailure();
                                }
                            }
                        });
                        return;
                    }
                    final Bitmap blurred = BitmapUtils.blur(bitmap, scale, radius);
                    AsyncExecutor.postToMainThread(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if (blurred == null) {
                                if (blurCallback != null) {
                                    blurCallback.onFailure();
                                }
                            } else if (blurCallback != null) {
                                blurCallback.onSuccess(blurred);
                            }
                        }
                    });
                } catch (Throwable e) {
                    // Any Throwable from the blur, including errors such as running out of memory,
                    // is logged and turned into onFailure.
                    StringBuilder messageBuilder = new StringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 202));
                    String message = e.getMessage();
                    TaggedLog.debug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 122), messageBuilder.append(message).toString());
                    AsyncExecutor.postToMainThread(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if (blurCallback != null) {
                                blurCallback.onFailure();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Scales the bitmap uniformly so it covers targetWidth by targetHeight, centers it, and drops
     * the overflow. When the size already matches, it returns the same instance, not a copy.
     */
    public static Bitmap centerCrop(Bitmap bitmap, int targetWidth, int targetHeight) {
        float scale;
        float dy;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == targetWidth && height == targetHeight) {
            return bitmap;
        }
        Bitmap cropped = Bitmap.createBitmap(targetWidth, targetHeight, bitmap.getConfig());
        float dx = 0.0f;
        // Cross-multiplying compares aspect ratios without division. For a 400x200 source and a
        // 100x100 target, 40000 > 20000, so scale = 100 / 200 = 0.5. The scaled width is then 200,
        // and dx = (100 - 200) * 0.5 = -50, trimming 50 pixels from each side.
        if (width * targetHeight > targetWidth * height) {
            scale = (float) targetHeight / height;
            dy = 0.0f;
            dx = (targetWidth - width * scale) * 0.5f;
        } else {
            scale = (float) targetWidth / width;
            dy = (targetHeight - height * scale) * 0.5f;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels.
        matrix.postTranslate(Math.round(dx), Math.round(dy));
        Canvas canvas = new Canvas(cropped);
        canvas.drawBitmap(bitmap, matrix, null);
        // Detaches the target bitmap from the canvas before returning it.
        canvas.setBitmap(null);
        return cropped;
    }

    /**
     * Blurs a mutable copy of bitmap with ScriptIntrinsicBlur, which needs API level 17, into a
     * new ARGB_8888 bitmap of width by height. Returns null for a null context or bitmap, or when
     * any step throws, such as a radius outside the range ScriptIntrinsicBlur accepts.
     */
    @TargetApi(17)
    public static Bitmap renderScriptBlur(Context context, Bitmap bitmap, int radius, int width, int height) {
        if (context != null && bitmap != null) {
            try {
                Bitmap input = bitmap.copy(bitmap.getConfig(), true);
                Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                RenderScript renderScript = RenderScript.create(context.getApplicationContext());
                Allocation inputAllocation = Allocation.createFromBitmap(renderScript, input);
                Allocation outputAllocation = Allocation.createFromBitmap(renderScript, output);
                // U8_4 means four unsigned bytes per pixel, matching ARGB_8888.
                ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                blurScript.setRadius(radius);
                blurScript.setInput(inputAllocation);
                blurScript.forEach(outputAllocation);
                // Copies the computed allocation back into the output bitmap, then releases the
                // input copy and the RenderScript context.
                outputAllocation.copyTo(output);
                input.recycle();
                renderScript.destroy();
                return output;
            } catch (Throwable e) {
                return null;
            }
        } else {
            return null;
        }
    }
}
