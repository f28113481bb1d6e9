/*
 * Displays a list of feed image paths as image rows in a RecyclerView, turning each
 * server-relative path into a full URL and loading it with Glide, with a placeholder and a
 * cross-fade. The base URL comes from the Retrofit client's configured base when UserSession
 * reports a logged-in user, and from RetrofitClient's static baseUrl field otherwise; apart from
 * that the two request chains are identical. Any exception while binding is logged and the row is
 * left as it was.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.List;

public class FeedImageAdapter extends RecyclerView.Adapter<FeedImageAdapter.FeedImageViewHolder> {

    private Context context;

    private List<String> imagePaths;

    public class FeedImageViewHolder extends RecyclerView.ViewHolder{

        AppCompatImageView imageView;

        public FeedImageViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image_feed);
        }
    }

    public FeedImageAdapter(Context context, List<String> imagePaths){
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @NonNull
    @Override
    public FeedImageViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent,
                       int viewType) {
        View view
                = LayoutInflater
                .from(parent.getContext())
                .inflate(
                        R.layout.list_item_feed_image,
                        parent, false);

        return new FeedImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    /**
     * Ids are just positions, so an id follows the slot, not the image, if the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position as the view type gives every row a distinct type, so RecyclerView
     * only reuses a holder for the same position it was created for, and each new position
     * inflates its own row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull FeedImageViewHolder holder, int position) {
        try {
            RequestBuilder<Drawable> glideRequest;
            String file = imagePaths.get(position);

            RequestOptions glideRequestOptions = new RequestOptions()
                    .placeholder(R.mipmap.swayam_placeholder)
                    .error(R.mipmap.swayam_placeholder);
            // stripStart removes every leading '/' from the path, e.g. "//img/a.png" becomes
            // "img/a.png", so it is appended straight after the base URL without a doubled slash
            // when the base ends in '/'.
            if (UserSession.isLoggedIn) {
                glideRequest = Glide.with(context).load(RetrofitClient.getClient().baseUrl() + org.apache.commons.lang3.StringUtils.stripStart(file, "/")).apply(glideRequestOptions);
                glideRequest.transition( DrawableTransitionOptions.withCrossFade());
                glideRequest.into(holder.imageView);
            } else {
                glideRequest = Glide.with(context).load(RetrofitClient.baseUrl + org.apache.commons.lang3.StringUtils.stripStart(file, "/")).apply(glideRequestOptions);
                glideRequest.transition( DrawableTransitionOptions.withCrossFade());
                glideRequest.into(holder.imageView);
            }
        }catch (Exception e) {
            // Covers failures such as an out-of-range index or a bad path, logging them instead of
            // crashing the list.
            Logger.logError(e);
        }
    }
}
