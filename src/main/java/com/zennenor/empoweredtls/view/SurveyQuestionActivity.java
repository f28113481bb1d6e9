package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.ujjivan.R;

/**
 * The screen of a survey that is not nested. It is started with the survey as the "ModelSurvey"
 * extra, and its toolbar shows the survey's subject.
 */
public class SurveyQuestionActivity extends ActivityBase {

    private ModelSurvey survey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_question);

        if (AppConfig2.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        if (getIntent().getExtras() != null) {
            survey = getIntent().getExtras().getParcelable("ModelSurvey");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(survey != null ? survey.getSurveySubject() : "");
        }
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
}
