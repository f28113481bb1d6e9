/*
 * Shows assessment question numbers as cells whose colors mark which question is active, answered
 * or not yet answered. onCreateViewHolder inflates a cell, and the holder makes its index text
 * clickable. A tap reports the question at the holder's current position and the cell's text view
 * to a listener. onBindViewHolder chooses the colors from the question's flags, and refresh
 * rebinds every cell after those flags change.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelAssessmentQuestions;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.ujjivan.R;

import java.util.List;

public class MyQuestionIndexAdapter extends RecyclerView.Adapter<MyQuestionIndexAdapter.QuestionViewHolder> {
    private Context context;
    private List<ModelAssessmentQuestions> questions;
    private QuestionClickListener clickListener;

    public interface QuestionClickListener {
        void onQuestionClick(ModelAssessmentQuestions question, int position, View v);
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        TextView indexText;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.textviewindex);
            // Only the index text view handles taps, not the whole item view.
            indexText.setOnClickListener(this::notifyClick);
        }

        private void notifyClick(View v) {
            int position = getAdapterPosition();

            // Any exception thrown while reporting the tap, including one from the listener, is
            // caught and logged, so a failing handler does not end the app.
            try {
                if (clickListener != null && position >= 0) {
                    // The position check skips NO_POSITION taps, and the index text view is passed
                    // as the view argument.
                    clickListener.onQuestionClick(questions.get(position), position, indexText);
                }
            } catch (Exception e) {
                Logger.logException(e);
            }

        }
    }

    public MyQuestionIndexAdapter(Context context, List<ModelAssessmentQuestions> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder viewHolder, int position) {
        String index = String.valueOf(questions.get(position).getQuestionIndex());

        // The active flag is checked first, so a question that is both active and answered gets
        // the active colors.
        if (questions.get(position).isActiveQuestion()) {
            viewHolder.indexText.setBackgroundColor(context.getResources().getColor(R.color.colorAssessmentResultButtonRetake));
            viewHolder.indexText.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else if (questions.get(position).isAnswered()) {
            viewHolder.indexText.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            viewHolder.indexText.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else if (!questions.get(position).isAnswered()) {

            if (!questions.get(position).isAnswered()) {
                viewHolder.indexText.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.indexText.setTextColor(context.getResources().getColor(R.color.colorBlack));
                // This replaces the plain white background color set just above with the square
                // drawable. The active and answered branches set only a color, which replaces this
                // drawable when the holder is reused for another question.
                viewHolder.indexText.setBackground(context.getResources().getDrawable(R.drawable.square_shape));
            }
        }


        // The text is set in every branch, using the question's own index value rather than the
        // adapter position.
        viewHolder.indexText.setText(index);
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_my_question_index_adapter, parent, false);
        return new QuestionViewHolder(v);
    }

    // allows clicks events to be caught
    public void setClickListener(QuestionClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The count comes from the list passed to the constructor, so the question states that
        // refresh redraws are read from that same list.
        return questions.size();
    }

    /**
     * Redraws the cells after questions became active or answered.
     */
    public void refresh() {
        // notifyDataSetChanged rebinds every visible cell, because the adapter is not told which
        // questions changed.
        notifyDataSetChanged();
    }

}
