/*
 * Shows a submitted evaluation's questions and answers, read from the serialized
 * ModelEvaluationPreview in the intent, as one vertical list.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.adapter.PreviewQnaAdapter;
import com.zennenor.empoweredtls.model.ModelEvaluationPreview;
import com.zennenor.ujjivan.R;

/**
 * Lists the answered questions of a submitted evaluation (extra "previewData" from
 * ActivityPostEvalSubmit).
 */
public class ActivityEvaluationPreview extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_preview);

        // The extra must be present: without it preview is null and the getQuestions call below
        // throws, so the screen cannot open empty.
        ModelEvaluationPreview preview = (ModelEvaluationPreview) getIntent().getSerializableExtra("previewData");
        RecyclerView recyclerPreview = findViewById(R.id.recyclerPreview);
        recyclerPreview.setLayoutManager(new LinearLayoutManager(this));
        recyclerPreview.setAdapter(new PreviewQnaAdapter(preview.getQuestions()));
    }
}
