/*
 * Lists the user's suggestions in a RecyclerView, each row showing its area of business and its
 * status. The holder's click handler looks up the tapped suggestion at click time and passes it,
 * with its position, to the registered listener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelMySuggestion;
import com.zennenor.ujjivan.R;

import java.util.List;

/**
 * The user's suggestions, one row each with its area of business and status; a tap reports the
 * suggestion and its position to the listener.
 */
public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder> {

    private List<ModelMySuggestion> suggestions;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ModelMySuggestion modelMySuggestion, int position);
    }

    public SuggestionAdapter(List<ModelMySuggestion> suggestions, Context context) {
        this.suggestions = suggestions;
    }

    /**
     * Can be set before or after rows exist, because the click handler reads this field at each
     * tap; with no listener set, taps are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuggestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggestion, parent, false));
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position) {
        ModelMySuggestion suggestion = suggestions.get(position);
        holder.areaView.setText(suggestion.getContextualAreaofBusiness());
        holder.statusView.setText(suggestion.getStatus());
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView areaView, statusView;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            areaView = itemView.findViewById(R.id.suggestionArea);
            statusView = itemView.findViewById(R.id.suggestionStatus);
            // Registered once per holder rather than on each bind, so the position is read at tap
            // time instead of being captured.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // getAdapterPosition returns NO_POSITION (-1) while the row is being removed, or
                // while the data has changed and layout is still pending. Such taps are dropped
                // instead of indexing the list with -1.
                if (listener != null && position >= 0) {
                    listener.onItemClick(suggestions.get(position), position);
                }
            });
        }
    }
}
