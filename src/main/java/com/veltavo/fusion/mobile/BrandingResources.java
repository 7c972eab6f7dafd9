package com.veltavo.fusion.mobile;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageRequest;
import com.veltavo.fusion.mobile.data.Branding;
import com.veltavo.fusion.mobile.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Icon bitmaps of the branding, by icon key. A key the branding has no icon for gives null.
 */
public class BrandingResources {

    private final Map<String, Bitmap> images = new HashMap<String, Bitmap>();
    private int pending;
    private Runnable doneCallback;

    public Bitmap getImage(String key) {
        return images.get(key);
    }

    /**
     * Fetches every icon of the branding; done runs once all of them have loaded or failed.
     */
    public void load(Branding branding, Runnable done) {
        images.clear();
        doneCallback = done;
        pending = branding.icons.size();
        if (pending == 0) {
            done.run();
        }
        for (Map.Entry<String, String> icon : branding.icons.entrySet()) {
            IconLoadListener listener = new IconLoadListener(this, icon.getKey());
            AppContainer.getRequestQueue().add(new ImageRequest(DeviceUtil.createUrl(icon.getValue()), listener, 0, 0,
                    ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, listener));
        }
    }

    final void iconLoaded(String key, Bitmap bitmap) {
        if (bitmap != null) {
            images.put(key, bitmap);
        }
        if (--pending == 0) {
            doneCallback.run();
        }
    }
}
