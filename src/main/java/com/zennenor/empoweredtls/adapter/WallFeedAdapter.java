/*
 * Shows wall posts in a RecyclerView, one row per ModelWallFeedDetails, and turns taps on a row
 * into WallFeedListener calls or into the fullscreen video screen. onBindViewHolder cleans each
 * caption and passes the post to WallFeedViewHolder.bind, which fills the row layout and then sets
 * up the image pager, document label or inline video according to the post's type. The holder's
 * click handlers read the post back from the adapter's own list by getAdapterPosition, so bind and
 * the handlers work on the same list entries. Media URLs start with the Retrofit client's base URL
 * when a user is logged in and with the static base URL otherwise. WallFeedBindings holds static
 * view helpers for the like icon, the formatted time and the profile picture.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.binding.DocumentContentBindingBase;
import com.zennenor.empoweredtls.binding.FeedFooterBinding;
import com.zennenor.empoweredtls.binding.ImageViewPagerBindingBase;
import com.zennenor.empoweredtls.binding.WallFeedItemBinding;
import com.zennenor.empoweredtls.model.ModelWallFeedContent;
import com.zennenor.empoweredtls.model.ModelWallFeedDetails;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.SafeClickListener;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.ActivityWallVideoFullScreen;
import com.zennenor.ujjivan.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import java.util.Locale;
import java.util.Random;

public class WallFeedAdapter extends RecyclerView.Adapter<WallFeedAdapter.WallFeedViewHolder> {

    private Context context;
    /**
     * The adapter keeps this list by reference rather than copying it; onBindViewHolder writes
     * cleaned captions back into its entries and every click handler reads from it by adapter
     * position.
     */
    private List<ModelWallFeedDetails> feedDetails;
    private WallFeedListener listener;
    private final static String pdfDir = Environment.getExternalStorageDirectory() + "/PDF";

    public WallFeedAdapter(Context context, List<ModelWallFeedDetails> feedDetails) {
        this.context = context;
        this.feedDetails = feedDetails;
    }

    @Override
    public WallFeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        WallFeedItemBinding binding = WallFeedItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        new Random().nextInt(1);
        return new WallFeedViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(WallFeedViewHolder holder, int position) {
        // Any exception while binding is logged and swallowed, so one bad post leaves its row with
        // its previous content instead of crashing the list. A null type ends up
        // here.
        try {
            ModelWallFeedDetails feed = feedDetails.get(position);
            String text = feed.getCaption();
            // Every double quote is removed, so a caption of Say "hi" becomes Say hi; the result
            // is stored back on the model so later binds and listener calls see the stripped text,
            // and a null caption stays null.
            text = text != null ? text.replace("\"", "") : null;
            feed.setCaption(text);
            holder.bind(feed);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, and RecyclerView only reuses a holder for the same
        // type, so a holder is never handed a post from a different position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Reports the post's id field as the row's item id.
        return feedDetails.get(position).id;
    }

    @Override
    public int getItemCount() {
        return feedDetails.size();
    }

    @Override
    public void onViewAttachedToWindow(WallFeedViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(WallFeedViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Until this is set, like, attachment and share taps do nothing; video taps don't use the
     * listener and still open the fullscreen screen.
     */
    public void setWallFeedListener(WallFeedListener listener) {
        this.listener = listener;
    }

    public class WallFeedViewHolder extends RecyclerView.ViewHolder {

        private WallFeedItemBinding binding;
        private DocumentContentBindingBase pdfBinding;
        private ImageViewPagerBindingBase imageBinding;
        private FeedFooterBinding videoBinding;

        private WallPagerAdapter pagerAdapter;
        /**
         * Playback offset in milliseconds, read from the inline VideoView just before it is paused
         * and sent as the currentPosition extra.
         */
        private int savedPosition = 0;

        public WallFeedViewHolder(WallFeedItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The three sub-bindings are cached once here; the document label, the image pager and
            // the video views are reached through them both in the click handlers and in bind.
            pdfBinding = binding.profileInfo;
            imageBinding = binding.actions;
            videoBinding = binding.footerLayout;

            // Tapping the post likes it once; already liked posts are ignored
            binding.layoutTitle.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    int position = WallFeedViewHolder.this.getAdapterPosition();
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or its position is pending, so such taps are dropped instead
                    // of indexing the list with -1.
                    if (position < 0) {
                        return;
                    }
                    ModelWallFeedDetails details = feedDetails.get(position);
                    // Only an unliked post is forwarded here; the ivLike handler below forwards
                    // regardless of selfLiked and leaves that choice to the listener.
                    if (!details.selfLiked) {
                        flashLikeProgress();
                        if (listener != null) {
                            listener.onLikeClick(details, position, binding.ivLike, binding.tvLikeCount);
                        }
                    }
                }
            });

            pdfBinding.titleText.setOnClickListener(v -> onPdfClick(v));
            binding.ivLike.setOnClickListener(v -> onLikeClick(v));
            binding.ivOptions.setOnClickListener(v -> onShareClick(v));

            // Both video views lead to the same steps: onVideoPlayClick and onVideoFullscreenClick
            // are identical.
            videoBinding.videoContainer.setOnClickListener(v -> onVideoPlayClick(v));
            videoBinding.playButton.setOnClickListener(v -> onVideoFullscreenClick(v));
        }

        private void onPdfClick(View v) {
            int position = getAdapterPosition();
            if (listener != null && position >= 0) {
                listener.onAttachmentsClick(feedDetails.get(position).getWallFeedContents(), position);
            }
        }

        private void onLikeClick(View v) {
            int position = getAdapterPosition();
            if (listener != null && position >= 0) {
                listener.onLikeClick(feedDetails.get(position), position, binding.ivLike, binding.tvLikeCount);
            }
        }

        private void onShareClick(View v) {
            int position = getAdapterPosition();
            if (listener != null && position >= 0) {
                listener.onShareClick(feedDetails.get(position), position);
            }
        }

        private void onVideoPlayClick(View v) {
            // The inline player is paused and its button reset to the play icon before the
            // position check, so this happens even when the row has no position and nothing is
            // launched.
            savedPosition = videoBinding.videoView.getCurrentPosition();
            videoBinding.videoView.pause();
            videoBinding.playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play));
            Intent intent = new Intent(context, ActivityWallVideoFullScreen.class);
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            List<ModelWallFeedContent> feeds = feedDetails.get(position).getWallFeedContents();
            // Only the first content entry is played; a post with a null or empty content list
            // launches nothing.
            if (feeds != null && feeds.size() > 0) {
                Bundle bundle = new Bundle();
                // Leading backslashes are stripped from the location before it is appended to the
                // base URL, so a location of \media\a.mp4 becomes media\a.mp4.
                bundle.putString("videoUri", (UserSession.isLoggedIn ? RetrofitClient.getClient().baseUrl() : RetrofitClient.baseUrl) + StringUtils.stripStart(feeds.get(0).location, "\\"));
                bundle.putInt("currentPosition", savedPosition);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }

        private void onVideoFullscreenClick(View v) {
            savedPosition = videoBinding.videoView.getCurrentPosition();
            videoBinding.videoView.pause();
            videoBinding.playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play));
            Intent intent = new Intent(context, ActivityWallVideoFullScreen.class);
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            List<ModelWallFeedContent> feeds = feedDetails.get(position).getWallFeedContents();
            if (feeds != null && feeds.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("videoUri", (UserSession.isLoggedIn ? RetrofitClient.getClient().baseUrl() : RetrofitClient.baseUrl) + StringUtils.stripStart(feeds.get(0).location, "\\"));
                bundle.putInt("currentPosition", savedPosition);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }

        /**
         * Shows ivAvatarBadge and hides it 200 ms later; the no-argument Handler posts to the
         * calling thread's looper, which for a click is the UI thread.
         */
        private void flashLikeProgress() {
            binding.ivAvatarBadge.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.ivAvatarBadge.setVisibility(View.GONE);
                }
            }, 200L);
        }

        public void bind(ModelWallFeedDetails details) {
            binding.setFeed(details);
            String type = details.getType();
            List<ModelWallFeedContent> feeds = details.getWallFeedContents();

            // Text posts always show the description, even with an empty caption; every other type
            // hides it when the caption is null or empty.
            if (TextUtils.isEmpty(details.getCaption()) && !details.getType().equalsIgnoreCase("text")) {
                binding.tvDescription.setVisibility(View.GONE);
            } else {
                binding.tvDescription.setVisibility(View.VISIBLE);
            }

            // LinkMovementMethod makes link spans in the description respond to taps.
            binding.tvDescription.setMovementMethod(LinkMovementMethod.getInstance());

            switch (type) {
                case "image": {
                    // With zero or one image the counter is hidden; with N greater than one it
                    // starts at 1/N. A null content list throws here and is caught in
                    // onBindViewHolder.
                    if (feeds.size() <= 1) {
                        imageBinding.captionText.setVisibility(View.GONE);
                    } else {
                        imageBinding.captionText.setText("1/" + feeds.size());
                        imageBinding.captionText.setVisibility(View.VISIBLE);
                    }
                    // A new pager adapter is built on every bind, so the pager shows this post's
                    // contents rather than those of an earlier bind.
                    pagerAdapter = new WallPagerAdapter(context, feeds);
                    imageBinding.imagePager.setAdapter(pagerAdapter);
                    imageBinding.imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int position) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Pages are 0-based, so selecting the third of five images shows 3/5.
                            imageBinding.captionText.setText((position + 1) + "/" + feeds.size());
                        }
                    });
                    break;
                }
                case "pdf": {
                    // The label is the text after the last dot of the first content's location,
                    // upper-cased with Locale.ROOT so the device language can't change the
                    // letters: docs/report.pdf gives Open PDF. Without a dot, lastIndexOf returns
                    // -1 and the whole location is used; with no contents only Open is shown.
                    String ext = "";
                    if (feeds != null && feeds.size() > 0) {
                        ext = feeds.get(0).location;
                        ext = ext.substring(ext.lastIndexOf(".") + 1);
                    }
                    pdfBinding.titleText.setText("Open " + ext.toUpperCase(Locale.ROOT));
                    break;
                }
                case "video": {
                    if (feeds != null && feeds.size() > 0) {
                        String videoUrl = feeds.get(0).location;
                        // Uses the same URL rule as the click handlers, so the inline player, its
                        // thumbnail and the fullscreen screen all use one address.
                        String uri = (UserSession.isLoggedIn ? RetrofitClient.getClient().baseUrl() : RetrofitClient.baseUrl) + StringUtils.stripStart(videoUrl, "\\");
                        videoBinding.videoView.setVideoPath(uri);
                        videoBinding.playButton.setVisibility(View.VISIBLE);

                        RequestOptions options = new RequestOptions();
                        // Glide loads the video URL into videoThumbnail, caching both source and
                        // transformed data on disk, showing ic_videocam while loading and
                        // ic_video_error on failure.
                        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                                .load(uri)
                                .apply(options)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.ic_videocam)
                                .error(R.drawable.ic_video_error);
                        requestBuilder.thumbnail(Glide.with(context).load(uri));
                        requestBuilder.into(videoBinding.videoThumbnail);
                    }
                }
            }
        }
    }

    public static class WallFeedBindings {

        /**
         * A non-empty time is formatted with DateUtils.format; a null or empty time hides the view
         * instead of showing blank text.
         */
        public static void setTextOrHide(AppCompatTextView txtTime, String time) {
            if (!TextUtils.isEmpty(time)) {
                txtTime.setText(DateUtils.format(time));
            } else {
                txtTime.setVisibility(View.GONE);
            }
        }

        public static void setLikeIcon(AppCompatImageView likeButton, boolean liked) {
            Drawable drawable;
            if (liked) {
                drawable = ContextCompat.getDrawable(likeButton.getContext(), R.drawable.ic_liked);
            } else {
                drawable = ContextCompat.getDrawable(likeButton.getContext(), R.drawable.ic_like);
            }
            likeButton.setImageDrawable(drawable);
        }

        /**
         * Profile pictures follow the same base URL rule as videos, but filePath is appended
         * unchanged, without stripping leading backslashes. DiskCacheStrategy.DATA keeps only the
         * downloaded bytes on disk, and profile_gray is shown both while loading and on failure.
         */
        public static void loadProfileImage(CircleImageView imageView, String filePath) {
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.profile_gray)
                    .placeholder(R.mipmap.profile_gray);
            if (UserSession.isLoggedIn) {
                Glide.with(imageView.getContext())
                        .load(RetrofitClient.getClient().baseUrl() + filePath)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .apply(options)
                        .into(imageView);
            } else {
                Glide.with(imageView.getContext())
                        .load(RetrofitClient.baseUrl + filePath)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .apply(options)
                        .into(imageView);
            }
        }

    }

    /**
     * The like callback receives the row's ivLike and tvLikeCount views so the listener can update
     * them directly; position is the adapter position at the moment of the tap.
     */
    public interface WallFeedListener {
        void onLikeClick(ModelWallFeedDetails details, int position, AppCompatImageView imageView, AppCompatTextView textView);

        void onAttachmentsClick(List<ModelWallFeedContent> uri, int position);

        void onShareClick(ModelWallFeedDetails details, int position);
    }
}
