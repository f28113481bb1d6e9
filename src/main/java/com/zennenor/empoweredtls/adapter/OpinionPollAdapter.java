/*
 * Lists opinion poll questions, each with an icon showing whether the poll is completed. Row taps
 * are reported to an optional listener with the poll and its position.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelOpinionPoll;
import com.zennenor.ujjivan.R;

import java.util.List;

public class OpinionPollAdapter extends RecyclerView.Adapter<OpinionPollAdapter.OpinionPollViewHolder> {

    private Context context;
    /**
     * Stored by reference, so getItemCount and taps read the caller's current list.
     */
    private List<ModelOpinionPoll> polls;
    private OnPollClickListener listener = null;

    public interface OnPollClickListener {
        void onPollClick(ModelOpinionPoll item, int position);
    }

    public OpinionPollAdapter(Context context, List<ModelOpinionPoll> polls) {
        this.context = context;
        this.polls = polls;
    }

    @Override
    public OpinionPollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poll_item, parent, false);
        return new OpinionPollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OpinionPollViewHolder holder, int position) {
        ModelOpinionPoll itemValue = polls.get(position);
        holder.questionView.setText(itemValue.getQuestion());
        // Only a status equal to "completed", ignoring case, shows the completed icon. A null
        // status or any other text, such as "Pending", shows the pending icon. Each branch sets
        // the icon, so a recycled row never keeps the previous poll's state.
        if (itemValue.getCompletionStatus() != null && itemValue.getCompletionStatus().equalsIgnoreCase("completed")) {
            holder.statusIconView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_completed));
        } else {
            holder.statusIconView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_pending));
        }
    }

    @Override
    public int getItemCount() {
        return this.polls.size();
    }

    public class OpinionPollViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView questionView;
        public AppCompatImageView statusIconView;

        public OpinionPollViewHolder(View view) {
            super(view);
            questionView = view.findViewById(R.id.opinionPollQuestion);
            statusIconView = view.findViewById(R.id.completionStatusImage);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at tap time. A negative value means the row is unbound
                    // or being removed, and then no callback is made; the same happens when no
                    // listener is set.
                    int position = getAdapterPosition();
                    if (listener != null && position >= 0) {
                        listener.onPollClick(polls.get(position), position);
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns tap reporting off.
     */
    public void setOnPollClickListener(OnPollClickListener listener) {
        this.listener = listener;
    }
}
