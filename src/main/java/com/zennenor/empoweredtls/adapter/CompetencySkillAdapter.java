/*
 * Lists competency skills as one text row each, and reports row taps to an optional listener set
 * through setOnSkillClickListener, passing the skill and its position.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.CompetencySkill;
import com.zennenor.ujjivan.R;

import java.util.List;

public class CompetencySkillAdapter extends RecyclerView.Adapter<CompetencySkillAdapter.CompetencySkillViewHolder> {

    public interface OnSkillClickListener {
        void onSkillClick(CompetencySkill skill, int position);
    }

    /**
     * Kept by reference, so getItemCount and click handling read the caller's current list.
     */
    private List<CompetencySkill> skills;
    private OnSkillClickListener listener;

    public CompetencySkillAdapter(Context context, List<CompetencySkill> skills) {

        this.skills = skills;
    }

    @Override
    public void onBindViewHolder(
            CompetencySkillViewHolder holder,
            int position
    ) {

        CompetencySkill skill = skills.get(position);

        holder.skillTextView.setText(skill.getCompetencySkill());
    }

    @Override
    public CompetencySkillViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_competencyskill, parent, false);

        return new CompetencySkillViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return skills.size();
    }

    /**
     * A later call replaces the earlier listener.
     */
    public void setOnSkillClickListener(OnSkillClickListener listener) {
        this.listener = listener;
    }

    public class CompetencySkillViewHolder extends RecyclerView.ViewHolder {

        TextView skillTextView;

        public CompetencySkillViewHolder(View view) {
            super(view);
            skillTextView = view.findViewById(R.id.competencySkilltxt);

            // The whole row view is clickable, not just the text, so taps anywhere on the item
            // reach onItemClicked.
            view.setOnClickListener(v -> onItemClicked(v));
        }

        private void onItemClicked(View v) {

            // The position is looked up at tap time. A negative result means the holder is no
            // longer tied to an item, and then no callback is sent. With no listener set, taps are
            // ignored.
            int position = getAdapterPosition();

            if (listener != null && position >= 0) {
                listener.onSkillClick(
                        skills.get(position),
                        position
                );
            }
        }
    }
}
