/*
 * Lists evaluation questions for review in a RecyclerView. Each row shows a numbered label, the
 * question text, the answer and the review text. The holder caches the four text views of
 * list_item_preview_eval once, and onBindViewHolder fills them from the question at that position.
 */
package com.zennenor.empoweredtls.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelPreviewQnA;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.ujjivan.R;

import java.util.List;

public class PreviewQnaAdapter extends RecyclerView.Adapter<PreviewQnaAdapter.QnaViewHolder> {

    /**
     * Stored by reference, so getItemCount and binding both see later changes to the same list.
     */
    private List<ModelPreviewQnA> questions;

    public class QnaViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView indexView;
        private AppCompatTextView questionView;
        private AppCompatTextView answerView;
        private AppCompatTextView reviewView;

        public QnaViewHolder(View view) {
            super(view);
            indexView = view.findViewById(R.id.txtQuesIndex);
            questionView = (AppCompatTextView)  view.findViewById(R.id.textQuestionText);
            answerView = (AppCompatTextView)  view.findViewById(R.id.textAnswer);
            reviewView = (AppCompatTextView)  view.findViewById(R.id.textReview);
        }
    }
    public PreviewQnaAdapter(List<ModelPreviewQnA> questions) {
        this.questions = questions;
    }

    @Override
    public QnaViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_preview_eval, parent, false);

        return new QnaViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public void onBindViewHolder(QnaViewHolder holder, int position) {
        try{
            ModelPreviewQnA question = questions.get(position);
            // Labels are 1-based: position 0 shows "Que.1:" and position 4 shows "Que.5:".
            holder.indexView.setText("Que."+(position+1)+":");
            holder.questionView.setText(question.getQuestionText());
            // A "Subjective" type, in any letter case, shows the subjective answer, and every
            // other type shows the given answer. A null type throws inside the try and is logged.
            if(question.getQuestionType().equalsIgnoreCase("Subjective")){
                holder.answerView.setText(question.getSubjectiveAnswer());
            }else{
                holder.answerView.setText(question.getGivenAnswer());
            }

            holder.reviewView.setText(question.getAnswerReview());
        }catch (Exception e){
            Logger.logException(e);
        }
    }
}
