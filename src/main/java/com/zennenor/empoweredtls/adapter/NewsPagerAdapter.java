/*
 * Pages through news updates in a ViewPager, inflating one page per item in instantiateItem and
 * removing it again in destroyItem. Each page gets a new NewsPageHolder, stored as the view's tag,
 * and is filled with the headline, a scrollable description and an optional source link; bindMedia
 * then shows or hides the image, the video thumbnail with its play icon, and their shared
 * container. Image and play-icon taps go to listeners set through setImageListener and
 * setVideoListener, and a source tap opens the source with an ACTION_VIEW intent. The pager's
 * saved state is always null and restoring does nothing.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelNewsUpdate;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.List;

public class NewsPagerAdapter extends PagerAdapter {

    List<ModelNewsUpdate> news;
    LayoutInflater inflater;
    Context context;
    OnVideoClickListener videoListener;
    OnImageClickListener imageListener;
    /**
     * Overwritten by every instantiateItem call, so once the pager builds neighbouring pages it
     * refers to the most recently created page, not necessarily the one on screen.
     */
    NewsPageHolder currentHolder;
    /**
     * Built once in the constructor and reused for every image and thumbnail load, with the same
     * placeholder for loading and for errors.
     */
    private RequestOptions glideOptions;
    /**
     * Written by each bindMedia call and read only at its end to decide the media container's
     * visibility; the values left over belong to the last page bound.
     */
    private boolean hasImage = false;
    private boolean hasVideo = false;

    /**
     * Each path that is null hides its views; a non-null path is loaded from
     * RetrofitClient.baseUrl plus "/" plus the path, and the video path itself is given to Glide
     * as the thumbnail source. With no image and a video, the image is hidden while the thumbnail,
     * play icon and container are shown; with neither, the container is hidden too.
     */
    private void bindMedia(ModelNewsUpdate newsItem, NewsPageHolder holder) {
        try {
            RequestBuilder<Drawable> glideRequest;

            if (newsItem.getImagePath() == null) {
                hasImage = false;
                holder.imageView.setVisibility(View.GONE);
            } else {
                hasImage = true;
                holder.imageView.setVisibility(View.VISIBLE);
                // Both branches build the same request, e.g. base B and image path "img/a.jpg"
                // load B + "/img/a.jpg".
                if (UserSession.isLoggedIn) {
                    glideRequest = Glide.with(context).load(RetrofitClient.baseUrl + "/" + newsItem.getImagePath()).apply(glideOptions);
                    glideRequest.into(holder.imageView);
                } else {
                    glideRequest = Glide.with(context).load(RetrofitClient.baseUrl + "/" + newsItem.getImagePath()).apply(glideOptions);
                    glideRequest.into(holder.imageView);
                }

            }

            if (newsItem.getVideoPath() == null) {
                hasVideo = false;
                holder.thumbnailView.setVisibility(View.GONE);
                holder.playIcon.setVisibility(View.GONE);
            } else {
                hasVideo = true;
                holder.thumbnailView.setVisibility(View.VISIBLE);
                holder.playIcon.setVisibility(View.VISIBLE);
                try {
                    if (UserSession.isLoggedIn) {
                        glideRequest = Glide.with(context).load(RetrofitClient.baseUrl + "/" + newsItem.getVideoPath()).apply(glideOptions);
                        glideRequest.into(holder.thumbnailView);
                    } else {
                        glideRequest = Glide.with(context).load(RetrofitClient.baseUrl + "/" + newsItem.getVideoPath()).apply(glideOptions);
                        glideRequest.into(holder.thumbnailView);
                    }
                } catch (Throwable t) {
                    // A thumbnail load failure is printed and skipped, so the container visibility
                    // below is still set.
                    t.printStackTrace();
                }
            }

            if (hasVideo || hasImage) {
                holder.mediaLayout.setVisibility(View.VISIBLE);
            } else {
                holder.mediaLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public NewsPagerAdapter(List<ModelNewsUpdate> news, Context context) {
        this.news = news;
        this.context = context;
        // The inflater is obtained once from the constructor's context and used for every page.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        glideOptions = new RequestOptions();
        glideOptions = (RequestOptions) glideOptions.placeholder(R.mipmap.category_placeholder);
        glideOptions = (RequestOptions) glideOptions.error(R.mipmap.category_placeholder);
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key object, so a view matches its
        // key only when they are the same object.
        return view.equals(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated without attaching to the container; the view is added explicitly after it has
        // been filled in.
        View view = inflater.inflate(R.layout.item_news_pager, container, false);

        currentHolder = new NewsPageHolder();
        currentHolder.titleView = view.findViewById(R.id.newsTitle);
        currentHolder.descriptionView = view.findViewById(R.id.newsDescription);
        currentHolder.mediaLayout = view.findViewById(R.id.contentMediaLayout);
        currentHolder.imageView = view.findViewById(R.id.newsImageView);
        currentHolder.thumbnailView = view.findViewById(R.id.newsVideoThumbnail);
        currentHolder.playIcon = view.findViewById(R.id.videoPlayImage);
        currentHolder.sourceView = view.findViewById(R.id.sourceURL);
        currentHolder.sourceLayout = view.findViewById(R.id.sourceLayout);
        view.setTag(currentHolder);

        final ModelNewsUpdate update;
        update = news.get(position);
        // A null update still adds an empty page, and the tap handlers below then receive that
        // null update.
        if (update != null) {
            currentHolder.titleView.setText(update.getHeadline());
            currentHolder.descriptionView.setText(update.getDetailDescription());
            currentHolder.descriptionView.setMovementMethod(new ScrollingMovementMethod());
            // getSource must be non-null here; the source row is hidden when the text is empty or
            // is the literal word "null", and otherwise shows the source text.
            if (update.getSource().isEmpty() || update.getSource().matches("") || update.getSource().equals("null")) {
                currentHolder.sourceLayout.setVisibility(View.GONE);
            }
            else {
                currentHolder.sourceView.setText(update.getSource());
            }
            bindMedia(update, currentHolder);
        }
        container.addView(view);

        currentHolder.sourceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the update captured for this page, so each page opens its own source even
                // though currentHolder has moved on to later pages.
                Intent sourceIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(update.getSource()));
                context.startActivity(sourceIntent);
            }
        });

        currentHolder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position >= 0) {
                    // title clicks are not handled
                    if (videoListener != null) {
                    }
                }
            }
        });

        currentHolder.playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The play icon checks for a missing listener, whereas the image tap handler below
                // calls imageListener directly, so an image listener must be set before any image
                // can be tapped.
                if (videoListener != null) {
                    videoListener.onVideoClick(update, position);
                }
            }
        });

        currentHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageListener.onImageClick(update, position);
            }
        });

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem returned as the key object.
        container.removeView((View) object);
    }

    public void setVideoListener(OnVideoClickListener listener) {
        this.videoListener = listener;
    }

    public void setImageListener(OnImageClickListener listener) {
        this.imageListener = listener;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }

    public interface OnVideoClickListener {
        public void onVideoClick(ModelNewsUpdate item, int position);
    }

    public interface OnImageClickListener {
        public void onImageClick(ModelNewsUpdate item, int position);
    }

    /**
     * A plain bundle of the page's views, filled in instantiateItem by id lookup and kept as the
     * page view's tag.
     */
    public class NewsPageHolder {
        AppCompatTextView titleView;
        AppCompatTextView descriptionView;
        ConstraintLayout mediaLayout;
        AppCompatImageView imageView;
        AppCompatImageView thumbnailView;
        AppCompatImageView playIcon;
        AppCompatTextView sourceView;
        LinearLayout sourceLayout;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
    }
}
