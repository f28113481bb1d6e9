/*
 * Shows the loaded product's description, with its HTML rendered as styled text, in a padded
 * TextView created in code.
 */
package com.zennenor.empoweredtls.profab;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zennenor.empoweredtls.model.ModelProfabProducts;

/**
 * The product's content tab: its description.
 */
public class ContentFragment extends ProductTabFragment {

    @Override
    protected View showProduct(ModelProfabProducts product) {
        TextView text = new TextView(getContext());
        // 16 dp in pixels, truncated: at density 2.75 it is 44 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(Html.fromHtml(product.getProductDescription()));
        return text;
    }
}
