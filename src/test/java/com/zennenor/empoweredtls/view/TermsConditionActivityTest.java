/*
 * Covers the terms screen that a stored login reaches at launch for a user who has not accepted
 * the terms. Each test starts from the screen built in setUp, once its accept button is enabled,
 * and checks where accept, decline or a failed call lead.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.database.EmployeeLoginDbHelper;
import com.zennenor.empoweredtls.model.EmployeeLogin;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TermsConditionActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TermsConditionActivity terms;

    /**
     * Bob has not accepted the terms yet: his stored login leads from the splash to this screen.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        EmployeeLogin login = new EmployeeLogin();
        login.setUser_id("bob");
        login.setPassword("Bob@1234");
        login.setOrg_code("sampleorg");
        login.setGrant_type("password");
        // Storing bob's login before launchApp makes the splash sign him in; the screen
        // AppHost.follow returns must be the terms screen, or the cast fails.
        new EmployeeLoginDbHelper(app).insertLogin(login);
        AppHost.launchApp();
        terms = (TermsConditionActivity) AppHost.follow();
        AppHost.waitFor(() -> terms.mAcceptButton.isEnabled());
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void tickedAcceptanceIsRecordedAndLeadsOn() throws Exception {
        assertTrue(terms.mTermsText.getText().toString().contains("Licence Agreement"));

        terms.mRadioAccept.setChecked(true);
        terms.mAcceptButton.performClick();

        assertEquals(UjjivanDashboardActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // The server is asked directly, with the session's token type and access token, so the
        // test proves the acceptance was recorded and not only that the dashboard opened.
        String auth = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        assertTrue(RetrofitClient.getClient().create(APIInterface.class).getTermsConditionPasswordFlag(auth)
                .execute().body().isTermsConditionsAccepted());

        // a user who has not changed the first password is sent to change it
        terms = (TermsConditionActivity) AppHost.launch(new Intent(app, TermsConditionActivity.class));
        AppHost.waitFor(() -> terms.mAcceptButton.isEnabled());
        terms.mRadioAccept.setChecked(true);
        terms.mAcceptButton.performClick();
        assertEquals(ChangePasswordActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void acceptWithoutTheTickOnlyAsks() {
        terms.mAcceptButton.performClick();

        assertEquals(app.getString(R.string.pleaseAccept), ShadowToast.getTextOfLatestToast());
        // Idling 200 ms gives a delayed start time to show up before the check that none happened.
        AppHost.idle(200);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void declineCloses() {
        terms.mDeclineButton.performClick();

        assertTrue(terms.isFinishing());
    }

    @Test
    public void failedAcceptanceGoesBackToSignIn() {
        // With the server stopped the accept call fails, which sends the user back to sign-in with
        // the loadFailed toast.
        AppHost.stopServer();
        terms.mRadioAccept.setChecked(true);

        terms.mAcceptButton.performClick();

        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertEquals(app.getString(R.string.loadFailed), ShadowToast.getTextOfLatestToast());
    }
}
