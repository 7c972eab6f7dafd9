/*
 * Holds branding data (a timestamp, named color strings, icon URLs and the menu screen list) and
 * turns color names into packed ARGB ints on request. Each color string is parsed at most once and
 * then kept in a private cache.
 */
package com.veltavo.fusion.mobile.data;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.veltavo.fusion.mobile.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Branding {
	
	private final static String TAG = Branding.class.getSimpleName();

    public int ts;
	private Map<String, String> colors;
    public Map<String, String> icons;

    private List<Screen> screens;

    private final static int INITIAL_HASH_SIZE = 16;

	/**
	 * Cache of parsed colors keyed by color name. It is filled lazily by getColor and never
	 * cleared.
	 */
	private final Map<String, Integer> mColor;
	private final Map<String, Bitmap> mIcons;
    
    public Branding() {
    	mColor = new HashMap<String, Integer>(INITIAL_HASH_SIZE);
    	mIcons = new HashMap<String, Bitmap>(INITIAL_HASH_SIZE);
    }

	/**
	 * Checks the cache first, then parses the raw string from colors and stores the result. For
	 * example, "#FF0000" becomes opaque red on the first call and later calls skip parsing.
	 * Unknown names log an error and return black without caching it.
	 */
	public int getColor(String index) {
        int color;
		if (mColor.containsKey(index)) {
            color = mColor.get(index);
        } else if (colors.containsKey(index)) {
            color = Color.parseColor(colors.get(index));
            mColor.put(index, color);
        } else {
            LogUtil.e(TAG, "getColor notfound");
            color = Color.BLACK;
        }
        return color;
    }

    public String getIconUrl(String key) {
        return icons.get(key);
    }
    
    public List<Screen> getMenu() {
        return screens;
    }

	@Override
	public String toString() {
		return "Branding[screens: "  + screens + "]";
	}
}
