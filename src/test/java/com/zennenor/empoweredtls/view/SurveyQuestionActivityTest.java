/*
 * Walks a plain survey from the list through each question to the success screen, then checks what
 * the stub server stored and that the answered survey leaves the list. SurveysApi.answersOf
 * returns the question-to-option map the stub server recorded for a user and survey.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import lms.stub.SurveysApi;

@RunWith(RobolectricTestRunner.class)
public class SurveyQuestionActivityTest {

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

    private static String text(SurveyQuestionActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void answersEachQuestionInTurnAndSubmitsThem() {
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        SurveyActivity surveys = (SurveyActivity) AppHost.launch(new Intent(app, SurveyActivity.class));
        AppHost.waitFor(() -> surveys.mRecyclerSurveyList.getVisibility() == View.VISIBLE);
        // Position 1 is the plain survey whose title becomes the question screen's action bar
        // title.
        surveys.mRecyclerSurveyList.findViewHolderForAdapterPosition(1).itemView.performClick();
        SurveyQuestionActivity plain = (SurveyQuestionActivity) AppHost.follow();
        assertEquals("Training room facilities", plain.getSupportActionBar().getTitle().toString());
        AppHost.waitFor(() -> text(plain, R.id.questionText).equals("How was the room's seating?"));
        ListView options = plain.findViewById(R.id.listOptions);

        // Selecting option index 1 on the first question shows Next, since another question
        // follows.
        options.performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, plain.findViewById(R.id.buttonNext).getVisibility());
        plain.findViewById(R.id.buttonNext).performClick();
        assertEquals("2", text(plain, R.id.questionNumber));
        assertEquals("Did the projector work well?", text(plain, R.id.questionText));
        options.performItemClick(null, 0, 0);
        // On the last question Next is INVISIBLE, so Submit sends the answers.
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.buttonNext).getVisibility());
        plain.findViewById(R.id.buttonSubmit).performClick();

        AppHost.waitFor(() -> plain.findViewById(R.id.layout_survey_success).getVisibility() == View.VISIBLE);
        // Keys are question ids, values option ids: question 5 got option 52 (index 1 clicked) and
        // question 6 got 61 (index 0 clicked).
        assertEquals(Map.of(5, 52, 6, 61), SurveysApi.answersOf("alice", 502));
        plain.findViewById(R.id.button_goto_survey).performClick();
        // The go-to-survey button finishes the question screen.
        assertTrue(plain.isFinishing());

        // A fresh list launch reloads from the server, and the answered survey is no longer shown.
        SurveyActivity again = (SurveyActivity) AppHost.launch(new Intent(app, SurveyActivity.class));
        AppHost.waitFor(() -> again.mRecyclerSurveyList.getVisibility() == View.VISIBLE);
        assertFalse(AppHost.visibleTexts(again.getWindow().getDecorView()).contains("Training room facilities"));
    }
}
