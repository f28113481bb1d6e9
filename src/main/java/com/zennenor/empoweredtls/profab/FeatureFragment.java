/*
 * Builds the features tab's view in code once ProductTabFragment has loaded the product: a
 * ListView whose rows ProductFeatureAdapter draws from the product's feature list.
 */
package com.zennenor.empoweredtls.profab;

import android.view.View;
import android.widget.ListView;

import com.zennenor.empoweredtls.adapter.ProductFeatureAdapter;
import com.zennenor.empoweredtls.model.ModelProfabProducts;

/**
 * The product's feature tab: the numbered list of its features.
 */
public class FeatureFragment extends ProductTabFragment {

    @Override
    protected View showProduct(ModelProfabProducts product) {
        ListView list = new ListView(getContext());
        list.setAdapter(new ProductFeatureAdapter(getContext(), product.getProductFeatures()));
        return list;
    }
}
