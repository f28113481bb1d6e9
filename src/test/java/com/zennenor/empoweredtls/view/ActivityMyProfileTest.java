/*
 * Walks the My profile screen reached from the dashboard's bottom bar. It checks the header, the
 * account information panel, the QR code dialog, the reward points dialog and the change-password
 * card. It also covers the change-picture flow through the storage permission, the picker and the
 * upload. myProfile is static and package-private, so other tests in this package can use it; it
 * asserts the bar starts ActivityMyProfile and then launches that exact Intent. The QR test
 * decodes the drawn bitmap with ZXing and parses the text as JSON, so it checks what is rendered.
 * The upload test fetches the picture back over HTTP with the session's token and compares the
 * bytes.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class ActivityMyProfileTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Signs in and opens My profile from the dashboard's bottom bar; waits for the profile. */
    static ActivityMyProfile myProfile() {
        UjjivanDashboardActivity home = (UjjivanDashboardActivity) AppHost.signIn("alice", "Alice@123", "sampleorg");
        home.navigation_profile.performClick();
        Intent intent = AppHost.nextStarted();
        assertEquals(ActivityMyProfile.class.getName(), intent.getComponent().getClassName());
        ActivityMyProfile profile = (ActivityMyProfile) AppHost.launch(intent);
        // The QR icon being present marks the profile as loaded.
        AppHost.waitFor(() -> profile.findViewById(R.id.qrCodeIcon) != null);
        return profile;
    }

    @Test
    public void profileShowsAccountInformationQrCodeAndItsCards() throws Exception {
        ActivityMyProfile profile = myProfile();
        assertEquals("Alice Fernandes", ((TextView) profile.findViewById(R.id.userName)).getText().toString());
        assertEquals("Branch Manager", ((TextView) profile.findViewById(R.id.designation)).getText().toString());

        profile.findViewById(R.id.cardAccountInformation).performClick();
        // The time zone spinner appearing shows that the account information panel is in place.
        AppHost.waitFor(() -> profile.findViewById(R.id.spinnerTimeZone) != null);
        AppHost.idle(20);
        View info = profile.findViewById(R.id.container);
        assertTrue(AppHost.visibleTexts(info).containsAll(java.util.Arrays.asList("E1001", "alice@sampleorg.example",
                "EU", "9876500001", "Department", "Retail Banking", "Work location", "Pune")));
        // Back closes the panel, so the profile's cards can be tapped again.
        profile.onBackPressed();
        AppHost.idle(20);

        // The QR code holds the profile's Id, UserId, UserName and UserEmail as sent by the server.
        profile.findViewById(R.id.qrCodeIcon).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        ImageView image = qr.findViewById(R.id.qrCodeImage);
        AppHost.waitFor(() -> image.getVisibility() == View.VISIBLE);
        // The image must hold a BitmapDrawable or this cast fails. getPixels then fills ARGB ints
        // row by row with a stride equal to the width, the layout RGBLuminanceSource expects.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        JSONObject payload = new JSONObject(text);
        assertEquals(1002, payload.getInt("Id"));
        assertEquals("alice", payload.getString("UserId"));
        assertEquals("Alice Fernandes", payload.getString("UserName"));
        // UserEmail is compared in its encoded form, unlike the plain address shown in account
        // information.
        assertEquals("YWxpY2VAc2FtcGxlb3JnLmV4YW1wbGU=", payload.getString("UserEmail"));
        qr.findViewById(R.id.btnClose).performClick();

        profile.findViewById(R.id.rewardpoints).performClick();
        Dialog points = ShadowDialog.getLatestDialog();
        // With no reward data, the dialog shows its empty message.
        assertTrue(AppHost.visibleTexts(points.getWindow().getDecorView()).contains("No reward points details yet."));
        points.findViewById(R.id.btnClosePositionDialog).performClick();
        assertTrue(!points.isShowing());

        profile.findViewById(R.id.cardChangePassword).performClick();
        // Only the started Intent's target is checked here; the screen is not launched.
        assertEquals(ChangePasswordActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void pictureIsPickedAfterThePermissionAndUploaded() throws Exception {
        ActivityMyProfile profile = myProfile();
        profile.findViewById(R.id.btnChangePicture).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Nothing picked yet: the upload says so.
        dialog.findViewById(R.id.btnUpload).performClick();
        assertEquals("Please choose a picture first.", ShadowToast.getTextOfLatestToast());

        // Without the storage permission the camera button asks for it; granted, the picker opens.
        dialog.findViewById(R.id.btnCamera).performClick();
        // The camera button's first requested permission must be READ_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(profile).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The grant is recorded on the shadow application before the callback, so a check made
        // inside onRequestPermissionsResult sees it. The picker checks below show that 102 leads
        // on to the picker.
        profile.onRequestPermissionsResult(102, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(101, picker.requestCode);
        // The picker is wrapped, with the GET_CONTENT Intent carried in EXTRA_INTENT, and was
        // started for result with code 101.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        Bitmap picked = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        // A real 8x8 PNG on disk lets the screen decode the returned file Uri into selectedBitmap.
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is delivered against the recorded picker Intent, so it reaches the screen
        // under the same request code.
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertNotNull(profile.selectedBitmap);

        dialog.findViewById(R.id.btnUpload).performClick();
        // The dialog closing marks the end of the upload.
        AppHost.waitFor(() -> !dialog.isShowing());
        assertEquals("The new picture shows from your next sign-in.", ShadowToast.getTextOfLatestToast());

        // The server now serves the uploaded picture as alice's.
        HttpURLConnection get = (HttpURLConnection) new URL(RetrofitClient.getClient().baseUrl()
                + "api/v1/user/GetMyProfilePicture").openConnection();
        get.setRequestProperty("Authorization", UserSession.loginResponse.getToken_type() + " "
                + UserSession.loginResponse.getAccess_token());
        try (InputStream in = get.getInputStream()) {
            // The expected bytes are selectedBitmap run through DateUtils.toBase64 and decoded
            // with NO_WRAP. The comparison therefore holds only if the stored picture is exactly
            // those bytes.
            assertArrayEquals(Base64.decode(DateUtils.toBase64(profile.selectedBitmap), Base64.NO_WRAP), in.readAllBytes());
        }
    }
}
