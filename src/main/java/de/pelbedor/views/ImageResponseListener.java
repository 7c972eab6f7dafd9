/*
 * Forwards the Volley image loader's answers to ItemImageView's onResponse and onError.
 * loadForSize creates a new instance for each load.
 */
package de.pelbedor.views;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Passes the image loader's answers to the ItemImageView that asked.
 */
class ImageResponseListener implements ImageLoader.ImageListener {

    final ItemImageView owner;

    ImageResponseListener(ItemImageView owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // isImmediate is passed on so the view can tell a cache miss from an answer that arrives
        // later.
        owner.onResponse(response, isImmediate);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.onError(error);
    }
}
