/*
 * Shows the reviews held by a rating-and-review master object, one row per review, with the
 * reviewer name, date text, review text and a star rating. Only the master's review list is kept,
 * and the row count is that list's size.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelRatingNReviewMaster;
import com.zennenor.empoweredtls.model.ModelReviews;
import com.zennenor.ujjivan.R;

import java.util.List;

public class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.ReviewViewHolder> {

    private List<ModelReviews> reviews;

    public ReviewsAdapter(Context context, ModelRatingNReviewMaster reviewList) {
        // Only the review list is kept from the master object; nothing else from it is stored.
        reviews = reviewList.getModelReviewsList();
    }

    @NonNull
    @Override
    public ReviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_reviews_details,
                parent,
                false);
        return new ReviewViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewViewHolder holder, int position) {
        ModelReviews currentReview = reviews.get(position);
        holder.reviewerName.setText(currentReview.getUseName());
        // The date is shown exactly as the model returns it, with no parsing or formatting.
        holder.reviewDate.setText(currentReview.getDate());
        holder.reviewComment.setText(currentReview.getReviewText());
        // intValue() truncates any fractional rating toward zero, so 3.7 becomes 3 stars before
        // setRating receives it.
        holder.ratingBar.setRating(currentReview.getReviewRating().intValue());
    }

    /**
     * Holder for one review row: three text views and the rating bar.
     */
    public class ReviewViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView reviewerName, reviewDate, reviewComment;
        RatingBar ratingBar;

        public ReviewViewHolder(@NonNull View itemView) {
            super(itemView);

            reviewerName = itemView.findViewById(R.id.textReviewerName);
            reviewDate = itemView.findViewById(R.id.textReviewDate);
            reviewComment = itemView.findViewById(R.id.textReviewComment);
            ratingBar = itemView.findViewById(R.id.reviewRatingBar);
        }
    }
}
