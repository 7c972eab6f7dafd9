package de.pelbedor.views;

import android.graphics.Bitmap;

import com.veltavo.fusion.mobile.data.IFeedItem;

import de.pelbedor.utils.BitmapCallback;

/**
 * Hands the finished blur to the row while it still shows the same item. onImageLoaded only starts
 * the blur when blurredImage exists.
 */
class BlurResultCallback implements BitmapCallback {


    final FeedItemView owner;
    // The item the blur was started for; a row rebound to another item since then keeps its own.
    final IFeedItem item;

    BlurResultCallback(final FeedItemView view){
        owner = view;
        item = view.item;
    }


    @Override
    public void onBitmapReady(Bitmap bitmap) {
        if (owner.item == item) {
            owner.blurredImage.setOriginalImage(bitmap);
        }
    }
}
