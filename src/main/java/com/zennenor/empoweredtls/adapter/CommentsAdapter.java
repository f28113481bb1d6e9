/*
 * Shows feed comments in a RecyclerView with two row layouts: one for comments the current user
 * wrote and one for comments by others. getItemViewType reads isSelfCommented to pick type 0 or 1,
 * onCreateViewHolder inflates the layout and holder for that type, and onBindViewHolder casts the
 * holder back by the same type to fill it. Rows by others also load the author's profile picture
 * through Glide, from the Retrofit client's base URL plus the comment's picture path. The
 * constructor keeps a reference to the list, so the row count follows that list's current size.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelFeedCommentsDetails;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.ujjivan.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list; each RecyclerView position is used directly as an index into it.
     */
    private List<ModelFeedCommentsDetails> comments;
    /**
     * Used for the Glide requests and for the Toast shown when binding fails.
     */
    private Context context;

    public CommentsAdapter(Context context, List<ModelFeedCommentsDetails> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }


    // 0: comment by the current user, 1: comment by another user
    @Override
    public int getItemViewType(int position) {
        // The values returned here are the only ones onCreateViewHolder handles, and
        // onBindViewHolder casts by the same value, so these three methods must change together.
        if (comments.get(position).isSelfCommented()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            ModelFeedCommentsDetails currentComment = comments.get(position);

            // holder.getItemViewType() is the type the holder was created with, so the cast below
            // matches the layout inflated in onCreateViewHolder.
            if (holder.getItemViewType() == 0) {
                OwnCommentViewHolder vh1 = (OwnCommentViewHolder) holder;
                vh1.messageBody.setText(currentComment.getComment());
                vh1.commentDate.setText(DateUtils.formatDate(currentComment.getCreatedDate()));
            } else {
                OtherCommentViewHolder vh2 = (OtherCommentViewHolder) holder;
                vh2.commentText.setText(currentComment.getComment());
                vh2.userName.setText(currentComment.getUserName());
                vh2.commentDate.setText(DateUtils.formatDate(currentComment.getCreatedDate()));

                // The same avatar is used as placeholder and error image, so a row shows a default
                // picture while loading and after a failed load.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions = (RequestOptions) requestOptions.error(R.mipmap.ic_leader_avtar);
                requestOptions = (RequestOptions) requestOptions.placeholder(R.mipmap.ic_leader_avtar);

                // The path is appended to the base URL as is; for example, a path "img/a.png"
                // gives baseUrl + "img/a.png", so the stored path must fit the base URL's trailing
                // separator.
                Glide.with(context)
                        .load(RetrofitClient.getClient().baseUrl() + currentComment.getProfilePicture())
                        .apply(requestOptions)
                        .into(vh2.profileImage);
            }
        } catch (Exception e) {
            // A failure while binding is logged and reported with a short Toast; views set before
            // the failure keep their new values.
            Logger.logException(e);
            Toast.makeText(context, "Something went wrong...", Toast.LENGTH_SHORT).show();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null if the type is neither 0 nor 1, or if inflation throws, because the exception
        // is only logged.
        RecyclerView.ViewHolder viewHolder = null;
        try {
            if (viewType == 0) {
                View viewChat = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_own_comment,
                        parent,
                        false);
                viewHolder = new OwnCommentViewHolder(viewChat);
            } else if (viewType == 1) {
                View viewChatOne = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_their_wall_feed_comment,
                        parent,
                        false);
                viewHolder = new OtherCommentViewHolder(viewChatOne);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return viewHolder;
    }

    /**
     * Holder for the current user's own comments: text and date only, with no name or picture.
     */
    public class OwnCommentViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView messageBody, commentDate;

        public OwnCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            messageBody = itemView.findViewById(R.id.message_body);
            commentDate = itemView.findViewById(R.id.own_comment_date);
        }
    }

    /**
     * Holder for other users' comments, which adds the author name and a circular profile picture.
     */
    public class OtherCommentViewHolder extends RecyclerView.ViewHolder {

        CircleImageView profileImage;
        AppCompatTextView userName, commentText, commentDate;

        public OtherCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.profile_other_user);
            userName = itemView.findViewById(R.id.name);
            commentText = itemView.findViewById(R.id.others_comment);
            commentDate = itemView.findViewById(R.id.comment_date);
        }
    }
}
