/*
 * Plays a decoded GIF Movie as an Android drawable. start records a start time and sets running.
 * Each draw sets the movie's time to the elapsed time modulo its duration and scales it to the
 * bounds. While running, draw invalidates itself to ask for the next frame. After stop, the next
 * draw shows time 0 and asks for no more frames.
 */
package app.drawable.file;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.File;

import ad.viewcapture.ImageDecoder;

/**
 * A drawable that plays an animated image (GIF) read from a file.
 */
public class FileAnimatedDrawable extends Drawable implements Animatable {
    public final Movie movie;
    public final String imageId;
    /**
     * Uptime in milliseconds when start was last called; frame times are measured from here.
     */
    private long start;
    private boolean running;

    public FileAnimatedDrawable(Movie movie, String imageId) {
        this.movie = movie;
        this.imageId = imageId;
    }

    /** The drawable of the file, or null when it does not decode. */
    public static FileAnimatedDrawable fromFile(File file, String imageId) {
        Movie movie = ImageDecoder.decodeGif(file);
        return movie == null ? null : new FileAnimatedDrawable(movie, imageId);
    }

    @Override
    public void draw(Canvas canvas) {
        int duration = movie.duration();
        long now = SystemClock.uptimeMillis();
        // Wraps the elapsed time into one loop: a 1000 ms movie with 2500 ms since start gets time
        // 500. A zero duration or a stopped drawable gets time 0.
        movie.setTime(running && duration > 0 ? (int) ((now - start) % duration) : 0);
        canvas.save();
        canvas.scale((float) getBounds().width() / movie.width(), (float) getBounds().height() / movie.height());
        movie.draw(canvas, getBounds().left, getBounds().top);
        canvas.restore();
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return movie.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return movie.height();
    }

    @Override
    public void start() {
        start = SystemClock.uptimeMillis();
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
