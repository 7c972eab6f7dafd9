package de.pelbedor.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.util.LogUtil;

import de.pelbedor.utils.CustomApplication;

/**
 * Binds the fetched config, then loads the branding's icons; once they are in, the app is
 * initialised and the splash opens the home screen.
 */
class ConfigLoadListener implements Response.Listener<String>, Response.ErrorListener, Runnable {

    final SplashActivity activity;

    ConfigLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String json) {
        AppContainer.loadConfig(json);
        AppContainer.getBrandingResources().load(AppContainer.getAppSettings().getBranding(), this);
    }

    @Override
    public void run() {
        CustomApplication.onConfigLoaded();
        activity.openHome();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.e("ConfigLoadListener", "config: " + error);
        activity.showLoadError();
    }
}
