/*
 * Launches the post-evaluation screen directly with a two-question preview built by Gson. The test
 * opens the answer preview and checks the texts it lists, then checks that closing opens the
 * dashboard and finishes the screen. The first question is objective with a given answer; the
 * second is subjective with an empty given answer and a separate subjective answer.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.model.ModelEvaluationPreview;
import com.zennenor.ujjivan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityPostEvalSubmitTest {

    /** Nothing in the sources starts the screen: it opens by its Intent with the submitted evaluation. */
    @Test
    public void previewListsTheAnswersAndCloseOpensTheDashboard() {
        // Gson parses this JSON leniently, so the unquoted keys and single-quoted strings are
        // accepted.
        ModelEvaluationPreview preview = new Gson().fromJson("{questions:["
                + "{questionText:'Cash counted?',questionType:'Objective',givenAnswer:'Yes',answerReview:'Good'},"
                + "{questionText:'What was missing?',questionType:'subjective',givenAnswer:'',subjectiveAnswer:'A seal',answerReview:'Fix it'}]}",
                ModelEvaluationPreview.class);
        // The preview is passed as an extra along with the flag saying whether the audit was done
        // in person.
        ActivityPostEvalSubmit screen = (ActivityPostEvalSubmit) AppHost.launch(new Intent(RuntimeEnvironment.getApplication(),
                ActivityPostEvalSubmit.class).putExtra("previewData", preview).putExtra("auditDoneInPresence", "Yes"));

        screen.btnPreviewEval.performClick();
        View list = AppHost.follow().findViewById(R.id.recyclerPreview);
        // Robolectric does not lay out the new screen by itself, so the list is measured and laid
        // out by hand so that it has child rows to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        // The objective question shows its given answer and the subjective one shows its
        // subjective answer, "A seal", in place of the empty given answer; questions are numbered
        // from 1.
        assertEquals("[Que.1:, Cash counted?, Yes, Good, Que.2:, What was missing?, A seal, Fix it]", AppHost.visibleTexts(list).toString());

        screen.btnCloseEval.performClick();
        // Closing starts the dashboard and finishes this screen.
        assertEquals(UjjivanDashboardActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
