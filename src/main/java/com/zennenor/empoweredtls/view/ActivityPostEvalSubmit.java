/*
 * Shown after an evaluation is submitted, offering either a preview of it or a return to the
 * dashboard. onCreate binds the two buttons, reads the serialized ModelEvaluationPreview and the
 * auditDoneInPresence text from the intent, and then attaches the click handlers. The preview
 * button passes both values unchanged to ActivityEvaluationPreview.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.zennenor.empoweredtls.model.ModelEvaluationPreview;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.ujjivan.R;

public class ActivityPostEvalSubmit extends ActivityBase {

    @BindView(R.id.button_preview_eval)
    AppCompatButton btnPreviewEval;
    @BindView(R.id.button_close_eval)
    AppCompatButton btnCloseEval;
    private ModelEvaluationPreview evaluationPreview;
    private String auditDoneInPresence = "";

    private void openPreview(View v) {
        Intent intent = new Intent(this, ActivityEvaluationPreview.class);
        intent.putExtra("previewData", evaluationPreview);
        intent.putExtra("auditDoneInPresence", auditDoneInPresence);
        startActivity(intent);
    }

    private void goToDashboard(View v) {
        Intent intent = new Intent(this, UjjivanDashboardActivity.class);
        startActivity(intent);
        // Finishing removes this screen, so pressing back from the dashboard does not return to
        // it.
        finish();
    }

    private void setupClickListeners() {
        btnPreviewEval.setOnClickListener(v -> openPreview(v));
        btnCloseEval.setOnClickListener(v -> goToDashboard(v));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_eval_submit);

        butterknife.ButterKnife.bind(this);

        if(AppConfig2.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // If a read fails, the error is logged and any field not yet assigned keeps its initial
        // value: a null preview or an empty audit text.
        try{
            Intent intent = getIntent();
            if (intent != null) {
                evaluationPreview = (ModelEvaluationPreview) intent.getSerializableExtra("previewData");
                auditDoneInPresence = intent.getStringExtra("auditDoneInPresence");
            }
        } catch (Exception e){
            Logger.logException(e);
        }
        // Must come after bind, because the handlers are attached to the bound button fields.
        setupClickListeners();
    }
}
