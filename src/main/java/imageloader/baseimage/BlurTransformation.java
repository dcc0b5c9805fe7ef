/*
 * Glide bitmap transformation that copies the source pixels into an int array, blurs them with
 * alternating row and column box passes, and writes them into a bitmap from Glide's pool. Its
 * radius feeds the cache key, equals and hashCode alike.
 */
package imageloader.baseimage;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Blurs the bitmap with three passes of a box blur of the given radius in each direction, which
 * comes close to a gaussian blur. A radius below 1 leaves the image as it is.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "imageloader.baseimage.BlurTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    private final int radius;

    public BlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(width, height, config);
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        if (radius > 0) {
            int[] tmp = new int[pixels.length];
            // Each pass blurs rows from pixels into tmp, then columns from tmp back into pixels,
            // so pixels holds the current image after every pass.
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, tmp, width, height, radius, true);
                boxBlur(tmp, pixels, width, height, radius, false);
            }
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One box pass along rows (horizontal) or columns, each channel averaged over 2r+1 pixels,
     * with the edge pixels repeated beyond the border.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int len = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        // div counts every window slot, clamped repeats included, so border averages lean toward
        // the edge pixel.
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            // A row starts at line*width and steps by 1; a column starts at index line in row 0
            // and steps by width.
            int start = horizontal ? line * width : line;
            int a = 0, red = 0, g = 0, b = 0;
            // Primes the window centred on position 0. Example, r=2 over one channel 10,20,30:
            // indices -2..2 clamp to 0,0,0,1,2, summing 80, so out[0] is 80/5=16.
            for (int i = -r; i <= r; i++) {
                int p = in[start + clamp(i, len) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[start + i * step] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                // Slides the window from i to i+1 by dropping index i-r and adding i+r+1; in the
                // example 80-10+30=100, so the next output is 20.
                int pOut = in[start + clamp(i - r, len) * step];
                int pIn = in[start + clamp(i + r + 1, len) * step];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius as four big-endian bytes keeps blurs of different radii in separate disk
        // cache entries.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000;
    }
}
