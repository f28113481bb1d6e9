/*
 * Shows a product's advantages as a full-screen list with a close control. The constructor only
 * stores the context and the list. onCreate inflates the dialog_profab_features layout, sets the
 * heading from the advantages string resource and gives the list to ProductAdvantageAdapter, which
 * fills the list view.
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

import com.zennenor.empoweredtls.adapter.ProductAdvantageAdapter;
import com.zennenor.empoweredtls.model.ModelProductAdvantage;
import com.zennenor.ujjivan.R;

import java.util.List;

/**
 * A dialog for showing Advantages information about product.
 */

public class AdvantagesDialog extends Dialog {
    /**
     * Used both to read the heading string and to build the adapter.
     */
    private Context context;
    private List<ModelProductAdvantage> advantages;
    private ProductAdvantageAdapter advantagesAdapter;

    ListView featuresList;
    LinearLayout closeButton;
    AppCompatTextView headingText;

    public AdvantagesDialog(Context context, List<ModelProductAdvantage> advantages) {
        super(context);
        this.context = context;
        this.advantages = advantages;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_profab_features);
        // Stretches the dialog window to the full screen width and height instead of wrapping its
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        featuresList = findViewById(R.id.list_features);
        closeButton = findViewById(R.id.btnClose);
        headingText = findViewById(R.id.messageHeading);
        headingText.setText(context.getResources().getString(R.string.title_advantages));

        advantagesAdapter = new ProductAdvantageAdapter(context, advantages);
        featuresList.setAdapter(advantagesAdapter);

        // The close control only dismisses; the list and the adapter are left as they are.
        closeButton.setOnClickListener(v -> onCloseClicked(v));
    }
}
