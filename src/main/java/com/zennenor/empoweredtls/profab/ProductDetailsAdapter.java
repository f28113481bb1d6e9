/*
 * Shows a list of strings in a RecyclerView, one string per row, in the custom_product_details
 * layout. onCreateViewHolder inflates a row and its holder caches the text and parent views.
 * onBindViewHolder then fills the row for a given position. The adapter keeps the list it was
 * given rather than a copy, so later changes to that list appear only after a notify call.
 */
package com.zennenor.empoweredtls.profab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.ujjivan.R;

import java.util.ArrayList;

public class ProductDetailsAdapter extends RecyclerView.Adapter<ProductDetailsAdapter.ProductDetailsViewHolder> {
    ArrayList<String> items;
    Context context;

    public ProductDetailsAdapter(Context context, ArrayList<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ProductDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_product_details, parent, false);
        return new ProductDetailsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ProductDetailsViewHolder holder, int position) {
        // The background is set on every bind because holders are reused for other positions; both
        // branches apply colorPrimaryWhite, so even and odd rows look alike.
        if (position % 2 == 0) {
            holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryWhite));
        } else {
            holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryWhite));
        }
        holder.productText.setText(items.get(position));
    }

    public class ProductDetailsViewHolder extends RecyclerView.ViewHolder {
        public TextView productText;
        public RelativeLayout parentLayout;

        public ProductDetailsViewHolder(View itemView) {
            super(itemView);
            productText = itemView.findViewById(R.id.productDetailsText);
            parentLayout = itemView.findViewById(R.id.customParentLay);
        }
    }
}
