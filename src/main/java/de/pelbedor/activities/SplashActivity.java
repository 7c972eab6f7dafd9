/*
 * Shows a centred status text while one string request fetches the config. ConfigLoadListener
 * receives both the success and the error of that request and calls openHome or showLoadError
 * here.
 */
package de.pelbedor.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.veltavo.fusion.mobile.AppConstants;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.util.DeviceUtil;
import com.veltavo.fusion.widgets.TextViewCompRegular;
import com.dni.vod.dmax.de.R;

/**
 * Launcher: loads the config and the branding's icons, then opens the home screen. Without the
 * backend it says so and stays.
 */
public class SplashActivity extends Activity {

    private TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusView = new TextViewCompRegular(this);
        statusView.setGravity(Gravity.CENTER);
        setContentView(statusView);

        ConfigLoadListener listener = new ConfigLoadListener(this);
        AppContainer.getRequestQueue().add(
                new StringRequest(DeviceUtil.createUrl(AppConstants.CONFIG_INIT_PATH), listener, listener));
    }

    final void openHome() {
        startActivity(new Intent(this, FeaturedActivity.class));
        // Finishing removes the splash, so back from the home screen does not return to it.
        finish();
    }

    final void showLoadError() {
        // Only the message changes; no retry starts, so the screen stays until the user leaves.
        statusView.setText(R.string.text_no_network);
    }
}
