/*
 * Covers two flows: resetting a password with a mailed one-time code, and the change forced on an
 * account's first sign-in before the dashboard opens. setUp launches the app and follows it to
 * LoginActivity; the helpers type into fields, read a field's inline error, wait for and read the
 * custom alert's message, and sign in while returning the class name of the next started activity.
 * Each successful scenario ends by signing in with the new password to show the server really
 * stored it.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import lms.stub.LmsServer;

/**
 * A new password after the one-time password, and the forced password change after sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The login screen reached at launch; signIn reuses this instance, so a test that signs in
     * twice fills the same fields again.
     */
    private LoginActivity login;
    private LmsServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.launchApp();
        login = (LoginActivity) AppHost.follow();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * A missing error becomes null rather than a string, so callers can compare it directly with
     * an expected message.
     */
    private static String error(Activity screen, int field) {
        CharSequence error = ((EditText) screen.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Only a CustomAlertDialog ends the wait; a plain AlertDialog showing would not satisfy it.
     */
    private String alertMessage() {
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString();
    }

    /**
     * The org is always "sampleorg"; the returned class name tells the caller where sign-in led,
     * the dashboard or ChangePasswordActivity.
     */
    private String signIn(String userId, String password) {
        login.mUserID.setText(userId);
        login.mPassword.setText(password);
        login.mOrgID.setText("sampleorg");
        login.mBtnLogin.performClick();
        return AppHost.nextStarted().getComponent().getClassName();
    }

    @Test
    public void newPasswordIsCheckedThenSetWithTheOtp() {
        login.mUserID.setText("alice");
        login.mOrgID.setText("sampleorg");
        // The reset request uses the user ID and org already in the fields; no password is needed.
        login.forgotPassword.performClick();
        // the code goes to alice's mail, not to the screen that asked for it
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog otpDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Nothing is started yet: the flow waits for the code to be typed into the dialog.
        assertNull(shadowOf(app).peekNextStartedActivity());
        // The code field is taken as the first child of the dialog's custom content container, so
        // changing that dialog's layout breaks this lookup.
        EditText otp = (EditText) ((ViewGroup) otpDialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // mailedOtp returns the code the stub server recorded for that mailbox.
        otp.setText(server.mailedOtp("alice@sampleorg.example"));
        otpDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity newPassword = AppHost.follow();

        // Validation reports one problem per click, in this order: empty new password, then empty
        // confirmation, then a mismatch ("Fresh@2026" against "Fresh@2027"), the last two on the
        // confirmation field.
        newPassword.findViewById(R.id.btnSubmit).performClick();
        assertEquals(app.getString(R.string.enter_newPassword), error(newPassword, R.id.newPassword));
        type(newPassword, R.id.newPassword, "Fresh@2026");
        newPassword.findViewById(R.id.btnSubmit).performClick();
        assertEquals(app.getString(R.string.enter_confirmPassword), error(newPassword, R.id.reTypePassword));
        type(newPassword, R.id.reTypePassword, "Fresh@2027");
        newPassword.findViewById(R.id.btnSubmit).performClick();
        assertEquals(app.getString(R.string.enter_confirmPassword_sameError), error(newPassword, R.id.reTypePassword));

        type(newPassword, R.id.reTypePassword, "Fresh@2026");
        newPassword.findViewById(R.id.btnSubmit).performClick();
        // A successful reset returns to LoginActivity, and the new password then reaches the
        // dashboard.
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertEquals(UjjivanDashboardActivity.class.getName(), signIn("alice", "Fresh@2026"));
    }

    @Test
    public void wrongOtpIsRefused() {
        // The screen is launched directly with a code the server never mailed, and matching
        // passwords, so only the server's refusal is exercised.
        Activity newPassword = AppHost.launch(new Intent(app, NewPasswordActivity.class)
                .putExtra("UserID", "alice").putExtra("OrgCode", "sampleorg").putExtra("OTP", "000000"));
        type(newPassword, R.id.newPassword, "Fresh@2026");
        type(newPassword, R.id.reTypePassword, "Fresh@2026");

        newPassword.findViewById(R.id.btnSubmit).performClick();

        // The refusal surfaces as the changePassFailedLast5 message in the custom alert.
        assertEquals(app.getString(R.string.changePassFailedLast5), alertMessage());
    }

    @Test
    public void firstPasswordIsChangedBeforeTheDashboard() {
        // This account's first sign-in leads to ChangePasswordActivity instead of the dashboard;
        // the test then launches that screen itself.
        assertEquals(ChangePasswordActivity.class.getName(), signIn("carol", "Carol@123"));
        Activity change = AppHost.launch(new Intent(app, ChangePasswordActivity.class));

        // With every field empty, the old-password error is reported first.
        change.findViewById(R.id.saveButton).performClick();
        assertEquals(app.getString(R.string.enter_oldPassword), error(change, R.id.oldPassword));
        type(change, R.id.oldPassword, "Carol@123");
        type(change, R.id.newPassword, "Carol@2026");
        type(change, R.id.retypePassword, "Carol@2027");
        change.findViewById(R.id.saveButton).performClick();
        assertEquals(app.getString(R.string.enter_confirmPassword_sameError), error(change, R.id.retypePassword));

        // A wrong old password with matching new passwords passes the local checks and is refused
        // by the server with the same message as the reset flow.
        type(change, R.id.oldPassword, "Carol@999");
        type(change, R.id.retypePassword, "Carol@2026");
        change.findViewById(R.id.saveButton).performClick();
        assertEquals(app.getString(R.string.changePassFailedLast5), alertMessage());

        // Only the old password changes; the new and retyped fields still hold the matching values
        // set above.
        type(change, R.id.oldPassword, "Carol@123");
        change.findViewById(R.id.saveButton).performClick();
        assertEquals(UjjivanDashboardActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertEquals(UjjivanDashboardActivity.class.getName(), signIn("carol", "Carol@2026"));
    }

    @Test
    public void leavingWhileTheChangeIsSentStillChangesItWithoutFailing() {
        assertEquals(ChangePasswordActivity.class.getName(), signIn("carol", "Carol@123"));
        // A controller is used so the activity can be destroyed right after the click, while the
        // request is still outstanding.
        ActivityController<ChangePasswordActivity> controller = Robolectric.buildActivity(ChangePasswordActivity.class).setup();
        Activity change = controller.get();
        type(change, R.id.oldPassword, "Carol@123");
        type(change, R.id.newPassword, "Carol@2026");
        type(change, R.id.retypePassword, "Carol@2026");
        change.findViewById(R.id.saveButton).performClick();
        // Destroying must not crash when the response arrives later, and the sign-in below shows
        // the server applied the change regardless.
        controller.pause().stop().destroy();

        assertEquals(UjjivanDashboardActivity.class.getName(), signIn("carol", "Carol@2026"));
    }
}
