// Stand-in for the QR scanner module's camera screen (com.google.zxing.activity.CaptureActivity).
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * There is no camera: the "scanned" text is the launching intent's "qr_scan_result" extra. With
 * it the screen finishes with result code 0xA1 and that text under "qr_scan_result"; without it,
 * with RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = getIntent().getStringExtra("qr_scan_result");
        if (result != null) {
            setResult(0xA1, new Intent().putExtra("qr_scan_result", result));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
