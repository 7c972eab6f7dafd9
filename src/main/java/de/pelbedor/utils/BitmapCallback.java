/*
 * Receives a finished bitmap; ImageBlurTask calls it once the result is cached.
 */
package de.pelbedor.utils;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
