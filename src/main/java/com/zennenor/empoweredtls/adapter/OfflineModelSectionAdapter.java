/*
 * Lists offline course sections, each with a module title, a module description and an optional
 * section title row, and offers play and delete buttons on every row. Both buttons report the
 * tapped section and its position through a single OnSectionActionListener. What play or delete
 * actually do is left to that listener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.offline.entity.CourseSection;
import com.zennenor.ujjivan.R;

import java.util.List;

public class OfflineModelSectionAdapter extends RecyclerView.Adapter<OfflineModelSectionAdapter.OfflineModelSectionViewHolder> {

    public interface OnSectionActionListener {
        void onPlayClick(CourseSection section, int position);
        void onDeleteClick(CourseSection section, int position);
    }

    /**
     * Held by reference, so removals made by a delete handler must be followed by a RecyclerView
     * notify call for the rows to update.
     */
    private List<CourseSection> sections;
    private OnSectionActionListener listener;

    public OfflineModelSectionAdapter(Context context, List<CourseSection> sections) {
        this.sections = sections;
    }

    @Override
    public OfflineModelSectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_offline_model_section, parent, false);
        return new OfflineModelSectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OfflineModelSectionViewHolder holder, int position) {
        CourseSection section = sections.get(position);

        holder.moduleTitleView.setText(section.getModuleTitle());
        holder.moduleDescriptionView.setText(section.getModuleDescription());

        // The section title row is shown only when the section has items. Both branches set
        // visibility explicitly because a recycled holder may still carry the other state. For
        // example, a count of 0 hides the row, while 3 shows it with the section title.
        if (section.getSectionItemCount() != 0) {
            holder.sectionTitleLayout.setVisibility(View.VISIBLE);
            holder.sectionTitleView.setText(section.getSectionTitle());
        } else {
            holder.sectionTitleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public void setOnSectionActionListener(OnSectionActionListener listener) {
        this.listener = listener;
    }

    class OfflineModelSectionViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView sectionTitleView, moduleTitleView, moduleDescriptionView;
        RelativeLayout sectionTitleLayout, playLayout, deleteLayout;

        private OfflineModelSectionViewHolder(View itemView) {
            super(itemView);

            sectionTitleView = itemView.findViewById(R.id.sectionTitle);
            moduleTitleView = itemView.findViewById(R.id.moduleTitle);
            moduleDescriptionView = itemView.findViewById(R.id.moduleDescription);
            sectionTitleLayout = itemView.findViewById(R.id.SectionTitleLayout);
            playLayout = itemView.findViewById(R.id.playLayout);
            deleteLayout = itemView.findViewById(R.id.deleteLayout);

            // Play click
            playLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time. Negative values, which mean the holder is
                    // no longer bound, are dropped, and so are taps made before a listener is set.
                    int position = getAdapterPosition();
                    if (listener != null && position >= 0) {
                        listener.onPlayClick(sections.get(position), position);
                    }
                }
            });

            // Delete click
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same position check as the play button, so a delete tap on a row
                    // already being removed does not reach the listener with a stale index.
                    int position = getAdapterPosition();
                    if (listener != null && position >= 0) {
                        listener.onDeleteClick(sections.get(position), position);
                    }
                }
            });
        }
    }
}
