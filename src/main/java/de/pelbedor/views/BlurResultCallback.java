package de.pelbedor.views;

import android.graphics.Bitmap;

import de.pelbedor.utils.BitmapCallback;

/**
 * Hands the finished blur to the row. onImageLoaded only starts the blur when blurredImage exists.
 */
class BlurResultCallback implements BitmapCallback {


    final FeedItemView owner;

    BlurResultCallback(final FeedItemView view){
        owner = view;

    }


    @Override
    public void onBitmapReady(Bitmap bitmap) {
        owner.blurredImage.setoriginalImage(bitmap);
    }
}
