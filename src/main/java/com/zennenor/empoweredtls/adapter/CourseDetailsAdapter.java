/*
 * Shows course entries in a RecyclerView, where each cell is either a course card with a title and
 * thumbnail or a see-all card. onCreateViewHolder inflates the cell, and the holder wires both
 * cards to one shared click listener. onBindViewHolder uses the course's more-layout flag to
 * choose which card is visible. A click looks up the course by the holder's current adapter
 * position in the same list the adapter binds from, and passes the course, that position and the
 * holder's image view to the listener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.ujjivan.R;

import java.util.List;

public class CourseDetailsAdapter extends RecyclerView.Adapter<CourseDetailsAdapter.CourseDetailsViewHolder> {

    private Context context;
    private List<ModelCourseDetails> courses;
    /**
     * Stays null until setClickListener is called. While it is null, both card click handlers do
     * nothing.
     */
    private OnCourseClickListener clickListener = null;

    public interface OnCourseClickListener {
        void onCourseClick(ModelCourseDetails course, int position, View v);
    }

    public class CourseDetailsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;

        CardView contentCard;
        CardView seeAllCard;

        public CourseDetailsViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.textTitle);
            this.imageView = (ImageView) view.findViewById(R.id.courseImage);
            this.contentCard = (CardView) view.findViewById(R.id.cardContent);
            this.seeAllCard = (CardView) view.findViewById(R.id.cardSeeAll);

            contentCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns a negative value (NO_POSITION) when the holder is
                    // not tied to a current item, for example while an update is still pending.
                    // The check below drops such clicks so that courses.get never sees a negative
                    // index.
                    int position = getAdapterPosition();
                    if (clickListener != null && position >= 0) {
                        clickListener.onCourseClick(courses.get(position), position, imageView);
                    }
                }
            });

            seeAllCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (clickListener != null && position >= 0) {
                        // The see-all card reports the same course and position as the content
                        // card. It also passes imageView, not the clicked card, as the view
                        // argument.
                        clickListener.onCourseClick(courses.get(position), position, imageView);
                    }
                }
            });
        }
    }

    public CourseDetailsAdapter(Context context, List<ModelCourseDetails> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public void onBindViewHolder(CourseDetailsViewHolder holder, int position) {
        ModelCourseDetails course = courses.get(position);

        // Holders are recycled, so each branch sets the visibility of both cards. If a branch left
        // one out, the card shown in an earlier binding could stay visible.
        if (course.isMoreLayout()) {
            holder.contentCard.setVisibility(View.GONE);
            holder.seeAllCard.setVisibility(View.VISIBLE);
        } else {
            holder.contentCard.setVisibility(View.VISIBLE);
            holder.seeAllCard.setVisibility(View.GONE);

            holder.titleView.setText(course.getTitle());

            // The default course image is shown while the thumbnail loads and again if the load
            // fails.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.default_course_image)
                    .placeholder(R.mipmap.default_course_image);

            // When the path is empty, no Glide request is made, so the image view is not updated
            // in this binding. A null path throws NullPointerException at length().
            if (course.getThumbnailPath().length() > 0) {
                Glide.with(context)
                        .load(course.getThumbnailPath())
                        .apply(options)
                        .into(holder.imageView);
            }
        }
    }

    @Override
    public CourseDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course, parent, false);
        return new CourseDetailsViewHolder(view);
    }

    // allows clicks events to be caught
    public void setClickListener(OnCourseClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The count is read straight from the list passed to the constructor, so changes made to
        // that list reach the screen only once the adapter is notified.
        return courses.size();
    }
}
