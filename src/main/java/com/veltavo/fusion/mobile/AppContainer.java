package com.veltavo.fusion.mobile;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NoCache;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.otto.Bus;

import java.lang.reflect.Modifier;

/**
 * Holds the app-wide parts: the one event bus, the config and settings from the backend, the
 * branding's icons, the image cache and the network queue.
 */
public final class AppContainer {

    private static final int IMAGE_CACHE_BYTES = 8 * 1024 * 1024;

    private static Bus bus;
    private static final ImageCache imageCache = new ImageCache(IMAGE_CACHE_BYTES);
    private static final BrandingResources brandingResources = new BrandingResources();
    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;
    private static AppConfig config;
    private static AppSettings appSettings;

    private AppContainer() {
    }

    public static Bus getBus() {
        return bus;
    }

    public static AppConfig getConfig() {
        return config;
    }

    public static AppSettings getAppSettings() {
        return appSettings;
    }

    /**
     * Binds config and settings from the same config JSON. Final fields are the classes' own
     * caches (Branding's parsed colours and bitmaps), not data.
     */
    public static void loadConfig(String json) {
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT, Modifier.FINAL)
                .create();
        config = gson.fromJson(json, AppConfig.class);
        appSettings = gson.fromJson(json, AppSettings.class);
    }

    public static BrandingResources getBrandingResources() {
        return brandingResources;
    }

    public static ImageCache getImageCache() {
        return imageCache;
    }

    /**
     * Makes the bus, the network queue and the image loader when the application starts.
     */
    public static void start() {
        bus = new Bus();
        requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        requestQueue.start();
        imageLoader = new ImageLoader(requestQueue, imageCache);
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }
}
