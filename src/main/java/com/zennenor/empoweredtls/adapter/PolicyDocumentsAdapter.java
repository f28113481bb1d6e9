/*
 * Lists policy documents with their label and last-modified date, and reports a tapped document to
 * an optional listener. onBindViewHolder builds the date line from a fixed prefix and the
 * document's modified date. The line is left empty when no date is known.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelPolicyDocuments;
import com.zennenor.ujjivan.R;

import java.util.List;

public class  PolicyDocumentsAdapter extends RecyclerView.Adapter<PolicyDocumentsAdapter.PolicyDocumentsViewHolder>{

    /**
     * Stored by reference, so the item count and the tapped item follow the caller's current list.
     */
    private List<ModelPolicyDocuments> documents;
    private OnDocumentClickListener listener = null;

    public interface OnDocumentClickListener {
        void onDocumentClick(ModelPolicyDocuments item);
    }

    public PolicyDocumentsAdapter(List<ModelPolicyDocuments> documents, Context context) {
        this.documents = documents;
    }

    @Override
    public void onBindViewHolder(PolicyDocumentsAdapter.PolicyDocumentsViewHolder holder, int position) {

        ModelPolicyDocuments modelPolicyDocuments = documents.get(position);
        if (modelPolicyDocuments != null) {
            holder.labelView.setText(modelPolicyDocuments.getPolicyLabel());
            String date = modelPolicyDocuments.getModifiedDate();
            // A null date gives an empty line rather than a bare prefix. Otherwise the text reads
            // "Last Update On : " followed by the date string exactly as received, with no
            // reformatting.
            holder.dateView.setText(date!=null ? "Last Update On : "+ modelPolicyDocuments.getModifiedDate() : "");
        }
    }

    @Override
    public PolicyDocumentsAdapter.PolicyDocumentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_policy_documents, parent, false);
        return new PolicyDocumentsAdapter.PolicyDocumentsViewHolder(view);
    }
    public class PolicyDocumentsViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView labelView, dateView;

        public PolicyDocumentsViewHolder(View itemView) {
            super(itemView);

            CardView cardView = itemView.findViewById(R.id.policyDocumentsCard);
            AppCompatImageView imageView = itemView.findViewById(R.id.policyImage);
            labelView = itemView.findViewById(R.id.policyDescription);
            dateView = itemView.findViewById(R.id.lastUpdateOn);
            AppCompatTextView updateDateView = itemView.findViewById(R.id.updateDate);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position >= 0) {
                        // Only the document is passed, not its position. Negative positions, which
                        // mean the holder no longer maps to an item, are ignored, and so are taps
                        // made before a listener is set.
                        listener.onDocumentClick(documents.get(position));
                    }
                }
            });

        }
    }

    /**
     * A later call replaces the earlier listener, and passing null stops tap reporting.
     */
    public void setOnDocumentClickListener(OnDocumentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }
}
