package com.android.volley;

import android.graphics.Bitmap;

/**
 * The app's own callbacks of an item image load (not part of Volley).
 */
public interface ImageLoadedListener {

    void onImageLoaded(Bitmap bitmap);

    void onImageLoadError(VolleyError error);

    /**
     * The image is not cached and is being fetched.
     */
    void onCacheMiss();
}
