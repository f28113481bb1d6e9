/*
 * Fills a ListView-style list with numbered product feature rows, each showing a serial such as
 * "1. ", the feature name and an HTML-rendered description. getView inflates a row only when
 * convertView is null and caches its text views in a holder attached as the view's tag. A recycled
 * row therefore only has its three texts rewritten.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.model.ModelProductFeature;
import com.zennenor.ujjivan.R;

import java.util.List;

public class ProductFeatureAdapter extends ArrayAdapter<ModelProductFeature> {
    /**
     * This is the list handed to ArrayAdapter, kept so that getView can fetch the feature at each
     * position.
     */
    private List<ModelProductFeature> features;

    private static class FeatureViewHolder {
        AppCompatTextView serialView;
        AppCompatTextView nameView;
        AppCompatTextView descriptionView;
    }

    public ProductFeatureAdapter(Context context, List<ModelProductFeature> features) {
        super(context, R.layout.item_prod_features, features);
        this.features = features;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModelProductFeature feature = features.get(position);

        FeatureViewHolder viewHolder;
        View result = null;
        // The displayed number is the position plus one, so position 0 becomes "1. ".
        final int index = position + 1;

        if (convertView == null) {
            viewHolder = new FeatureViewHolder();
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_prod_features, parent, false);

            viewHolder.serialView = convertView.findViewById(R.id.prodSerial);
            viewHolder.nameView = convertView.findViewById(R.id.prodFeature);
            viewHolder.descriptionView = convertView.findViewById(R.id.feature_description);
            result = convertView;

            convertView.setTag(viewHolder);
        } else {
            // Recycled rows are expected to carry the FeatureViewHolder set when they were first
            // inflated, or the cast fails.
            viewHolder = (FeatureViewHolder) convertView.getTag();
            result = convertView;
        }

        viewHolder.serialView.setText(index + ". ");
        viewHolder.nameView.setText(feature.getFeatureName());

        // Html.fromHtml converts the feature description's markup into styled text.
        viewHolder.descriptionView.setText(Html.fromHtml(feature.getFeatureDescription()));
        // Return the completed view to render on screen
        return result;
    }
}
