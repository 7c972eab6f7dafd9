package com.veltavo.fusion.mobile.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.veltavo.fusion.mobile.AppConstants;

import java.util.ArrayList;
import java.util.List;

public final class DeviceUtil {

    private static final int TABLET_MIN_WIDTH_DP = 600;

    /**
     * The system property that points the app at another backend; BASE_URL when unset.
     */
    public static final String BACKEND_URL_PROPERTY = "backend.url";

    private DeviceUtil() {
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }

    public static String createUrl(String path) {
        return System.getProperty(BACKEND_URL_PROPERTY, AppConstants.BASE_URL) + path;
    }

    /**
     * Every view under parent, at any depth, whose tag equals the given one.
     */
    public static List<View> findViewsWithTag(ViewGroup parent, Object tag) {
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (tag.equals(child.getTag())) {
                views.add(child);
            }
            if (child instanceof ViewGroup) {
                views.addAll(findViewsWithTag((ViewGroup) child, tag));
            }
        }
        return views;
    }
}
