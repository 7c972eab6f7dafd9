package de.pelbedor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.veltavo.fusion.mobile.AppContainer;

/**
 * Scales a bitmap to the given size and box-blurs its bottom strip of blurHeight pixels off the
 * main thread. The result is cached under the cache key and handed to the callback on the main
 * thread.
 */
public class ImageBlurTask extends AsyncTask<Bitmap, Void, Bitmap> {

    private static final int RADIUS = 8;

    private String cacheKey;
    private int blurHeight;
    private int width;
    private int height;
    private BitmapCallback callback;

    public ImageBlurTask(Context context) {
    }

    public ImageBlurTask setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public ImageBlurTask setBlurHeight(int blurHeight) {
        this.blurHeight = blurHeight;
        return this;
    }

    public ImageBlurTask setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageBlurTask setCallback(BitmapCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected Bitmap doInBackground(Bitmap... bitmaps) {
        Bitmap result = Bitmap.createScaledBitmap(bitmaps[0], width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int strip = Math.min(blurHeight, height);
        int top = height - strip;
        int[] pixels = new int[width * strip];
        result.getPixels(pixels, 0, width, 0, top, width, strip);
        result.setPixels(boxBlur(pixels, width, strip), 0, width, 0, top, width, strip);
        return result;
    }

    /**
     * Each pixel becomes the mean of the pixels within RADIUS of it, first along rows, then along
     * columns.
     */
    private static int[] boxBlur(int[] pixels, int w, int h) {
        int[] rows = new int[pixels.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                rows[y * w + x] = mean(pixels, y * w, 1, x, w);
            }
        }
        int[] result = new int[pixels.length];
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                result[y * w + x] = mean(rows, x, w, y, h);
            }
        }
        return result;
    }

    /**
     * Mean colour of the line that starts at offset with the given step, around index i of count.
     */
    private static int mean(int[] pixels, int offset, int step, int i, int count) {
        int from = Math.max(0, i - RADIUS);
        int to = Math.min(count - 1, i + RADIUS);
        int a = 0, r = 0, g = 0, b = 0;
        for (int j = from; j <= to; j++) {
            int c = pixels[offset + j * step];
            a += c >>> 24;
            r += (c >> 16) & 0xff;
            g += (c >> 8) & 0xff;
            b += c & 0xff;
        }
        int n = to - from + 1;
        return (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        AppContainer.getImageCache().putBitmap(cacheKey, bitmap);
        callback.onBitmapReady(bitmap);
    }
}
