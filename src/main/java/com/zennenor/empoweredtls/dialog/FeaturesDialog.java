/*
 * Shows a product's features as a full-screen list with a close control. The constructor keeps the
 * context and the feature list. onCreate inflates dialog_profab_features, sets the features title
 * as the heading and hands the list to ProductFeatureAdapter for display in the list view.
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

import com.zennenor.empoweredtls.adapter.ProductFeatureAdapter;
import com.zennenor.empoweredtls.model.ModelProductFeature;
import com.zennenor.ujjivan.R;

import java.util.List;

/**
 * A dialog for showing features about product.
 */

public class FeaturesDialog extends Dialog {
    /**
     * Read in onCreate for the heading text and passed to the adapter.
     */
    private Context context;
    private List<ModelProductFeature> features;
    private ProductFeatureAdapter featuresAdapter;

    ListView featuresList;
    LinearLayout closeButton;
    AppCompatTextView headingText;

    public FeaturesDialog(Context context, List<ModelProductFeature> features) {
        super(context);
        this.context = context;
        this.features = features;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_profab_features);
        // Makes the dialog fill the screen instead of wrapping the list's size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        featuresList = findViewById(R.id.list_features);
        closeButton = findViewById(R.id.btnClose);
        headingText = findViewById(R.id.messageHeading);
        headingText.setText(context.getResources().getString(R.string.title_features));

        featuresAdapter = new ProductFeatureAdapter(context, features);
        featuresList.setAdapter(featuresAdapter);

        // Dismisses on tap; the feature list is not changed.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
