/*
 * Builds the advantages tab's view in code once ProductTabFragment has loaded the product: a
 * ListView whose rows ProductAdvantageAdapter draws from the product's advantage list.
 */
package com.zennenor.empoweredtls.profab;

import android.view.View;
import android.widget.ListView;

import com.zennenor.empoweredtls.adapter.ProductAdvantageAdapter;
import com.zennenor.empoweredtls.model.ModelProfabProducts;

/**
 * The product's advantage tab: the numbered list of its advantages.
 */
public class AdvantageFragment extends ProductTabFragment {

    @Override
    protected View showProduct(ModelProfabProducts product) {
        ListView list = new ListView(getContext());
        list.setAdapter(new ProductAdvantageAdapter(getContext(), product.getProductAdvantages()));
        return list;
    }
}
