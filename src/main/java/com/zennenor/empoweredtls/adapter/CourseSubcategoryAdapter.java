/*
 * Lists course subcategories by name in a RecyclerView and reports taps on a row to a listener.
 * onCreateViewHolder inflates a row, and the holder's click handler reads the holder's current
 * adapter position. It then passes the subcategory at that position in the list the adapter binds
 * from, together with the position. The listener is set later through setClickListener, and taps
 * made before that are ignored.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelCourseSubcategory;
import com.zennenor.ujjivan.R;

import java.util.List;

public class CourseSubcategoryAdapter extends RecyclerView.Adapter<CourseSubcategoryAdapter.SubcategoryViewHolder> {

    private List<ModelCourseSubcategory> subcategories;
    /**
     * Null until setClickListener supplies a listener. The null check in the row handler covers
     * that gap.
     */
    private OnSubcategoryClickListener clickListener = null;

    public interface OnSubcategoryClickListener {
        void onSubcategoryClick(ModelCourseSubcategory subcategory, int position);
    }

    public class SubcategoryViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameView;
        AppCompatTextView progressLabel;
        ProgressBar progressView;

        public SubcategoryViewHolder(View view) {
            super(view);
            this.nameView = (AppCompatTextView) view.findViewById(R.id.subcategoryName);
            this.progressLabel = (AppCompatTextView) view.findViewById(R.id.progressText);
            this.progressView = (ProgressBar) view.findViewById(R.id.categoryProgress);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, not at bind time, so the reported
                    // subcategory matches the row's current place even after items move.
                    int position = getAdapterPosition();
                    if (clickListener != null && position >= 0) {
                        // The position check above guards against NO_POSITION, a negative value,
                        // which would make subcategories.get throw.
                        clickListener.onSubcategoryClick(subcategories.get(position), position);
                    }
                }
            });
        }
    }

    public CourseSubcategoryAdapter(Context context, List<ModelCourseSubcategory> subcategories) {
        this.subcategories = subcategories;
    }

    @Override
    public void onBindViewHolder(SubcategoryViewHolder holder, int position) {
        ModelCourseSubcategory subcategory = subcategories.get(position);
        // Only the name is bound here. The progress label and progress bar keep whatever the
        // inflated layout or an earlier binding left in them.
        holder.nameView.setText(subcategory.getName());
    }

    @Override
    public SubcategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subcategory_item, parent, false);
        return new SubcategoryViewHolder(view);
    }

    // allows clicks events to be caught
    public void setClickListener(OnSubcategoryClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The item count comes from the list passed to the constructor.
        return subcategories.size();
    }
}
