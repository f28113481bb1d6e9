/*
 * Presents an available app update from a ModelVersionHistory in a full-screen dialog. ButterKnife
 * binds the views after the layout is set. The release note is rendered from HTML into a scrolling
 * text view, and the priority level decides whether the user can dismiss the dialog. Upgrade
 * closes the dialog and opens the app link with an ACTION_VIEW intent.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelVersionHistory;
import com.zennenor.ujjivan.R;

public class UpdateDialog extends Dialog {

    @BindView(R.id.updateAvailable)
    AppCompatTextView updateAvailable;

    @BindView(R.id.releaseNote)
    AppCompatTextView releaseNote;

    @BindView(R.id.btnUpgrade)
    AppCompatButton btnUpgrade;

    @BindView(R.id.btnDismiss)
    AppCompatButton btnDismiss;

    private Context context;

    private ModelVersionHistory versionHistory;


    public UpdateDialog(Context context, ModelVersionHistory versionHistory) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        this.versionHistory = versionHistory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        releaseNote.setText(Html.fromHtml(versionHistory.getReleaseNote()));
        // Lets a long release note scroll inside its own text view.
        releaseNote.setMovementMethod(new ScrollingMovementMethod());
        // Priority level 1 hides the dismiss button, so only Upgrade remains. Any other value
        // shows the button.
        btnDismiss.setVisibility(versionHistory.getPriorityLevel() == 1 ? View.GONE : View.VISIBLE);

        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Opens the link only when it is non-null and longer than one character; otherwise
                // Upgrade just closes the dialog.
                if (versionHistory != null && (versionHistory.getAppLink() != null && versionHistory.getAppLink().length() > 1)) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(versionHistory.getAppLink()));
                    context.startActivity(i);
                }
            }
        });


    }
}
