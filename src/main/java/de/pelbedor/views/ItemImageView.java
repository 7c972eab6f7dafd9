package de.pelbedor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.ImageLoadedListener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.data.IFeedItem;

/**
 * Shows a feed item's image, loaded through the app's image loader at the view's size. The load
 * starts when the view gets its size or on loadForSize.
 */
public class ItemImageView extends ImageView {

    private IFeedItem item;
    private ImageLoadedListener loadedListener;
    private ImageLoader.ImageContainer request;
    private String cacheKey;

    public ItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(IFeedItem item) {
        this.item = item;
    }

    public void setLoadedListener(ImageLoadedListener listener) {
        loadedListener = listener;
    }

    /**
     * The key the shown image is known by: its URL and the size it was loaded for.
     */
    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * Loads the item's image scaled to fit the size; a load still running for an earlier item
     * is cancelled.
     */
    public void loadForSize(int width, int height) {
        if (request != null) {
            request.cancelRequest();
        }
        String url = item.getImageUrl();
        cacheKey = url + "#" + width + "x" + height;
        request = AppContainer.getImageLoader().get(url, new ImageResponseListener(this), width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (item != null && w > 0 && h > 0) {
            loadForSize(w, h);
        }
    }

    /**
     * An immediate answer without a bitmap means the image is not cached and is being fetched.
     */
    final void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.getBitmap();
        if (bitmap != null) {
            setImageBitmap(bitmap);
            loadedListener.onImageLoaded(bitmap);
        } else if (isImmediate) {
            setImageDrawable(null);
            loadedListener.onCacheMiss();
        }
    }

    final void onError(VolleyError error) {
        loadedListener.onImageLoadError(error);
    }
}
