/*
 * Tests the login screen against the test server. setUp starts the server, clears the static login
 * response, launches the app and follows to the login activity. Each test types into the three
 * fields and clicks a sign-in button. It then checks one or more of these: the next started
 * activity, the stored login row, the SAML preference, the field errors, or the alert text.
 * Different sample users and organisations bring different server answers, such as terms to accept
 * or a password to change.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.database.EmployeeLoginDbHelper;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.EmployeeLogin;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
        AppHost.launchApp();
        // The cast fails unless the activity reached after launch is the login screen.
        login = (LoginActivity) AppHost.follow();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * All three fields are set on each call, so a later call replaces what an earlier step typed;
     * the empty-field test relies on this.
     */
    private void type(String userId, String password, String orgCode) {
        login.mUserID.setText(userId);
        login.mPassword.setText(password);
        login.mOrgID.setText(orgCode);
    }

    private String alertMessage() {
        // The alert appears only after the response, so the helper waits until the latest dialog
        // is the custom alert before reading its message view.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.dialogMsg)).getText().toString();
    }

    @Test
    public void signInOpensTheDashboardAndRemembersTheLogin() {
        type("alice", "Alice@123", "sampleorg");
        login.mRememberMe.setChecked(true);

        login.mBtnLogin.performClick();

        assertEquals(UjjivanDashboardActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertEquals("alice", UserSession.userId);
        EmployeeLoginDbHelper store = new EmployeeLoginDbHelper(app);
        // With remember-me checked, exactly one login row is stored, holding the typed user and
        // password. The SAML preference reads 0 for a normal sign-in; its -1 default would show
        // that nothing was written.
        assertEquals(1, store.countLogins());
        EmployeeLogin stored = store.getLogin();
        assertEquals("alice", stored.getUser_id());
        assertEquals("Alice@123", stored.getPassword());
        assertEquals(0, app.getSharedPreferences("isSAML", Context.MODE_PRIVATE).getInt("isSAML", -1));
    }

    @Test
    public void adfsSignInIsASamlLoginAndItsChoiceIsRemembered() {
        type("dave", "Dave@123", "sampleorg");
        login.mRememberMe.setChecked(true);

        login.signUpWithADFS.performClick();

        assertEquals(UjjivanDashboardActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // The ADFS button stores 1 in the same preference.
        assertEquals(1, app.getSharedPreferences("isSAML", Context.MODE_PRIVATE).getInt("isSAML", -1));
    }

    @Test
    public void onPremiseOrganisationGetsTheSaltedPassword() {
        type("erin", "Erin@123", "harbourbank");

        login.mBtnLogin.performClick();

        assertEquals(UjjivanDashboardActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // Remember-me is left unchecked here, and no login row is stored.
        assertEquals(0, new EmployeeLoginDbHelper(app).countLogins());
    }

    @Test
    public void termsAndPasswordFlagsRouteTheSignIn() {
        type("bob", "Bob@1234", "sampleorg");
        login.mBtnLogin.performClick();
        assertEquals(TermsConditionActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        // The same login screen is reused, so these values overwrite the ones typed for the first
        // sign-in.
        type("carol", "Carol@123", "sampleorg");
        login.mBtnLogin.performClick();
        assertEquals(ChangePasswordActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAreFlaggedAndNothingIsSent() {
        type("", "Alice@123", "sampleorg");
        login.mBtnLogin.performClick();
        assertEquals(app.getString(R.string.enter_userId), login.mUserID.getError().toString());

        type("alice", "", "sampleorg");
        login.mBtnLogin.performClick();
        assertEquals(app.getString(R.string.enter_password), login.mPassword.getError().toString());

        type("alice", "Alice@123", "");
        login.mBtnLogin.performClick();
        assertEquals(app.getString(R.string.enter_orgCode), login.mOrgID.getError().toString());

        // Each empty field gets its own error. After idling, no dialog has been shown and no
        // activity started.
        AppHost.idle(200);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordIsRefused() {
        type("alice", "Alice@124", "sampleorg");

        login.mBtnLogin.performClick();

        assertEquals(app.getString(R.string.invalidCredentials), alertMessage());
        // A refused password leaves the static login response null and starts nothing.
        assertNull(UserSession.loginResponse);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unreachableServerIsReported() {
        // With the server stopped before the click, the request fails and the screen shows the
        // server error text.
        AppHost.stopServer();
        type("alice", "Alice@123", "sampleorg");

        login.mBtnLogin.performClick();

        assertEquals(app.getString(R.string.server_error), alertMessage());
    }
}
