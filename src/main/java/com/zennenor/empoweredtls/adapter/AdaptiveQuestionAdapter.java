/*
 * Shows each adaptive question as a numbered cell whose colours reflect its state, and forwards
 * taps on a cell to an optional listener. onBindViewHolder reads the question index and the active
 * and answered flags from the shared list. refresh() rebinds every cell after the caller changes
 * those flags in that same list. Clicks go through the view holder, which resolves the current
 * adapter position before calling the listener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelAdaptiveQuestion;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.ujjivan.R;

import java.util.List;

public class AdaptiveQuestionAdapter extends RecyclerView.Adapter<AdaptiveQuestionAdapter.AdaptiveQuestionViewHolder> {

    /**
     * Held by reference, not copied, so flag changes made by the caller appear on the next
     * refresh().
     */
    private List<ModelAdaptiveQuestion> questions;

    public interface OnQuestionClickListener {
        void onQuestionClick(ModelAdaptiveQuestion question, int position, View view);
    }

    private OnQuestionClickListener listener;
    private Context context;

    public AdaptiveQuestionAdapter(Context context, List<ModelAdaptiveQuestion> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public AdaptiveQuestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_my_question_index_adapter, viewGroup, false);
        return new AdaptiveQuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdaptiveQuestionViewHolder holder, int position) {

        String index = String.valueOf(questions.get(position).getQuestionIndex());

        // The active state wins over answered, so an active question that is also answered still
        // gets the active colours. Every branch sets both background and text colour, so a
        // recycled cell never keeps the colours of a previous question.
        if (questions.get(position).isActiveQuestion()) {
            holder.indexView.setBackgroundColor(context.getResources().getColor(R.color.colorAssessmentResultButtonRetake));
            holder.indexView.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            if (questions.get(position).isAnswered()) {
                holder.indexView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
                holder.indexView.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                if (!questions.get(position).isAnswered()) {
                    holder.indexView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                    holder.indexView.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    holder.indexView.setBackground(context.getResources().getDrawable(R.drawable.square_shape));

                }
            }
        }

        holder.indexView.setText(index);
    }


    @Override
    public int getItemCount() {
        return questions.size();
    }

    public class AdaptiveQuestionViewHolder extends RecyclerView.ViewHolder {

        TextView indexView;

        public AdaptiveQuestionViewHolder(View view) {
            super(view);
            indexView = view.findViewById(R.id.textviewindex);
            indexView.setOnClickListener(v -> onItemClicked(v));
        }

        private void onItemClicked(View v) {
            // getAdapterPosition() is negative while the holder is detached or its item is being
            // removed. The check below drops such taps rather than indexing the list with -1, and
            // it also ignores taps made before a listener is set.
            int position = this.getAdapterPosition();
            try {
                if (listener != null && position >= 0) {
                    listener.onQuestionClick(questions.get(position), position, indexView);
                }
            } catch (Exception e) {
                // Any exception from the listener is logged here and not rethrown, so a failing
                // handler does not crash the tap.
                Logger.logException(e);
            }
        }
    }

    public void setOnQuestionClickListener(OnQuestionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws the cells after questions became active or answered.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
