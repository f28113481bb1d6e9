/*
 * Exercises SurveyActivity's list, its empty state, its offline dialog, opening a survey from a
 * notification, and the case where a survey was answered elsewhere while the list was shown. setUp
 * clears the static session so each test signs in itself; openFromDashboard and fromNotification
 * rebuild the two ways the screen is entered. Which titles appear for which account is decided by
 * the stub server's survey data.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelNestedSurveyResultDetail;
import com.zennenor.empoweredtls.model.ModelRequestNestedSurvey;
import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.UserSession;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SurveyActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** SurveyActivity as the dashboard's survey tile starts it, once its list has loaded. */
    private SurveyActivity openFromDashboard(String userId, String password, String orgCode) {
        AppHost.signIn(userId, password, orgCode);
        SurveyActivity surveys = (SurveyActivity) AppHost.launch(new Intent(app, SurveyActivity.class));
        // The progress bar going GONE marks loading as finished whether the list or the empty text
        // ends up shown.
        AppHost.waitFor(() -> surveys.mProgressBar.getVisibility() == View.GONE);
        return surveys;
    }

    /** SurveyActivity as WelcomeActivity starts it for a survey notification. */
    private Intent fromNotification(String surveyId) {
        // The survey id travels as a string in the search extra, with the fromNotification marker
        // and CLEAR_TOP as the notification sets them.
        Intent intent = new Intent(app, SurveyActivity.class);
        intent.putExtra("search", surveyId);
        intent.putExtra("fromNotification", "fromNotification");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Test
    public void listsTheOpenSurveysOfTheUserWithOneDividerPerReload() {
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        // Built with a controller so the test can pause and resume the same instance.
        ActivityController<SurveyActivity> controller = Robolectric.buildActivity(SurveyActivity.class,
                new Intent(app, SurveyActivity.class));
        SurveyActivity surveys = controller.setup().get();
        AppHost.waitFor(() -> surveys.mRecyclerSurveyList.getVisibility() == View.VISIBLE);
        List<String> texts = AppHost.visibleTexts(surveys.getWindow().getDecorView());
        assertTrue(texts.contains("Your first weeks at the branch"));
        assertTrue(texts.contains("Training room facilities"));
        // A survey not offered to this account must not be listed.
        assertFalse(texts.contains("Harbour bank staff survey"));
        // Exactly one divider; after the pause and resume reload it must still be one, so
        // reloading must not stack another decoration.
        assertEquals(1, surveys.mRecyclerSurveyList.getItemDecorationCount());

        controller.pause().resume();
        AppHost.waitFor(() -> surveys.mRecyclerSurveyList.getVisibility() == View.VISIBLE);
        assertEquals(1, surveys.mRecyclerSurveyList.getItemDecorationCount());
    }

    @Test
    public void noSurveyTextWhenAllAreAnswered() {
        // This account has no unanswered surveys, so the empty text shows and the list stays
        // hidden.
        SurveyActivity surveys = openFromDashboard("erin", "Erin@123", "harbourbank");
        AppHost.waitFor(() -> surveys.mNoSurvey.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, surveys.mRecyclerSurveyList.getVisibility());
    }

    @Test
    public void offlineShowsTheDialogWhoseOkCloses() {
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        // A null active network makes the connectivity check report offline before the launch.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity surveys = AppHost.launch(new Intent(app, SurveyActivity.class));
        // No wait is used: the offline dialog must already be showing when the launch returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomAlertDialog && dialog.isShowing());
        assertTrue(AppHost.visibleTexts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.noInternet)));
        dialog.findViewById(R.id.btnPositive).performClick();
        assertTrue(surveys.isFinishing());
    }

    @Test
    public void aNotificationOpensItsSurveyByItselfNestedOrPlain() {
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        // No list is shown for a notification; the screen starts the question activity itself,
        // nested for survey 501 and plain for 502.
        AppHost.launch(fromNotification("501"));
        Intent nested = AppHost.nextStarted();
        assertEquals(ActivityNestedQustions.class.getName(), nested.getComponent().getClassName());
        ModelSurvey survey = nested.getParcelableExtra("ModelSurvey");
        assertEquals(501, survey.getId());
        // The parcelled survey carries both ids from the server, 501 and lcmsId 9001.
        assertEquals(9001, survey.getLcmsId());

        AppHost.launch(fromNotification("502"));
        Intent plain = AppHost.nextStarted();
        assertEquals(SurveyQuestionActivity.class.getName(), plain.getComponent().getClassName());
        assertEquals(502, ((ModelSurvey) plain.getParcelableExtra("ModelSurvey")).getId());
    }

    @Test
    public void aSurveyAnsweredMeanwhileIsRefusedWithTheToast() throws Exception {
        SurveyActivity surveys = openFromDashboard("alice", "Alice@123", "sampleorg");
        // The same user answers the canteen survey elsewhere while the list is shown.
        ModelRequestNestedSurvey request = new ModelRequestNestedSurvey();
        // Answers survey 503 directly through the API with one question/option pair, so the server
        // marks it answered while the open list still shows it.
        request.setSurveyId(503);
        ModelNestedSurveyResultDetail detail = new ModelNestedSurveyResultDetail();
        detail.setSurveyQuestionId(7);
        detail.setSurveyOptionId(71);
        request.setApiNestedSurveyResultDetail(Collections.singletonList(detail));
        // The header is token_type, a space, then access_token, as the app's own calls send it.
        String auth = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        // A 200 confirms the server state changed before the stale row is clicked.
        assertEquals(200, RetrofitClient.getClient().create(APIInterface.class).submitSurvey(auth, request).execute().code());

        RecyclerView list = surveys.mRecyclerSurveyList;
        // Position 2 is the stale row for survey 503; clicking it must show err_check_survey_exist
        // and start nothing.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppHost.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.err_check_survey_exist), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
