/*
 * Fills a grid of media items, choosing each cell's picture by file type. Audio gets a fixed icon,
 * while video and all other types load an image from a URL built from RetrofitClient.baseUrl and
 * the item's file path. RetrofitClient.mediaFolder is inserted into that URL when
 * UserSession.isOffline is set. Audio and video cells also show a play overlay, and Glide loads
 * use one placeholder image for both loading and error. Taps on the picture reach the listener
 * from setOnImageClickListener, with the item at the cell's current position.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import org.apache.commons.lang3.StringUtils;
import com.zennenor.empoweredtls.model.ModelMediaLibraryImage;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.List;

public class MediaLibraryAdapter extends RecyclerView.Adapter<MediaLibraryAdapter.ImageViewHolder> {

    private List<ModelMediaLibraryImage> images;
    private Context context;

    /**
     * Package-visible and null until setOnImageClickListener runs; taps are ignored while it is
     * null.
     */
    OnImageClickListener listener;

    public MediaLibraryAdapter(List<ModelMediaLibraryImage> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        ModelMediaLibraryImage image = images.get(position);

        if(image != null) {
            // Built on each bind; the same placeholder is shown while loading and kept if the load
            // fails.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.placeholder)
                    .placeholder(R.mipmap.placeholder);

            // Matched case-insensitively, so "MP4" counts as video; a null file type would throw
            // here.
            String fileType = image.getFileType();

            if(fileType.equalsIgnoreCase("mp3")){
                holder.playVideoIcon.setVisibility(View.VISIBLE);
                // Clearing cancels any load still pending for this recycled view, so an earlier
                // cell's image cannot arrive later and replace the audio icon.
                Glide.with(context).clear(holder.imageView);
                holder.imageView.setImageResource(R.mipmap.ic_audio_media);

            } else if(fileType.equalsIgnoreCase("mp4")){
                holder.playVideoIcon.setVisibility(View.VISIBLE);
                if(!UserSession.isOffline ) {

                    // stripStart removes every leading slash, so a path "//uploads/a.jpg" is
                    // appended as "uploads/a.jpg".
                    Glide.with(context)
                            .load(RetrofitClient.baseUrl
                                    + StringUtils.stripStart(image.getFilePath(), "/"))
                            .apply(options)
                            .into(holder.imageView);
                } else {
                    // Offline, the media folder sits between the base URL and the stripped path.
                    Glide.with(context)
                            .load(RetrofitClient.baseUrl +""
                                    + RetrofitClient.mediaFolder+ ""
                                    + StringUtils.stripStart(image.getFilePath(), "/"))
                            .apply(options)
                            .into(holder.imageView);
                }

            } else {
                // Hidden explicitly because a recycled cell may have shown the overlay for a
                // previous audio or video item.
                holder.playVideoIcon.setVisibility(View.GONE);
                if(!UserSession.isOffline ) {
                    Glide.with(context).load
                                    (RetrofitClient.baseUrl + StringUtils.stripStart(image.getFilePath(), "/"))
                            .apply(options)
                            .into(holder.imageView);

                } else {
                    Glide.with(context).load
                                    (RetrofitClient.baseUrl + "" + RetrofitClient.mediaFolder
                                            + "" + StringUtils.stripStart(image.getFilePath(), "/"))
                            .apply(options)
                            .into(holder.imageView);
                }
            }
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_image_grid, parent, false);

        return new ImageViewHolder(view);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {

        void onItemClick(ModelMediaLibraryImage image, int position);

    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        AppCompatImageView playVideoIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView)itemView.findViewById(R.id.imageGrid);
            playVideoIcon = (AppCompatImageView) itemView.findViewById(R.id.img_play_video);

            // The handler is set on the picture view rather than the whole item view, so only taps
            // on the picture are reported.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if (listener != null &&  pos >= 0) {
                        listener.onItemClick(images.get(pos), pos);
                    }
                }
            });

        }
    }
}
