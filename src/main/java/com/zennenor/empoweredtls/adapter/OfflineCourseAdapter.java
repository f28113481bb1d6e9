/*
 * Lists courses from the offline entity model, each with its code, localized course type, title,
 * description and an image, and reports row taps to an optional listener. onBindViewHolder fills
 * the text fields and turns the raw course type into a display string through localizeCourseType.
 * It then either loads the image URL with Glide or shows the default course image when the URL is
 * empty.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.offline.entity.Course;
import com.zennenor.ujjivan.R;

import java.util.List;

public class OfflineCourseAdapter extends RecyclerView.Adapter<OfflineCourseAdapter.OfflineCourseViewHolder> {

    public interface OnCourseClickListener {
        void onCourseClick(Course course);
    }

    private List<Course> courses;
    Context context;
    private OnCourseClickListener listener;

    public OfflineCourseAdapter(Context context, List<Course> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public OfflineCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's, so the layout takes
        // its theme from the context passed to the constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.item_offline_course, parent, false);
        return new OfflineCourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OfflineCourseViewHolder holder, int position) {
        Course item = courses.get(position);

        holder.codeView.setText(item.getCourseCode());
        holder.courseTypeView.setText(localizeCourseType(item.getCourseType()));
        holder.titleView.setText(item.getCourseTitle());
        holder.descriptionView.setText(item.getCourseDescription());

        // The default image serves as both loading placeholder and failure image, so a broken URL
        // looks the same as no URL.
        RequestOptions rq = new RequestOptions()
                .error(R.mipmap.default_course_image)
                .placeholder(R.mipmap.default_course_image);

        // An empty URL clears any pending Glide request on this recycled view before the default
        // is set, so a slower load for a previous course cannot overwrite it.
        if (item.getImageUrl().length() > 0) {
            Glide.with(context).load(item.getImageUrl())
                    .apply(rq)
                    .into(holder.imageView);
        } else {
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.mipmap.default_course_image);
        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public void setOnCourseClickListener(OnCourseClickListener listener) {
        this.listener = listener;
    }

    // ---------------- ViewHolder ----------------
    class OfflineCourseViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView codeView,
                courseTypeView,
                titleView,
                descriptionView;

        AppCompatImageView imageView;

        public OfflineCourseViewHolder(View itemView) {
            super(itemView);

            codeView = itemView.findViewById(R.id.codeValue);
            courseTypeView = itemView.findViewById(R.id.courseTypeValue);
            titleView = itemView.findViewById(R.id.courseTitle);
            descriptionView = itemView.findViewById(R.id.courseDescription);
            imageView = itemView.findViewById(R.id.courseImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Only the course is passed, not its position. Negative positions, which mean
                    // the holder has no current item, are ignored.
                    if (listener != null && position >= 0) {
                        listener.onCourseClick(courses.get(position));
                    }
                }
            });
        }
    }


    /**
     * Matches the lower-cased type against known names. "assessment" and "certification" both show
     * the assessment string, and any other value is shown unchanged. For example, "Blended"
     * becomes "blended" and maps to R.string.blended, while "Workshop" is returned as "Workshop".
     */
    private String localizeCourseType(String value) {

        switch (value.toLowerCase()) {

            case "elearning":
                return context.getResources().getString(R.string.elearning);

            case "blended":
                return context.getResources().getString(R.string.blended);

            case "classroom":
                return context.getResources().getString(R.string.classroom);

            case "webinar":
                return context.getResources().getString(R.string.webinar);

            case "assessment":
            case "certification":
                return context.getResources().getString(R.string.assessment);

            default:
                return value; // fallback
        }
    }

}
