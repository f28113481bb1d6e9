/*
 * Shows a product's benefits as a full-screen list with a close control. The constructor stores
 * the context and the benefits list. onCreate reuses the dialog_profab_features layout, puts the
 * benefits title in the heading and binds the list through ProductBenefitAdapter.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.adapter.ProductBenefitAdapter;
import com.zennenor.empoweredtls.model.ModelProductBenifits;
import com.zennenor.ujjivan.R;

import java.util.List;

/**
 * A dialog for showing Benefits information about product.
 */

public class BenefitsDialog extends Dialog {
    /**
     * Needed for the heading string resource and for the adapter.
     */
    private Context context;
    private List<ModelProductBenifits> benefits;
    private ProductBenefitAdapter benefitsAdapter;

    ListView benefitsList;
    LinearLayout closeButton;
    AppCompatTextView headingText;

    public BenefitsDialog(Context context, List<ModelProductBenifits> benefits) {
        super(context);
        this.context = context;
        this.benefits = benefits;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_profab_features);
        // Sets the window to full width and height after the content is set.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        benefitsList = findViewById(R.id.list_features);
        closeButton = findViewById(R.id.btnClose);
        headingText = findViewById(R.id.messageHeading);
        headingText.setText(context.getResources().getString(R.string.title_benifits));

        benefitsAdapter = new ProductBenefitAdapter(context, benefits);
        benefitsList.setAdapter(benefitsAdapter);

        // Closing only dismisses the dialog; nothing is saved or returned.
        closeButton.setOnClickListener(v -> onCloseClicked(v));
    }
}
