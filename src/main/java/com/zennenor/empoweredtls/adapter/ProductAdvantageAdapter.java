/*
 * Fills a ListView-style list with numbered product advantage rows, each showing a serial such as
 * "1. ", the advantage name and an HTML-formatted description. getView inflates a row only when no
 * recycled view is given. It stores the looked-up text views in a holder kept as the view's tag,
 * so reused rows skip the findViewById calls and only have their texts set.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.model.ModelProductAdvantage;
import com.zennenor.ujjivan.R;

import java.util.List;

public class ProductAdvantageAdapter extends ArrayAdapter<ModelProductAdvantage> {
    /**
     * Kept alongside the list given to ArrayAdapter so that getView can read entries directly by
     * position.
     */
    private List<ModelProductAdvantage> advantages;

    private static class AdvantageViewHolder {
        AppCompatTextView serialView;
        AppCompatTextView nameView;
        AppCompatTextView descriptionView;
    }

    public ProductAdvantageAdapter(Context context, List<ModelProductAdvantage> advantages) {
        super(context, R.layout.item_prod_features, advantages);
        this.advantages = advantages;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModelProductAdvantage advantage = advantages.get(position);

        AdvantageViewHolder viewHolder;
        View result = null;
        // Positions start at 0, so position 0 is shown as "1. " and position 4 as "5. ".
        final int index = position + 1;

        if (convertView == null) {
            viewHolder = new AdvantageViewHolder();
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_prod_features, parent, false);

            viewHolder.serialView = convertView.findViewById(R.id.prodSerial);
            viewHolder.nameView = convertView.findViewById(R.id.prodFeature);
            viewHolder.descriptionView = convertView.findViewById(R.id.feature_description);
            result = convertView;

            convertView.setTag(viewHolder);
        } else {
            // A recycled view must have come from this method, because its tag is cast to the
            // holder type.
            viewHolder = (AdvantageViewHolder) convertView.getTag();
            result = convertView;
        }

        viewHolder.serialView.setText(index + ". ");
        viewHolder.nameView.setText(advantage.getAdvantageName());

        // Html.fromHtml turns the description's markup into styled text for display instead of
        // showing the raw tags.
        viewHolder.descriptionView.setText(Html.fromHtml(advantage.getAdvantageDescription()));
        // Return the completed view to render on screen
        return result;
    }
}
