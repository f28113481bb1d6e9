/*
 * Starts the app from its launcher screen under different stored logins, network states, seeds,
 * launch extras and device settings, and checks which screen the splash starts and what it stores.
 * storeLogin writes a login row that the splash reads at start. serveVersion starts the stub
 * server on an edited seed so the version check sees a chosen versionCode and priorityLevel.
 * Static session fields, the seed property and update availability are shared across tests, so
 * they are reset around each one.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.database.EmployeeLoginDbHelper;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.UpdateDialog;
import com.zennenor.empoweredtls.model.EmployeeLogin;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
        // Starting it false lets the first test prove that a successful launch sets
        // blobStorageEnabled.
        UserSession.blobStorageEnabled = false;
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
        // Clearing the property stops later tests from being served the seed that serveVersion
        // wrote.
        System.clearProperty("lms.seed");
        // Undoes the update offered in offeredInAppUpdateStartsTheUpdateFlow, so other launches
        // see none pending.
        AppUpdateManagerFactory.create(app).setUpdateAvailable(0);
    }

    private void storeLogin(String userId, String password) {
        EmployeeLogin login = new EmployeeLogin();
        login.setUser_id(userId);
        login.setPassword(password);
        login.setOrg_code("sampleorg");
        // Only the user and password vary between tests; the organisation stays sampleorg, whose
        // seeded data the checks rely on.
        login.setImei_no("device");
        login.setGrant_type("password");
        new EmployeeLoginDbHelper(app).insertLogin(login);
    }

    private String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void storedLoginSignsInAgainAndOpensTheDashboard() {
        storeLogin("alice", "Alice@123");

        AppHost.launchApp();

        assertEquals(UjjivanDashboardActivity.class.getName(), screenOf(AppHost.nextStarted()));
        assertNotNull(UserSession.loginResponse);
        // The org code typed as sampleorg comes back from the server as CUST-1001, stored with its
        // database name.
        assertEquals("CUST-1001", UserSession.orgCode);
        assertEquals("cust-1001_sample-hq", UserSession.databaseName);
        AppHost.waitFor(() -> UserSession.blobStorageEnabled);
    }

    @Test
    public void termsAndPasswordFlagsRouteTheStoredLogin() {
        storeLogin("bob", "Bob@1234");
        AppHost.launchApp();
        Intent terms = AppHost.nextStarted();
        assertEquals(TermsConditionActivity.class.getName(), screenOf(terms));
        // bob's server flags route him to the terms screen, carrying isPasswordModified true.
        assertTrue(terms.getBooleanExtra("isPasswordModified", false));

        // Two stored logins are cleared for sign-in, as twoStoredLoginsAreClearedForSignIn shows,
        // so bob's row is deleted before carol's is stored.
        new EmployeeLoginDbHelper(app).deleteAll();
        storeLogin("carol", "Carol@123");
        AppHost.launchApp();
        assertEquals(ChangePasswordActivity.class.getName(), screenOf(AppHost.nextStarted()));
    }

    @Test
    public void rejectedStoredLoginGoesToSignIn() {
        storeLogin("alice", "wrong");

        AppHost.launchApp();

        Intent next = AppHost.nextStarted();
        assertEquals(LoginActivity.class.getName(), screenOf(next));
        // A rejected sign-in still passes the fetched version history on to LoginActivity and
        // leaves no session behind.
        assertNotNull(next.getSerializableExtra("ModelVersionHistory"));
        assertNull(UserSession.loginResponse);
    }

    @Test
    public void twoStoredLoginsAreClearedForSignIn() {
        storeLogin("alice", "Alice@123");
        storeLogin("bob", "Bob@1234");

        AppHost.launchApp();

        assertEquals(LoginActivity.class.getName(), screenOf(AppHost.nextStarted()));
        assertEquals(0, new EmployeeLoginDbHelper(app).countLogins());
    }

    @Test
    public void offlineStartGoesToSignIn() {
        storeLogin("alice", "Alice@123");
        // A null active network is the offline case; sign-in then opens without any version
        // history.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        AppHost.launchApp();

        Intent next = AppHost.nextStarted();
        assertEquals(LoginActivity.class.getName(), screenOf(next));
        assertFalse(next.hasExtra("ModelVersionHistory"));
    }

    /**
     * Serves the seed with the given latest release of sampleorg.
     */
    private void serveVersion(String versionCode, int priorityLevel) throws Exception {
        // The seed is read from stubs/server/seed.json relative to the working directory, and only
        // sampleorg's version object is changed.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject version = seed.getAsJsonObject("organisations").getAsJsonObject("sampleorg").getAsJsonObject("version");
        version.addProperty("versionCode", versionCode);
        version.addProperty("priorityLevel", priorityLevel);
        // The edited seed goes to a temp file that is removed when the JVM exits, and the lms.seed
        // property points the server started next at it.
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("lms.seed", file.getPath());
        AppHost.startServer();
    }

    @Test
    public void onlyAMandatoryNewerVersionShowsTheBlockingUpdateDialog() throws Exception {
        // Both launches use versionCode "2": priorityLevel 2 lets alice through to the dashboard,
        // while priorityLevel 1 shows the blocking dialog.
        serveVersion("2", 2);
        storeLogin("alice", "Alice@123");
        AppHost.launchApp();
        assertEquals(UjjivanDashboardActivity.class.getName(), screenOf(AppHost.nextStarted()));

        serveVersion("2", 1);
        AppHost.launchApp();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog cannot be cancelled and shows no dismiss button; upgrade opens the app's
        // store page with ACTION_VIEW.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(dialog.findViewById(R.id.btnDismiss).isShown());
        dialog.findViewById(R.id.btnUpgrade).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.zennenor.ujjivan", store.getDataString());
    }

    @Test
    public void aTermsCheckThatCannotBeReadGoesToSignIn() throws Exception {
        // With versionCode "2.1" and priorityLevel 1, the launch ends at sign-in rather than at
        // the update dialog.
        serveVersion("2.1", 1);
        storeLogin("alice", "Alice@123");

        AppHost.launchApp();

        assertEquals(LoginActivity.class.getName(), screenOf(AppHost.nextStarted()));
    }

    @Test
    public void notificationLaunchOpensItsScreenWithTheId() {
        storeLogin("alice", "Alice@123");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The notification type picks ActivityQuizCorner, and the QuizId is passed on as its
        // search extra.
        launch.putExtra("NotificationType", "QuizNotification");
        launch.putExtra("QuizId", "Q-17");

        AppHost.launch(launch);

        Intent next = AppHost.nextStarted();
        assertEquals(ActivityQuizCorner.class.getName(), screenOf(next));
        assertEquals("Q-17", next.getStringExtra("search"));
        assertEquals("fromNotification", next.getStringExtra("fromNotification"));
    }

    @Test
    public void dynamicLinkCourseIsStored() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The coursename query parameter is stored as courseId in mysharedpref; the 50 ms idle
        // gives that write time to finish.
        launch.setData(Uri.parse("https://portal.learning.example/course?coursename=C-101"));

        AppHost.launch(launch);
        AppHost.idle(50);

        assertEquals("C-101", app.getSharedPreferences("mysharedpref", Context.MODE_PRIVATE).getString("courseId", null));
    }

    @Test
    public void offeredInAppUpdateStartsTheUpdateFlow() {
        // Update availability 2 makes the splash start the update flow, which shows up as a
        // started activity viewing the app's market page.
        AppUpdateManagerFactory.create(app).setUpdateAvailable(2);

        AppHost.launchApp();

        AppHost.waitFor(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            return started != null && ("market://details?id=" + app.getPackageName()).equals(started.getDataString());
        });
    }

    @Test
    public void rootedDeviceIsWipedAndOnlyExits() {
        // The "test-keys" build tag makes the device count as rooted.
        ShadowBuild.setTags("test-keys");
        storeLogin("alice", "Alice@123");
        app.getSharedPreferences("myPreference", Context.MODE_PRIVATE).edit().putString("APP_LANGUAGE", "hi").commit();

        Activity splash = AppHost.launchApp();

        // The stored logins and the saved language are wiped, and the root_detect dialog is shown
        // instead of any next screen.
        assertEquals(0, new EmployeeLoginDbHelper(app).countLogins());
        assertFalse(app.getSharedPreferences("myPreference", Context.MODE_PRIVATE).contains("APP_LANGUAGE"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomAlertDialog);
        assertEquals(app.getString(R.string.root_detect), ((TextView) dialog.findViewById(R.id.dialogMsg)).getText().toString());
        dialog.findViewById(R.id.btnPositive).performClick();
        assertTrue(splash.isFinishing());
        // After OK the splash finishes, and 300 ms later still no screen has been started.
        AppHost.idle(300);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void storedAdminSettingsApplyAtTheNextStart() {
        // Admin settings are read from myPreference at start: selectedURL 2 gives the DEVELOPMENT
        // environment, and a false isScreenCaptureBlocked leaves FLAG_SECURE unset.
        app.getSharedPreferences("myPreference", Context.MODE_PRIVATE).edit()
                .putInt("selectedURL", 2).putBoolean("isScreenCaptureBlocked", false).commit();
        Activity splash = AppHost.launchApp();
        assertEquals("DEVELOPMENT", RetrofitClient.environment);
        assertEquals(0, splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);

        app.getSharedPreferences("myPreference", Context.MODE_PRIVATE).edit()
                .putInt("selectedURL", 1).putBoolean("isScreenCaptureBlocked", true).commit();
        splash = AppHost.launchApp();
        assertEquals("TESTING", RetrofitClient.environment);
        assertTrue(AppConfig2.screenCaptureBlocked);
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }
}
