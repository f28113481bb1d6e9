/*
 * Builds the benefits tab's view in code once ProductTabFragment has loaded the product: a
 * ListView whose rows ProductBenefitAdapter draws from the product's benefit list.
 */
package com.zennenor.empoweredtls.profab;

import android.view.View;
import android.widget.ListView;

import com.zennenor.empoweredtls.adapter.ProductBenefitAdapter;
import com.zennenor.empoweredtls.model.ModelProfabProducts;

/**
 * The product's benefits tab: the numbered list of its benefits.
 */
public class BenefitsFragment extends ProductTabFragment {

    @Override
    protected View showProduct(ModelProfabProducts product) {
        ListView list = new ListView(getContext());
        list.setAdapter(new ProductBenefitAdapter(getContext(), product.getProductBenefits()));
        return list;
    }
}
