/*
 * One instance per icon key, which BrandingResources.load passes to the ImageRequest as both
 * success and error listener, so either outcome ends in one iconLoaded call for that key.
 */
package com.veltavo.fusion.mobile;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltavo.fusion.mobile.util.LogUtil;

/**
 * Hands one fetched icon, or its failure, back to the branding resources.
 */
class IconLoadListener implements Response.Listener<Bitmap>, Response.ErrorListener {

    final BrandingResources resources;
    final String key;

    IconLoadListener(BrandingResources resources, String key) {
        this.resources = resources;
        this.key = key;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        resources.iconLoaded(key, bitmap);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.e("IconLoadListener", "icon " + key + ": " + error);
        // Null stores no bitmap but still counts the pending total down, so the done callback runs
        // even when icons fail.
        resources.iconLoaded(key, null);
    }
}
