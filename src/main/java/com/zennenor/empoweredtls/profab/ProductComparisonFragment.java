/*
 * Shows two products in parallel RecyclerViews, each fed five text rows that showProduct flattens
 * from one product: the name, the plain-text description, then features, advantages and benefits,
 * each as a heading followed by one name per line. onCreateView reads the product list from the
 * arguments, sets the activity's title and registers itself as ActivityProfab's back listener.
 * Because both columns are built the same way, the nth rows line up.
 */
package com.zennenor.empoweredtls.profab;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelProductAdvantage;
import com.zennenor.empoweredtls.model.ModelProductBenifits;
import com.zennenor.empoweredtls.model.ModelProductFeature;
import com.zennenor.empoweredtls.model.ModelProfabProducts;
import com.zennenor.ujjivan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Two products side by side (argument "productDetails", a list of two): row by row their name,
 * description, features, advantages and benefits.
 */
public class ProductComparisonFragment extends Fragment implements ActivityProfab.BackListener {

    /**
     * ActivityProfab can call this once the fragment has registered itself in onCreateView; it
     * hands the press straight to the activity's handleBack.
     */
    @Override
    public void onBack() {
        ((ActivityProfab) getActivity()).handleBack(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_comparison, container, false);
        // Unchecked cast of the serialized argument; the list must hold at least two products, or
        // get(1) below throws IndexOutOfBoundsException.
        List<ModelProfabProducts> products = (List<ModelProfabProducts>) getArguments().getSerializable("productDetails");
        ((ActivityProfab) getActivity()).setTitleText(getString(R.string.compare_products));
        ((ActivityProfab) getActivity()).setBackListener(this);

        showProduct(rootView.findViewById(R.id.recycle_product_one), products.get(0));
        showProduct(rootView.findViewById(R.id.recycle_product_two), products.get(1));
        return rootView;
    }

    private void showProduct(RecyclerView recyclerView, ModelProfabProducts product) {
        ArrayList<String> rows = new ArrayList<>();
        rows.add(product.getProductName());
        // Parses the description's HTML and keeps only its text, trimmed, because every row is a
        // plain string.
        rows.add(Html.fromHtml(product.getProductDescription()).toString().trim());
        // Heading text from resources, then one line per feature: features A and B give heading,
        // newline, A, newline, B; an empty list gives the heading alone.
        StringBuilder features = new StringBuilder(getString(R.string.feature));
        for (ModelProductFeature feature : product.getProductFeatures()) {
            features.append("\n").append(feature.getFeatureName());
        }
        rows.add(features.toString());
        StringBuilder advantages = new StringBuilder(getString(R.string.advantage));
        for (ModelProductAdvantage advantage : product.getProductAdvantages()) {
            advantages.append("\n").append(advantage.getAdvantageName());
        }
        rows.add(advantages.toString());
        StringBuilder benefits = new StringBuilder(getString(R.string.benefits));
        for (ModelProductBenifits benefit : product.getProductBenefits()) {
            benefits.append("\n").append(benefit.getBenefitName());
        }
        rows.add(benefits.toString());
        // Each RecyclerView needs its own layout manager before it can show the adapter's rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new ProductDetailsAdapter(getActivity(), rows));
    }
}
