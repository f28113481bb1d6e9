/*
 * Asks for the camera permission when it is not yet held, then builds the QR scan dialog from the
 * three intent extras and ties the screen's life to that dialog. Control reaches showScanner by
 * one of two paths: straight from onCreate when the permission is already granted, or from the
 * permission callback once the user answers the request. A refusal finishes the activity without
 * showing the dialog.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zennenor.empoweredtls.dialog.QRCodeScanDialog;
import com.zennenor.empoweredtls.model.ModelSchedule;
import com.zennenor.empoweredtls.model.ModelScheduleNewDetails;

/**
 * Hosts the QRCodeScanDialog for the schedule and day picked in AttendanceScheduleDialog (extras
 * "modelScheduleDetails", "modelSchedule", "presentDate"), once the camera may be used; closing
 * the dialog closes the screen.
 */
public class QRCodeScanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            showScanner();
        } else {
            // Request code 1 is not checked in onRequestPermissionsResult, so any result that
            // reaches it is taken as the camera answer.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is cancelled, counts as a refusal, so the
        // screen closes instead of scanning.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showScanner();
        } else {
            finish();
        }
    }

    private void showScanner() {
        QRCodeScanDialog dialog = new QRCodeScanDialog(this,
                (ModelScheduleNewDetails) getIntent().getSerializableExtra("modelScheduleDetails"),
                (ModelSchedule) getIntent().getSerializableExtra("modelSchedule"),
                getIntent().getStringExtra("presentDate"));
        // Dismissing the dialog finishes the activity, so the screen never stays open and empty
        // behind a closed dialog.
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }
}
