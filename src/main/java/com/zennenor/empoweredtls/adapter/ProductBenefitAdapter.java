/*
 * Fills a ListView-style list with numbered product benefit rows: a serial such as "1. ", the
 * benefit name and a description rendered from HTML. getView inflates item_prod_features only when
 * no recycled view is passed. The three text views are kept in a holder stored as the view's tag,
 * so later reuses just read the tag and reset the texts.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.model.ModelProductBenifits;
import com.zennenor.ujjivan.R;

import java.util.List;

public class ProductBenefitAdapter extends ArrayAdapter<ModelProductBenifits> {

    /**
     * The same list is given to ArrayAdapter and kept here for direct positional reads in getView.
     */
    private List<ModelProductBenifits> benefits;

    public ProductBenefitAdapter(Context context, List<ModelProductBenifits> benefits) {
        super(context, R.layout.item_prod_features, benefits);
        this.benefits = benefits;
    }

    private static class BenefitViewHolder {
        AppCompatTextView serialView;
        AppCompatTextView nameView;
        AppCompatTextView descriptionView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModelProductBenifits benefit = benefits.get(position);

        BenefitViewHolder viewHolder;
        View result = null;

        // The serial is one-based: position 0 shows "1. " and position 2 shows "3. ".
        final int index = position + 1;

        if (convertView == null) {
            viewHolder = new BenefitViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_prod_features, parent, false);

            viewHolder.serialView = convertView.findViewById(R.id.prodSerial);
            viewHolder.nameView = convertView.findViewById(R.id.prodFeature);
            viewHolder.descriptionView = convertView.findViewById(R.id.feature_description);

            result = convertView;

            convertView.setTag(viewHolder);

        } else {
            // The tag cast assumes the recycled view was inflated by this adapter and tagged with
            // a BenefitViewHolder in the branch above.
            viewHolder = (BenefitViewHolder) convertView.getTag();
            result = convertView;

        }

        viewHolder.serialView.setText(index + ". ");
        viewHolder.nameView.setText(benefit.getBenefitName());
        // The benefit description is parsed as HTML, so markup in it is shown as styling rather
        // than as literal tags.
        viewHolder.descriptionView.setText(Html.fromHtml(benefit.getBenefitDescription()));

        return result;
    }
}
