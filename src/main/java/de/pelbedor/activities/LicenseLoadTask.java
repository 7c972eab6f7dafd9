package de.pelbedor.activities;

import android.os.AsyncTask;

import com.veltavo.fusion.mobile.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads the licence file from the assets off the main thread, then shows it in the activity's
 * text view and marks it loaded. A file that cannot be read shows as empty text.
 */
class LicenseLoadTask extends AsyncTask<Void, Void, String> {

    private static final String TAG = LicenseLoadTask.class.getSimpleName();

    final AcknowledgementsActivity activity;

    LicenseLoadTask(AcknowledgementsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                activity.getAssets().open(AcknowledgementsActivity.LICENSE_FILE_NAME), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "Cannot read " + AcknowledgementsActivity.LICENSE_FILE_NAME + ": " + e.getMessage());
        }
        return text.toString();
    }

    @Override
    protected void onPostExecute(String text) {
        activity.textView.setText(text);
        activity.setLoaded(true);
    }
}
