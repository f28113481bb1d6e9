/*
 * Fills the product screen from a single serialized product argument: the title bar and name show
 * its name, a ViewPager pages through its images, and the description's HTML is rendered as styled
 * text. Three buttons each open a dialog over one of the product's lists. A fourth starts
 * ActivityProfabProductDetails and passes on only the product's id and name. The fragment
 * registers itself with ActivityProfab and hands back presses to handleBack.
 */
package com.zennenor.empoweredtls.profab;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zennenor.empoweredtls.adapter.ProfabImagePagerAdapter;
import com.zennenor.empoweredtls.dialog.AdvantagesDialog;
import com.zennenor.empoweredtls.dialog.BenefitsDialog;
import com.zennenor.empoweredtls.dialog.FeaturesDialog;
import com.zennenor.empoweredtls.model.ModelProfabProducts;
import com.zennenor.ujjivan.R;

/**
 * One product of the catalogue (argument "productDetails"): its images, name and description, with
 * its features, advantages and benefits in dialogs and all of it in tabs on the next screen.
 */
public class ProductDetailsFragment extends Fragment implements ActivityProfab.BackListener {

    @Override
    public void onBack() {
        ((ActivityProfab) getActivity()).handleBack(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_details, container, false);
        // Cast of the serialized argument; the click listeners below capture this same instance
        // instead of reloading it.
        ModelProfabProducts product = (ModelProfabProducts) getArguments().getSerializable("productDetails");
        ((ActivityProfab) getActivity()).setTitleText(product.getProductName());
        ((ActivityProfab) getActivity()).setBackListener(this);

        ViewPager imagePager = rootView.findViewById(R.id.pager_product_images);
        imagePager.setAdapter(new ProfabImagePagerAdapter(product.getProductImages(), getActivity()));
        ((TextView) rootView.findViewById(R.id.text_product_name)).setText(product.getProductName());
        ((TextView) rootView.findViewById(R.id.text_product_description)).setText(Html.fromHtml(product.getProductDescription()));

        // Each click builds a new dialog from the captured product, so repeated clicks open fresh
        // dialogs over the same list.
        rootView.findViewById(R.id.button_features).setOnClickListener(
                v -> new FeaturesDialog(getActivity(), product.getProductFeatures()).show());
        rootView.findViewById(R.id.button_advantages).setOnClickListener(
                v -> new AdvantagesDialog(getActivity(), product.getProductAdvantages()).show());
        rootView.findViewById(R.id.button_benefits).setOnClickListener(
                v -> new BenefitsDialog(getActivity(), product.getProductBenefits()).show());
        rootView.findViewById(R.id.button_product_tabs).setOnClickListener(v -> {
            // Only the id and name travel, in a Bundle stored as the "productBundle" extra; the
            // receiving screen must unwrap that Bundle to read "productID" and "productName".
            Bundle productBundle = new Bundle();
            productBundle.putInt("productID", product.getProductId());
            productBundle.putString("productName", product.getProductName());
            Intent intent = new Intent(getActivity(), ActivityProfabProductDetails.class);
            intent.putExtra("productBundle", productBundle);
            startActivity(intent);
        });
        return rootView;
    }
}
