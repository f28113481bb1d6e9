/*
 * Lists courses in a RecyclerView by title, each with a star rating rounded to a whole number.
 * onCreateViewHolder inflates a row, and the holder makes the whole row clickable. A click reports
 * the course at the holder's current adapter position to a listener. onBindViewHolder sets only
 * the name text and the rating, reading both from the list given to the constructor.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.ujjivan.R;

import java.util.List;

public class CourseNameAdapter extends RecyclerView.Adapter<CourseNameAdapter.CourseNameViewHolder> {

    private List<ModelCourseDetails> courses;
    /**
     * The row click handler checks this field for null and ignores clicks while it is unset.
     */
    private OnCourseNameClickListener clickListener = null;

    public interface OnCourseNameClickListener {
        void onItemClick(ModelCourseDetails course, int position);
    }

    public class CourseNameViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameView;
        ProgressBar progressView;
        RatingBar ratingBar;

        public CourseNameViewHolder(View view) {
            super(view);
            this.nameView = (AppCompatTextView) view.findViewById(R.id.coursename);
            this.progressView = (ProgressBar) view.findViewById(R.id.courseProgress);
            this.ratingBar = (RatingBar) view.findViewById(R.id.ratingValue);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A negative position means the holder is no longer bound to a current item.
                    // Such clicks are dropped, so the list is never indexed with a negative value.
                    int position = getAdapterPosition();
                    if (clickListener != null && position >= 0) {
                        clickListener.onItemClick(courses.get(position), position);
                    }
                }
            });
        }
    }

    public CourseNameAdapter(Context context, List<ModelCourseDetails> courses) {
        this.courses = courses;
    }

    @Override
    public void onBindViewHolder(CourseNameViewHolder holder, int position) {
        ModelCourseDetails course = courses.get(position);
        holder.nameView.setText(course.getTitle());
        // Math.round rounds to the nearest whole number with halves going up, so 3.5 becomes 4 and
        // 3.4 becomes 3, and the bar always shows whole stars.
        holder.ratingBar.setRating(Math.round(course.getCourseRating()));
    }

    @Override
    public CourseNameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subcategory_coursename_list, parent, false);
        return new CourseNameViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly, so changes to the list appear only after
        // the adapter is notified.
        return courses.size();
    }
}
