/*
 * Covers the nested survey screen opened from the first row of SurveyActivity. Each answer picks
 * the next question, Submit sends the answers on the path taken, and a countdown service ends the
 * survey at zero. setUp resets the session and the static isTimeUp flag, signs in, follows the tap
 * into the survey and waits for the first question's text. SurveysApi.answersOf reads back what
 * the server recorded for alice and survey 501, as a map from question id to option id. Later
 * tests build a second screen with an ActivityController, so pause and resume can be driven, and
 * check that a time-up reaches the server once.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.model.ModelNestedSurveyResultDetail;
import com.zennenor.empoweredtls.model.ModelRequestNestedSurvey;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.CountdownTimerService;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import lms.stub.SurveysApi;

@RunWith(RobolectricTestRunner.class)
public class ActivityNestedQustionsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityNestedQustions nested;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
        CountdownTimerService.isTimeUp = false;
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        SurveyActivity surveys = (SurveyActivity) AppHost.launch(new Intent(app, SurveyActivity.class));
        AppHost.waitFor(() -> surveys.mRecyclerSurveyList.getVisibility() == View.VISIBLE);
        surveys.mRecyclerSurveyList.findViewHolderForAdapterPosition(0).itemView.performClick();
        nested = (ActivityNestedQustions) AppHost.follow();
        AppHost.waitFor(() -> nested.mQuestionText.getText().length() > 0);
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private void choose(String option) {
        // ListView rows exist only after layout, so populateItems builds them before their radio
        // buttons are searched.
        shadowOf(nested.mListOptions).populateItems();
        for (int i = 0; i < nested.mListOptions.getChildCount(); i++) {
            RadioButton radio = nested.mListOptions.getChildAt(i).findViewById(R.id.radioOption);
            if (radio.getText().toString().equals(option)) {
                radio.performClick();
                return;
            }
        }
        // Failing here names the missing option rather than letting a later wait time out.
        throw new AssertionError("no option " + option);
    }

    private void waitForQuestion(String question) {
        AppHost.waitFor(() -> nested.mQuestionText.getText().toString().equals(question));
    }

    @Test
    public void theChosenOptionLeadsToTheNextQuestionAndTheLastChoiceIsSent() {
        waitForQuestion("Were you given a mentor in your first week?");
        assertEquals("1", nested.mQuestionNumber.getText().toString());
        choose("Yes");
        // Yes is option 11 and No is option 12, as the timer tests show, so the 12 recorded below
        // proves the last choice replaces the first.
        choose("No");
        assertEquals(View.VISIBLE, nested.mButtonNext.getVisibility());
        nested.mButtonNext.performClick();

        waitForQuestion("Would you like a mentor now?");
        // The label counts questions shown, not ids: the second question shown has id 3.
        assertEquals("2", nested.mQuestionNumber.getText().toString());
        choose("Yes");
        assertEquals(View.VISIBLE, nested.mButtonSubmit.getVisibility());
        // On the last question Next hides and Submit shows.
        assertEquals(View.INVISIBLE, nested.mButtonNext.getVisibility());
        nested.mButtonSubmit.performClick();

        AppHost.waitFor(() -> nested.layoutSurveySuccess.getVisibility() == View.VISIBLE);
        assertEquals(Map.of(1, 12, 3, 31), SurveysApi.answersOf("alice", 501));
        nested.btnBackToSurvey.performClick();
        assertTrue(nested.isFinishing());
    }

    @Test
    public void theTimerShowsTheTimeLeftAndSubmitsTheAnswersAtZero() {
        // The screen starts the countdown service when it opens. Robolectric only records started
        // services, so the test reads that Intent and runs the service itself.
        Intent timer = shadowOf(app).getNextStartedService();
        assertEquals(60000, timer.getIntExtra("timeInMillis", 0));
        Robolectric.buildService(CountdownTimerService.class, timer).create().startCommand(0, 1);
        // Android 14 refuses an app-only receiver registered without an export flag.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.intentFilter.hasAction(CountdownTimerService.COUNTDOWN_BR)
                && (w.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
        choose("Yes");

        // After 1.5 seconds of main-looper time, the 60 s countdown has ticked at least once and
        // shows 00:00:59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("00:00:59", nested.mQuestionTime.getText().toString());

        // Advancing past 60 seconds lets the service report the finish, which submits the one
        // answer given: question 1, option 11.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        AppHost.waitFor(() -> nested.layoutSurveySuccess.getVisibility() == View.VISIBLE);
        assertEquals(Map.of(1, 11), SurveysApi.answersOf("alice", 501));
    }

    @Test
    public void afterLeavingAndReturningTheTimeUpSubmitsTheAnswersOnce() {
        // a screen of its own, driven by its controller; setUp's screen no longer hears the timer
        shadowOf(app).clearRegisteredReceivers();
        ActivityController<ActivityNestedQustions> controller =
                Robolectric.buildActivity(ActivityNestedQustions.class, nested.getIntent()).setup();
        nested = controller.get();
        waitForQuestion("Were you given a mentor in your first week?");
        choose("Yes");
        // The pause and resume fall between the answer and the broadcast, so the screen must still
        // hear it after coming back.
        controller.pause().resume();

        // setPackage limits delivery to this app, which a receiver registered as not exported
        // needs.
        Intent finished = new Intent(CountdownTimerService.COUNTDOWN_BR).setPackage(app.getPackageName());
        app.sendBroadcast(finished.putExtra("isFinished", true));
        AppHost.waitFor(() -> nested.layoutSurveySuccess.getVisibility() == View.VISIBLE);
        // The extra idle gives any second submit time to reach the server before the answers are
        // read.
        AppHost.idle(500);
        assertEquals(Map.of(1, 11), SurveysApi.answersOf("alice", 501));
        // a second submit would be refused, with a toast, and close the screen
        assertFalse(nested.isFinishing());
    }

    @Test
    public void aTimeUpWhileAwayIsSubmittedOnReturnAndNotAgainLater() {
        ActivityController<ActivityNestedQustions> controller =
                Robolectric.buildActivity(ActivityNestedQustions.class, nested.getIntent()).setup();
        nested = controller.get();
        waitForQuestion("Were you given a mentor in your first week?");
        choose("Yes");
        controller.pause();
        // the timer runs out while the screen is away
        CountdownTimerService.isTimeUp = true;

        // Resuming with the flag already set must submit by itself, with no broadcast.
        controller.resume();
        AppHost.waitFor(() -> nested.layoutSurveySuccess.getVisibility() == View.VISIBLE);
        // A later pause and resume must not submit again. isFinishing staying false shows no
        // refused second submit followed.
        controller.pause().resume();
        AppHost.idle(500);
        assertEquals(Map.of(1, 11), SurveysApi.answersOf("alice", 501));
        assertFalse(nested.isFinishing());
    }

    @Test
    public void aRefusedSubmitShowsTheToastAndCloses() throws Exception {
        // These answers are sent straight through the API first, so the survey is already
        // submitted when the screen submits.
        ModelRequestNestedSurvey elsewhere = new ModelRequestNestedSurvey();
        elsewhere.setSurveyId(501);
        ModelNestedSurveyResultDetail detail = new ModelNestedSurveyResultDetail();
        detail.setSurveyQuestionId(1);
        detail.setSurveyOptionId(11);
        ModelNestedSurveyResultDetail detail2 = new ModelNestedSurveyResultDetail();
        detail2.setSurveyQuestionId(2);
        detail2.setSurveyOptionId(21);
        elsewhere.setApiNestedSurveyResultDetail(Arrays.asList(detail, detail2));
        String auth = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        assertEquals(200, RetrofitClient.getClient().create(APIInterface.class).submitNestedSurvey(auth, elsewhere).execute().code());

        choose("No");
        nested.mButtonNext.performClick();
        waitForQuestion("Would you like a mentor now?");
        choose("No");
        nested.mButtonSubmit.performClick();

        AppHost.waitFor(() -> nested.isFinishing());
        assertEquals(app.getString(R.string.surveySubmittedFailed), ShadowToast.getTextOfLatestToast());
        // The server keeps the first answers, 1 to 11 and 2 to 21, not the screen's No choices.
        // The refusal shows its toast and the screen finishes.
        assertEquals(Map.of(1, 11, 2, 21), SurveysApi.answersOf("alice", 501));
    }
}
