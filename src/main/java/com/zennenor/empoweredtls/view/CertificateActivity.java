/*
 * Shows a course-completion certificate and lets the user save it as a PDF. onCreate sets up a
 * WebView with a JavaScript bridge, then calls requestCertificate, which fetches certificate data
 * with the session token and course id. On a 200 response it fills the shared certificateData JSON
 * and copies a background image, jQuery and an HTML template from raw resources into
 * filesDir/certificate. It then loads that HTML, and the page reads certificateData back through
 * DataInterface.getUserData. The save button first gets storage permission, then renders the
 * WebView into a one-page PDF under Downloads/Certificates and offers to open it through a
 * FileProvider. Saving reads certificateResponse, so it relies on a successful response having
 * arrived first.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.CertificateResponseModel;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.fragment.FragmentCourseDetails;
import com.zennenor.ujjivan.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The screen's state lives in fields shared by the network callback, the JavaScript bridge and the
 * save flow.
 */
public class CertificateActivity extends ActivityBase {

    @BindView(R.id.cert_webview)
    WebView mCertificateWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.rl_cert)
    RelativeLayout mCertificateLayout;
    @BindView(R.id.fab_download_cert)
    FloatingActionButton mSaveButton;

    /**
     * Kept from onCreate so onRestart can restore the WebView from the same bundle.
     */
    private Bundle savedInstanceState;

    /**
     * Built once in onCreate and used by requestCertificate for the single certificate call.
     */
    APIInterface apiService;
    /**
     * Header value of the form token type, a space, then access token, e.g. "Bearer abc123"; it
     * stays null if the session has no login response.
     */
    String authToken;
    /**
     * Course whose certificate is requested; 0 when the launching intent did not supply one.
     */
    private int courseId;
    /**
     * Last successful response body; saveCertificatePdf builds the file name from it.
     */
    CertificateResponseModel certificateResponse;
    /**
     * Data handed to the page through getUserData; set in onResponse before the HTML is loaded.
     */
    private JSONObject certificateData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound right after the layout is set, so every @BindView field can be used from
        // the next statement on.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        ButterKnife.bind(this);
        // When the config flag is on, FLAG_SECURE keeps the certificate out of screenshots and
        // screen recordings.
        if (AppConfig2.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        apiService = RetrofitClient.getClient().create(APIInterface.class);

        try {
            // Any failure here, such as a missing login response, is only logged, and the request
            // then goes out with a null token.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception ex) {
            Logger.logException(ex);
        }

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // A missing course id is not an error here: the request is still sent, with 0.
        if (extras.containsKey(FragmentCourseDetails.courseIdKey)) {
            courseId = extras.getInt(FragmentCourseDetails.courseIdKey);
        } else {
            courseId = 0;
        }
        // The template page needs JavaScript for jQuery and the bridge, and file access to reach
        // its image and script beside it in filesDir/certificate.
        mCertificateWebView.getSettings().setSupportZoom(false);
        mCertificateWebView.getSettings().setAllowFileAccess(true);
        mCertificateWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mCertificateWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        mCertificateWebView.getSettings().setJavaScriptEnabled(true);
        CertificateDataBridge DataBridge = new CertificateDataBridge(this);

        // The page reaches the bridge as window.DataInterface, so this name must match what the
        // HTML templates call.
        mCertificateWebView.addJavascriptInterface(DataBridge, "DataInterface");

        // The certificate is fetched only when the network looks available. Otherwise a dialog is
        // shown whose OK button closes the screen.
        if (NetworkUtils.isNetworkAvailable(this)) {
            requestCertificate();
        } else {
            final ModelAlertDialog errorModel = new ModelAlertDialog();
            errorModel.setSuccess(false);
            errorModel.setInfo(false);
            errorModel.setAlertTitle(getResources().getString(R.string.noConnection));
            errorModel.setAlertMsg(getResources().getString(R.string.noInternet));
            errorModel.setPositiveEnabled(true);
            errorModel.setNegativeEnabled(false);
            errorModel.setNeutralEnabled(false);
            errorModel.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(CertificateActivity.this, errorModel);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Cancelling by back or an outside touch only dismisses the dialog; only the OK button
            // finishes the activity.
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    CertificateActivity.this.finish();
                }
            });
            alertDialog.show();
        }
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap only asks for the permission. onRequestPermissionsResult repeats
                // the tap once it is granted, and that second pass saves.
                if (ContextCompat.checkSelfPermission(CertificateActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 is the value onRequestPermissionsResult checks for.
                    ActivityCompat.requestPermissions(CertificateActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    saveCertificatePdf();
                }
            }
        });
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a grant for request code 1 replays the click. A denial or an empty result array,
        // which arrives when the request is interrupted, does nothing.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Replays the save button's listener, which now finds the permission granted and calls
            // saveCertificatePdf.
            mSaveButton.performClick();
        }
    }

    @Override
    protected void onRestart() {

        // Restores from the bundle captured in onCreate, which is null on a first launch, so
        // nothing is restored then.
        if(savedInstanceState != null) {
            mCertificateWebView.restoreState(savedInstanceState);
        }
        super.onRestart();
    }

    private void requestCertificate() {
        // Asynchronous call; Retrofit on Android delivers onResponse and onFailure on the main
        // thread, so they can touch views directly.
        Call<CertificateResponseModel> call = apiService.downloadCertificate(authToken, courseId);
        call.enqueue(new Callback<CertificateResponseModel>() {
            @Override
            public void onResponse(Call<CertificateResponseModel> call, Response<CertificateResponseModel> response) {
                try {
                    // Only 200 and 400 are handled. Other codes, and a 200 with an empty body,
                    // leave the screen with the WebView blank.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            certificateResponse = response.body();
                            certificateData = new JSONObject();


                            // The server's image name picks both the background image and the HTML
                            // template below; null means the default pair.
                            String type = certificateResponse.getCertificateImageName();
                            try {

                                // With a null image name the course title goes in now. Otherwise
                                // it starts empty and only the known image names below fill it in.
                                if (type == null) {
                                    certificateData.put("CourseTitle", certificateResponse.getCourseTitle());
                                } else {
                                    certificateData.put("CourseTitle", "");
                                }

                                certificateResponse.getPercentage();
                                String designation = certificateResponse.getDesignation();
                                certificateData.put("UserName", response.body().getUserName());
                                certificateData.put("CompletionDate", certificateResponse.getCompletionDate());
                                certificateData.put("certImgName", certificateResponse.getCertificateImageName());
                                certificateData.put("authorityName", certificateResponse.getAuthorityName());
                                // Wraps a non-empty designation in brackets, e.g. "Manager"
                                // becomes "(Manager)". A null or empty value gives "".
                                if (designation != null && !designation.equals("")) {
                                    certificateData.put("department", "(" + designation + ")");
                                } else
                                    certificateData.put("department", "");
                            } catch (JSONException e) {
                                Logger.logException(e);
                            }
                            // The spinner stays up while resources are copied and is hidden just
                            // before the page loads.
                            mProgressBar.setVisibility(View.VISIBLE);

                            Context contextWrapper = new ContextWrapper(CertificateActivity.this);
                            File directory = contextWrapper.getFilesDir();


                            // All page assets share this one directory so the HTML can refer to
                            // its image and jquery.js by relative name.
                            File f = new File(directory, "certificate");
                            if (!f.exists()) {
                                f.mkdirs();
                            }
                            final String pathJQuery = f.getAbsolutePath() + "/jquery.js";
                            final String pathHtml = f.getAbsolutePath() + "/certificate.html";

                            // Whichever app name is set, a null image name copies the default
                            // background and points certImgName at it.
                            if (type == null) {
                                try {
                                    String path;
                                    if (UserSession.appName.equalsIgnoreCase("ujjivan")) {

                                        path = f.getAbsolutePath() + "/ujji_certificate.jpg";
                                        writeRawResourceToFile(path, R.raw.ujji_certificate);
                                        certificateData.put("certImgName", "ujji_certificate.jpg");
                                    } else {
                                        path = f.getAbsolutePath() + "/ujji_certificate.jpg";
                                        writeRawResourceToFile(path, R.raw.ujji_certificate);
                                        certificateData.put("certImgName", "ujji_certificate.jpg");
                                    }
                                } catch (IOException io) {
                                    io.printStackTrace();
                                } catch (JSONException je) {
                                    je.printStackTrace();
                                }
                            } else {
                                // Each known name copies its own raw image, then overwrites
                                // certImgName with the copied file's name and sets the course
                                // title. For example "Cer3.jpg" gives ujji_cert3.png, and
                                // "CCO.jpg" gives ujji_cert7.jpg.
                                try {
                                    String path;
                                    // These matches are case-sensitive and exact; any other name
                                    // falls to the default case.
                                    switch (type) {
                                        case "Cer1.jpg":
                                            path = f.getAbsolutePath() + "/ujji_cert1.png";
                                            writeRawResourceToFile(path, R.raw.ujji_cert1);
                                            certificateData.put("certImgName", "ujji_cert1.png");
                                            certificateData.put("CourseTitle", certificateResponse.getCourseTitle());
                                            break;
                                        case "Cer2.jpg":
                                            path = f.getAbsolutePath() + "/ujji_cert2.png";
                                            writeRawResourceToFile(path, R.raw.ujji_cert2);
                                            certificateData.put("certImgName", "ujji_cert2.png");
                                            certificateData.put("CourseTitle", certificateResponse.getCourseTitle());
                                            break;
                                        case "Cer3.jpg":
                                            path = f.getAbsolutePath() + "/ujji_cert3.png";
                                            writeRawResourceToFile(path, R.raw.ujji_cert3);
                                            certificateData.put("certImgName", "ujji_cert3.png");
                                            certificateData.put("CourseTitle", certificateResponse.getCourseTitle());
                                            break;
                                        case "Cer4.jpg":
                                            path = f.getAbsolutePath() + "/ujji_cert4.png";
                                            writeRawResourceToFile(path, R.raw.ujji_cert4);
                                            certificateData.put("certImgName", "ujji_cert4.png");
                                            certificateData.put("CourseTitle", certificateResponse.getCourseTitle());
                                            break;
                                        case "Cer5.jpg":
                                            path = f.getAbsolutePath() + "/ujji_cert5.png";
                                            writeRawResourceToFile(path, R.raw.ujji_cert_5);
                                            certificateData.put("certImgName", "ujji_cert5.png");
                                            certificateData.put("CourseTitle", certificateResponse.getCourseTitle());
                                            break;
                                        case "Cer6.jpg":
                                            path = f.getAbsolutePath() + "/ujji_cert6.png";
                                            writeRawResourceToFile(path, R.raw.ujji_cert6);
                                            certificateData.put("certImgName", "ujji_cert6.png");
                                            certificateData.put("CourseTitle", certificateResponse.getCourseTitle());
                                            break;
                                        case "nCer7.jpg":
                                            path = f.getAbsolutePath() + "/ujji_cert7.jpg";
                                            writeRawResourceToFile(path, R.raw.ujji_cert7);
                                            certificateData.put("certImgName", "ujji_cert7.jpg");
                                            certificateData.put("CourseTitle", certificateResponse.getCourseTitle());
                                            break;
                                        case "nCer8.png":
                                            path = f.getAbsolutePath() + "/ujj_cer8.png";
                                            writeRawResourceToFile(path, R.raw.ujj_cer8);
                                            certificateData.put("certImgName", "ujj_cer8.png");
                                            certificateData.put("CourseTitle", certificateResponse.getCourseTitle());
                                            break;
                                        case "CCO.jpg":
                                            path = f.getAbsolutePath() + "/ujji_cert7.jpg";
                                            writeRawResourceToFile(path, R.raw.ujji_cert7);
                                            certificateData.put("certImgName", "ujji_cert7.jpg");
                                            certificateData.put("CourseTitle", certificateResponse.getCourseTitle());
                                            break;
                                        case "Ujjivan Certificate.jpg":
                                            path = f.getAbsolutePath() + "/ujji_cert7.jpg";
                                            writeRawResourceToFile(path, R.raw.ujji_cert7);
                                            certificateData.put("certImgName", "ujji_cert7.jpg");
                                            certificateData.put("CourseTitle", certificateResponse.getCourseTitle());
                                            break;
                                        // In this branch CourseTitle keeps the empty value set
                                        // earlier.
                                        default:
                                            // Unknown image name: fall back to the default background image
                                            path = f.getAbsolutePath() + "/ujji_certificate.jpg";
                                            writeRawResourceToFile(path, R.raw.ujji_certificate);
                                            certificateData.put("certImgName", "ujji_certificate.jpg");
                                            break;
                                    }
                                    // An IOException in this block is logged, and the code still
                                    // goes on to write the template and load the page.
                                    writeRawResourceToFile(pathJQuery, R.raw.jquery);
                                } catch (IOException io) {
                                    Logger.logException(io);
                                }
                            }
                            try {
                                // The template is chosen per image name only when the app name
                                // matches. For any other app name the default template is used
                                // whatever the image name is.
                                if (UserSession.appName.equalsIgnoreCase("ujjivan")) {
                                    // Template choice mirrors the image switch, with
                                    // case-insensitive matching. "nCer7.jpg", "CCO.jpg" and
                                    // "Ujjivan Certificate.jpg" all use template 7.
                                    if (type == null) {
                                        writeRawResourceToFile(pathHtml, R.raw.ujji_cert);
                                    } else if (type.equalsIgnoreCase("Cer1.jpg")) {
                                        writeRawResourceToFile(pathHtml, R.raw.ujji_certificate1);
                                    } else if (type.equalsIgnoreCase("Cer2.jpg")) {
                                        writeRawResourceToFile(pathHtml, R.raw.ujji_certificate2);
                                    } else if (type.equalsIgnoreCase("Cer3.jpg")) {
                                        writeRawResourceToFile(pathHtml, R.raw.ujji_certificate3);
                                    } else if (type.equalsIgnoreCase("Cer4.jpg")) {
                                        writeRawResourceToFile(pathHtml, R.raw.ujji_certificate4);
                                    } else if (type.equalsIgnoreCase("Cer5.jpg")) {
                                        writeRawResourceToFile(pathHtml, R.raw.ujji_certificate5);
                                    } else if (type.equalsIgnoreCase("Cer6.jpg")) {
                                        writeRawResourceToFile(pathHtml, R.raw.ujji_certificate6);
                                    } else if (type.equalsIgnoreCase("nCer7.jpg")) {
                                        writeRawResourceToFile(pathHtml, R.raw.ujji_certificate7);
                                    } else if (type.equalsIgnoreCase("nCer8.png")) {
                                        writeRawResourceToFile(pathHtml, R.raw.ujji_certificate8);
                                    } else if (type.equalsIgnoreCase("CCO.jpg")) {
                                        writeRawResourceToFile(pathHtml, R.raw.ujji_certificate7);
                                    } else if (type.equalsIgnoreCase("Ujjivan Certificate.jpg")) {
                                        writeRawResourceToFile(pathHtml, R.raw.ujji_certificate7);
                                    } else {
                                        writeRawResourceToFile(pathHtml, R.raw.ujji_cert);
                                    }

                                } else {
                                    writeRawResourceToFile(pathHtml, R.raw.ujji_cert);
                                }

                                // jquery.js is written here on every path, including the null-type
                                // one, before the page that loads it.
                                writeRawResourceToFile(pathJQuery, R.raw.jquery);
                                mProgressBar.setVisibility(View.GONE);
                                // Loading starts only after certificateData is fully built, so the
                                // page's getUserData call finds it set.
                                mCertificateWebView.loadUrl("file:///" + pathHtml);
                            } catch (IOException io) {
                                io.printStackTrace();
                            }

                        }
                    } else if (response.code() == 400) {
                        // This dialog's OK button also finishes the activity.
                        showErrorDialog("You have not cleared the assessment");
                    }
                }catch(Exception ea){
                    Logger.log("CertificateActivity","Exception--> "+ea.toString());
                }

            }

            @Override
            public void onFailure(Call<CertificateResponseModel> call, Throwable t) {
                // On a network failure the screen closes without a message.
                mProgressBar.setVisibility(View.GONE);
                finish();

            }
        });
    }

    /**
     * Builds the same custom dialog as the no-connection case, but with the error title and the
     * given message. OK dismisses it and closes the screen.
     */
    private void showErrorDialog(String message) {
        final ModelAlertDialog errorModel = new ModelAlertDialog();
        errorModel.setSuccess(false);
        errorModel.setInfo(false);
        errorModel.setAlertTitle(getResources().getString(R.string.errorTitle));
        errorModel.setAlertMsg(message);
        errorModel.setPositiveEnabled(true);
        errorModel.setNegativeEnabled(false);
        errorModel.setNeutralEnabled(false);
        errorModel.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(CertificateActivity.this, errorModel);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                CertificateActivity.this.finish();
            }
        });
        alertDialog.show();
    }


    /**
     * Object exposed to the page's JavaScript; it reads the outer activity's certificateData.
     */
    public class CertificateDataBridge {

        /**
         * The context argument is not stored; the bridge relies on the enclosing activity instead.
         */
        CertificateDataBridge(Context c) {

        }

        /**
         * Only methods with this annotation can be called from JavaScript. The WebView calls them
         * on a background thread, not the UI thread.
         */
        @JavascriptInterface
        public String getUserData() {

            // Returns the JSON text with keys CourseTitle, UserName, CompletionDate, certImgName,
            // authorityName and department.
            return certificateData.toString();
        }
    }

    /**
     * Copies a raw resource byte for byte to the given path and overwrites any existing file, so
     * each load refreshes the assets.
     */
    public void writeRawResourceToFile(String outputFileName, int resourceId) throws IOException {
        InputStream inputStream = getResources().openRawResource(resourceId);
        FileOutputStream outputStream = new FileOutputStream(outputFileName);

        byte[] buffer = new byte[1024];
        int bytesRead;

        try {
            // read returns -1 at end of stream, which ends the loop; each chunk holds up to 1024
            // bytes.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } finally {
            inputStream.close();
            outputStream.close();
        }
    }

    private void saveCertificatePdf() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // The page matches the display size in pixels, e.g. a 1080 by 2340 screen gives a 1080 by
        // 2340 page.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float px = metrics.heightPixels;
        float wpx = metrics.widthPixels;
        int pageHeight = (int) px;
        int pageWidth = (int) wpx;

        PdfDocument pdfDocument = new PdfDocument();
        // A single page, numbered 1, holds the whole certificate.
        PdfDocument.Page myPage = pdfDocument.startPage(new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create());

        Canvas canvas = myPage.getCanvas();
        Paint paint = new Paint();
        float x = 0;
        float y = 0;
        // A default Paint is opaque black, so the page is filled black first and then covered by
        // the full-page bitmap.
        canvas.drawPaint(paint);
        // The snapshot has the WebView's own size and is then stretched to the page size, which
        // can distort it when the two aspect ratios differ.
        Bitmap bitmap = captureWebViewBitmap(mCertificateWebView, pageWidth, pageHeight);
        bitmap = Bitmap.createScaledBitmap(bitmap, pageWidth, pageHeight, true);
        paint.setColor(Color.WHITE);
        canvas.drawBitmap(bitmap, x, y, null);
        pdfDocument.finishPage(myPage);
        // Public Downloads/Certificates, the reason for the WRITE_EXTERNAL_STORAGE check before
        // this method runs.
        File downloadsDirectory = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "Certificates");
        if (!downloadsDirectory.exists()) {
            downloadsDirectory.mkdirs();
        }
        // Named from the response, e.g. user "A" and course "B" give "A_B.pdf"; this needs
        // certificateResponse to be set.
        String filename = certificateResponse.getUserName() + "_" + certificateResponse.getCourseTitle() + ".pdf";
        final File file = new File(downloadsDirectory, filename);
        try {
            String basePath = downloadsDirectory.getCanonicalPath() + File.separator;
            // Rejects names whose canonical path leaves the Certificates directory, e.g. a course
            // title containing "../". The error goes through the catch below.
            if (!file.getCanonicalPath().startsWith(basePath)) {
                throw new IOException("Invalid certificate file name: " + filename);
            }
            pdfDocument.writeTo(new FileOutputStream(file));
        } catch (IOException e) {
            Logger.logException(e);
            // Write failures are logged and shown as a toast, and the code goes on to the location
            // dialog below.
            Toast.makeText(CertificateActivity.this, R.string.certificate_download_error, Toast.LENGTH_LONG).show();
        }
        // Closing releases the document; it must come after writeTo, since a closed PdfDocument
        // cannot be written.
        pdfDocument.close();
        AlertDialog.Builder certificateDialog = new AlertDialog.Builder(CertificateActivity.this);
        certificateDialog.setMessage(getString(R.string.certificate_download_location) + filename);
        // The dialog can only be left by one of its two buttons.
        certificateDialog.setCancelable(false);
        certificateDialog.setNegativeButton(getResources().getString(R.string.dismiss), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Dismiss leaves the certificate screen as a back press would.
                onBackPressed();
            }
        });
        certificateDialog.setPositiveButton(R.string.open, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                openPdfFile(file);
            }
        });
        certificateDialog.show();
    }

    public void openPdfFile(File pdfFile) {
        Intent openPdfIntent = new Intent(Intent.ACTION_VIEW);
        // The read grant lets the chosen viewer open the content URI without any storage
        // permission of its own.
        openPdfIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match a FileProvider declared in the manifest whose paths cover the
        // Downloads folder, or getUriForFile throws IllegalArgumentException.
        Uri pdfPath = FileProvider.getUriForFile(CertificateActivity.this,
                "com.zennenor.ujjivan.fileprovider", pdfFile);
        PackageManager packageManager = getPackageManager();
        openPdfIntent.setDataAndType(pdfPath, "application/pdf");
        // Checking first means a device with no PDF viewer gets the toast below instead of a
        // crash. The catch covers a viewer that disappears between the check and the start.
        if (packageManager.resolveActivity(openPdfIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            Logger.log("check", "yes there is");
            try {
                startActivity(openPdfIntent);
                // Returning here skips the toast, which is shown only when no viewer was started.
                return;
            } catch (ActivityNotFoundException e) {
                Logger.logException(e);
            }
        }
        Logger.log("check", "no there is no app to open");
        Toast.makeText(CertificateActivity.this, getResources().getString(R.string.no_app_aval), Toast.LENGTH_SHORT).show();
    }

    /**
     * Draws the view as it is now laid out, using its current width and measured height, into a
     * new ARGB_8888 bitmap. A view not yet laid out has size 0 and makes createBitmap throw.
     */
    public Bitmap captureWebViewBitmap(View view, int width, int height) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // draw paints the view's current scroll position onto the canvas, so the snapshot covers
        // only the part of the page that is on screen.
        view.draw(canvas);
        return returnedBitmap;
    }
}
