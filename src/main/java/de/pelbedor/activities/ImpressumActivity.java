/*
 * Shows the "text-agb" string from AppConfig, left-aligned, in the text view of TextBaseActivity,
 * set after super.onCreate has run.
 */
package de.pelbedor.activities;

import android.os.Bundle;
import android.view.Gravity;

import com.veltavo.fusion.mobile.AppConfig;
import com.veltavo.fusion.mobile.util.LogUtil;

public class ImpressumActivity extends TextBaseActivity {

    private static final String TAG = ImpressumActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.e(TAG, "oncreate");
        super.onCreate(savedInstanceState);
        textView.setGravity(Gravity.LEFT);
        textView.setText(AppConfig.getString("text-agb"));
    }
}
