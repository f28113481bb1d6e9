package com.zennenor.empoweredtls.view;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.zennenor.ujjivan.R;

/**
 * The quiz corner screen. A quiz notification opens it with the quiz id as extra "search".
 */
public class ActivityQuizCorner extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_corner);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.quiz_corner);
        setSupportActionBar(toolbar);
    }
}
