/*
 * Opens the camera once the preview surface exists and tries to read a QR code in each preview
 * frame until one decodes. The decoded text is parsed as JSON and its participant is shown, or the
 * wrong-QR panel if parsing fails. OK sends an attendance record for that participant with the
 * schedule and presentDate, and the reply picks the success or fail panel. Cancel and scan again
 * hide the panels so frames are read again. The camera is released when the surface is destroyed
 * or the dialog stops, whichever comes first.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zennenor.empoweredtls.model.ModelILTInfo;
import com.zennenor.empoweredtls.model.ModelSchedule;
import com.zennenor.empoweredtls.model.ModelScheduleNewDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.HashUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Scans a participant's QR code (the JSON that QRCodeDialog shows: Id, UserId, UserName,
 * UserEmail) from the camera's preview frames, shows the participant, and on OK marks the
 * participant present on the schedule's picked day. The success, fail and wrong-QR panels tell
 * the outcome; "scan again" goes back to the camera for the next participant.
 */
public class QRCodeScanDialog extends Dialog implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.cameraView)
    SurfaceView cameraView;
    @BindView(R.id.textOr)
    AppCompatTextView textOr;
    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.line)
    View scanner;
    @BindView(R.id.userNameValue)
    AppCompatTextView userNameValue;
    @BindView(R.id.userEmailValue)
    AppCompatTextView userEmailValue;
    @BindView(R.id.btnCancel)
    AppCompatButton btnCancel;
    @BindView(R.id.btnOK)
    AppCompatButton btnOK;
    @BindView(R.id.dataLayout)
    LinearLayout dataLayout;
    @BindView(R.id.wrongQRLayout)
    LinearLayout wrongQRLayout;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.failLayout)
    LinearLayout failLayout;
    @BindView(R.id.scanLayout)
    RelativeLayout scanLayout;
    @BindView(R.id.btnScanAgain)
    AppCompatButton btnScanAgain;
    @BindView(R.id.editEnterOTP)
    AppCompatEditText editEnterOTP;
    @BindView(R.id.submitOptImg)
    AppCompatImageView submitOptImg;
    @BindView(R.id.progressAttendance)
    ProgressBar progressBar;
    @BindView(R.id.layout_top)
    RelativeLayout relativeLayoutOTP;

    /**
     * The context used for the error toast.
     */
    private final Activity activity;
    private final ModelScheduleNewDetails scheduleDetails;
    private final ModelSchedule schedule;
    private final String presentDate;
    private Camera camera;
    /** True from a decoded code until "scan again": frames are not read meanwhile. */
    private boolean scanned = false;
    /**
     * Set from the code's Id on each successful parse and sent as the user id. It keeps the last
     * value across scans.
     */
    private int scannedUserId;

    public QRCodeScanDialog(Activity activity, ModelScheduleNewDetails scheduleDetails, ModelSchedule schedule, String presentDate) {
        super(activity);
        this.activity = activity;
        this.scheduleDetails = scheduleDetails;
        this.schedule = schedule;
        this.presentDate = presentDate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_scan_dialog);
        ButterKnife.bind(this);
        // The camera is opened only in surfaceCreated, once the surface exists, since the preview
        // needs a display surface.
        cameraView.getHolder().addCallback(this);
        btnClose.setOnClickListener(v -> dismiss());
        // Cancel discards the shown participant without marking anything and returns to scanning.
        btnCancel.setOnClickListener(v -> scanAgain());
        btnScanAgain.setOnClickListener(v -> scanAgain());
        btnOK.setOnClickListener(v -> markAttendance());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens the first back-facing camera. A busy or unavailable camera throws a
            // RuntimeException, which is logged, leaving no preview running. If the device has no
            // such camera, open returns null, and the NullPointerException from the next call,
            // also a RuntimeException, is caught too.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // Frames arrive on the thread that opened the camera, here the UI thread, so
            // showScanned can change views directly.
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Logger.logException(e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing from either path is allowed, because whichever call runs second finds camera
        // null and does nothing.
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is removed before stopping, so no frame reaches this dialog from a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** A preview frame (NV21: its luminance plane first): a QR code in it is read once. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // After a decode, frames are skipped until scanAgain clears the flag, so one code is
        // handled once even though frames keep coming.
        if (scanned) {
            return;
        }
        // PlanarYUVLuminanceSource reads only the first width × height bytes, the luminance plane,
        // with no cropping. For a 640×480 preview, that is bytes 0 to 307199.
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
            // Set before showing the result, so later frames already skip decoding.
            scanned = true;
            showScanned(text);
        } catch (ReaderException e) {
            // no QR code in this frame: the next one is read
        }
    }

    private void showScanned(String text) {
        scanLayout.setVisibility(View.GONE);
        try {
            // The text must be a JSON object with a numeric Id, a UserName and a UserEmail. A
            // missing key, an Id that is not a number, or text that is not JSON leads to the
            // wrong-QR panel.
            JSONObject participant = new JSONObject(text);
            scannedUserId = participant.getInt("Id");
            userNameValue.setText(participant.getString("UserName"));
            userEmailValue.setText(HashUtils.decode(participant.getString("UserEmail")));
            dataLayout.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            wrongQRLayout.setVisibility(View.VISIBLE);
            btnScanAgain.setVisibility(View.VISIBLE);
        }
    }

    private void scanAgain() {
        dataLayout.setVisibility(View.GONE);
        wrongQRLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        btnScanAgain.setVisibility(View.GONE);
        scanLayout.setVisibility(View.VISIBLE);
        // Clearing the flag lets the next preview frame be decoded; the camera kept running
        // meanwhile.
        scanned = false;
    }

    private void markAttendance() {
        // The participant panel gives way to the progress bar while the request runs.
        dataLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        ModelILTInfo attendance = new ModelILTInfo();
        attendance.setScheduleID(schedule.getScheduleID());
        attendance.setCourseId(scheduleDetails.getCourseID());
        attendance.setModuleId(scheduleDetails.getModuleID());
        attendance.setUserId(scannedUserId);
        attendance.setPresentDate(presentDate);
        // The Authorization value is the token type, a space, then the access token, taken from
        // the current login session.
        String auth = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        // enqueue runs the call in the background and delivers the callbacks on the main thread,
        // where views can be changed.
        RetrofitClient.getClient().create(APIInterface.class).markAttendance(auth, attendance).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressBar.setVisibility(View.GONE);
                btnScanAgain.setVisibility(View.VISIBLE);
                // Only status 200 counts as success; any other status, such as 201 or 400, shows
                // the fail panel.
                if (response.code() == 200) {
                    successLayout.setVisibility(View.VISIBLE);
                    return;
                }
                failLayout.setVisibility(View.VISIBLE);
                try {
                    // The error body is read as JSON and its Description is shown as a toast. A
                    // missing body, unreadable text or a missing Description key is logged
                    // instead, leaving just the fail panel.
                    String description = new JSONObject(response.errorBody().string()).getString("Description");
                    Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
                } catch (IOException | JSONException | NullPointerException e) {
                    Logger.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures show the fail panel without a toast. Scan again
                // is offered in every outcome.
                progressBar.setVisibility(View.GONE);
                btnScanAgain.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
