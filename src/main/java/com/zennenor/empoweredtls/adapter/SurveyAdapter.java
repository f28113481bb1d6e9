/*
 * Lists surveys in a RecyclerView, one row per survey showing its subject. Each SurveyViewHolder
 * sets its click handler once, when it is created. A click looks up the survey at the row's
 * current adapter position, in the same list that binding and counting read, then passes it with
 * that position to the listener from setOnSurveyClickListener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.ujjivan.R;

import java.util.List;

public class SurveyAdapter extends RecyclerView.Adapter<SurveyAdapter.SurveyViewHolder> {

    /**
     * Null until setOnSurveyClickListener runs; clicks are dropped while it is null.
     */
    private OnSurveyClickListener listener = null;
    private List<ModelSurvey> surveys;

    public SurveyAdapter(Context context, List<ModelSurvey> surveys) {
        this.surveys = surveys;
    }

    @Override
    public void onBindViewHolder(SurveyViewHolder holder, int position) {

        ModelSurvey survey = surveys.get(position);
        // The subject is set on every bind, replacing whatever a recycled row showed before.
        holder.subjectText.setText(survey.getSurveySubject());

    }

    @Override
    public SurveyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.survey_item, parent, false);

        return new SurveyViewHolder(view);
    }

    public void setOnSurveyClickListener(OnSurveyClickListener listener) {
        this.listener = listener;
    }

    public interface OnSurveyClickListener {

        void onSurveyClick(ModelSurvey survey, int position);
    }

    @Override
    public int getItemCount() {
        return surveys.size();
    }

    public class SurveyViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView subjectText;

        public SurveyViewHolder(View itemView) {
            super(itemView);

            subjectText = (AppCompatTextView) itemView.findViewById(R.id.surveySubject);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();

                    // pos is -1 (NO_POSITION) while the row is being removed or before a pending
                    // update is laid out, and this check avoids indexing the list with it.
                    if(listener != null && pos >= 0) {
                        listener.onSurveyClick(surveys.get(pos), pos);
                    }
                }
            });
        }


    }
}
