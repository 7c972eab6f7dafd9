/*
 * Shows acknowledgement text on a TextBaseActivity screen and starts a LicenseLoadTask on each
 * resume until setLoaded(true) has been called. The task is cancelled on every pause, so a load
 * cut short by leaving the screen starts again on the next resume.
 */
package de.pelbedor.activities;

import android.os.Bundle;

import com.veltavo.fusion.mobile.util.LogUtil;

public class AcknowledgementsActivity extends TextBaseActivity {

    private static final String TAG = AcknowledgementsActivity.class.getSimpleName();

    private LicenseLoadTask loadTask;
    private boolean loaded = false;

    final static String LICENSE_FILE_NAME = "license.txt";

    @Override
    public void onCreate(Bundle savedInstanceState){
        LogUtil.e(TAG, "oncreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!loaded) {
            //start process only if license file has not already been loaded
            loadTask = new LicenseLoadTask(this);
            loadTask.execute();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        loadTask.cancel(true);
    }

    /**
     * Package-visible switch that onResume checks; once set to true, later resumes start no new
     * task.
     */
    final void setLoaded(boolean value) {
        loaded = value;
    }
}
