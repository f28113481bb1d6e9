/*
 * Builds one ViewPager page per media item and picks an image, audio or video layout by the item's
 * file type. instantiateItem inflates slidingimages_layout and shows only the views for that type.
 * For images it starts a Glide load. For audio and video it installs a play handler that hands the
 * item to the MediaActionListener. Image and video URLs are baseUrl, then contentPath when
 * UserSession.useApiUrl is true, then the file path and a trailing slash.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zennenor.empoweredtls.model.ModelMediaLibraryImage;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;
import com.ortiz.touchview.TouchImageView;

import java.util.List;

/**
 * PagerAdapter that shows an image, audio or video page for each media item.
 */
public class MediaPagerAdapter extends PagerAdapter {
    /**
     * Invoked from the page play buttons. For audio the adapter does no playback work itself, and
     * for video it only sets the path and position before calling out.
     */
    public interface MediaActionListener {
        void onVideoClick(ModelMediaLibraryImage mediaLibraryImage);
        void onAudioClick(ModelMediaLibraryImage mediaLibraryImage);
    }
    private List<ModelMediaLibraryImage> mediaList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Rebuilt on every instantiateItem call before it is applied, so each new page overwrites
     * whatever the previous page left here.
     */
    private RequestOptions requestOptions;
    /**
     * Set through setMediaListener. The audio and video click handlers call it directly, so it
     * must be set before any play button can be tapped.
     */
    MediaActionListener mediaListener;

    public MediaPagerAdapter(Context context, List<ModelMediaLibraryImage> list) {
        this.context = context;
        this.mediaList = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Callback when the page is destroyed
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page view that instantiateItem returned, so this detaches exactly that
        // page.
        container.removeView((View) object);
    }

    /**
     * Gets the number of pages
     */
    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the page view that instantiateItem returned as the key for that position.
        return view.equals(object);
    }

    /**
     * Callback when the page is created
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container explicitly at the end
        // of this method.
        View view = inflater.inflate(R.layout.slidingimages_layout, container, false);
        final ModelMediaLibraryImage media = mediaList.get(position);
        final ProgressBar progressBar = (ProgressBar) view
                .findViewById(R.id.progressBar);
        final ImageView fullscreenImageView = (TouchImageView) view
                .findViewById(R.id.image);
        final VideoView fullscreenVideoView = view.findViewById(R.id.mediaVideo);
        final RelativeLayout fullscreenAudioLayout = view.findViewById(R.id.audioLayout);
        final AppCompatImageView fullscreenAudioPlay = view.findViewById(R.id.btnPlayPause);
        final AppCompatImageView fullscreenAudioReplay = view.findViewById(R.id.btnReplay);
        final ImageView fullscreenVideoPlay = (AppCompatImageView) view.findViewById(R.id.img_play_video);
        final ImageView fullscreenAudioPlayIcon = (AppCompatImageView) view.findViewById(R.id.img_play_audio);
        requestOptions = new RequestOptions();
        requestOptions = (RequestOptions) requestOptions.error(R.mipmap.category_placeholder);
        requestOptions = (RequestOptions) requestOptions.placeholder(R.mipmap.category_placeholder);

        String fileType = media.getFileType();
        // Matching ignores case: "PNG", "jpg" and "JPEG" take the image branch, and "mp3" takes
        // the audio branch. Anything else, such as "mp4" or "gif", falls through to the video
        // branch.
        if(fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("jpeg")){
            fullscreenVideoView.setVisibility(View.GONE);
            fullscreenAudioLayout.setVisibility(View.GONE);
            fullscreenVideoPlay.setVisibility(View.GONE);
            fullscreenAudioPlayIcon.setVisibility(View.GONE);
            fullscreenImageView.setVisibility(View.VISIBLE);
            // The progress bar is shown only for images. The request listener hides it on both
            // success and failure.
            progressBar.setVisibility(View.VISIBLE);
            if (UserSession.useApiUrl) {

                // Example: with useApiUrl true and a file path "docs/a.png", the URL is baseUrl,
                // then contentPath, then "docs/a.png/". The else branch builds the same URL
                // without contentPath.
                RequestBuilder<Drawable> request = Glide.with(context).load(RetrofitClient.baseUrl
                        + RetrofitClient.contentPath
                        + media.getFilePath() + "/")
                        .apply(requestOptions);
                request.addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide still put the error drawable into the target
                        // after the bar is hidden.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide set the loaded drawable into the image view
                        // itself.
                        return false;
                    }
                });
                request.into(fullscreenImageView);
            } else {
                RequestBuilder<Drawable> request = Glide.with(context).load(RetrofitClient.baseUrl + media.getFilePath() + "/")
                        .apply(requestOptions);
                request.addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                });
                request.into(fullscreenImageView);
            }
        } else if(fileType.equalsIgnoreCase("mp3")) {
            fullscreenVideoView.setVisibility(View.GONE);
            fullscreenImageView.setVisibility(View.GONE);
            fullscreenAudioLayout.setVisibility(View.VISIBLE);
            fullscreenVideoPlay.setVisibility(View.GONE);
            fullscreenAudioPlayIcon.setVisibility(View.VISIBLE);
            // The audio branch only shows the audio layout and its play icon. Tapping the icon
            // passes the item to the listener and plays nothing here.
            fullscreenAudioPlayIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mediaListener.onAudioClick(media);
                }
            });
        }else {
            fullscreenImageView.setVisibility(View.GONE);
            fullscreenAudioLayout.setVisibility(View.GONE);
            fullscreenAudioPlayIcon.setVisibility(View.GONE);
            fullscreenVideoView.setVisibility(View.VISIBLE);
            fullscreenVideoPlay.setVisibility(View.VISIBLE);
            // The video source is set only when the play icon is tapped, so building a page never
            // gives the VideoView a path.
            fullscreenVideoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserSession.useApiUrl) {
                        fullscreenVideoView.setVideoPath(RetrofitClient.baseUrl
                                + RetrofitClient.contentPath
                                + media.getFilePath() + "/");
                    } else {
                        fullscreenVideoView.setVideoPath(RetrofitClient.baseUrl
                                + media.getFilePath() + "/");
                    }
                    // VideoView.seekTo takes milliseconds, so this positions the video 5 ms in.
                    // This handler never calls start().
                    fullscreenVideoView.seekTo(5);
                    mediaListener.onVideoClick(media);
                }
            });
        }

        // Inserted at child index 0. The returned view is the key that isViewFromObject and
        // destroyItem later receive.
        container.addView(view, 0);
        return view;
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves no adapter state, and restoreState below ignores whatever it is
        // given.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public void setMediaListener(MediaActionListener listener){
        this.mediaListener = listener;
    }
}
