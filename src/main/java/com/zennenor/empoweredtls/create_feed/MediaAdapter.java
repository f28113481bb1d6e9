/*
 * Grid adapter for media items. Image and video cells load their content URI through Glide, and
 * any other type gets a document icon. A cell is marked selected when the item is in the selected
 * list or equals the highlighted item; both comparisons use the absolute path, because of
 * FileMediaDetails.equals.
 */
package com.zennenor.empoweredtls.create_feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.binding.ItemGridImageBinding;
import com.zennenor.empoweredtls.utils.MimeTypeUtils;
import com.zennenor.ujjivan.R;

import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    private Context context;
    private List<FileMediaDetails> mediaList = new ArrayList<>();
    private MediaItemListener listener;
    /**
     * The setters for this list and for highlightedItem do not notify the adapter, so callers must
     * refresh it for the change to show.
     */
    private List<FileMediaDetails> selectedItems = new ArrayList<>();
    private FileMediaDetails highlightedItem = null;

    public MediaAdapter(Context context, List<FileMediaDetails> mediaList,
                        MediaItemListener listener) {
        this.context = context;
        this.mediaList = mediaList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemGridImageBinding binding = ItemGridImageBinding.inflate(LayoutInflater.from(context),
                parent, false);

        // A quarter of the parent's width matches a four-column grid, e.g. a 1080 px wide list
        // caps images at 270 px.
        int parentHeight = parent.getMeasuredWidth() / 4;
        binding.imageView.setMaxHeight(parentHeight);
        return new MediaViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        holder.bind(mediaList.get(position), position);
    }

    public void setSelectedItems(List<FileMediaDetails> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public void setHighlightedItem(FileMediaDetails item) {
        this.highlightedItem = item;
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {

        private ItemGridImageBinding binding;

        public MediaViewHolder(ItemGridImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Taps go through the listener bound into the layout, while long presses are wired in
            // code just below.
            this.binding.setListener(listener);
            this.binding.rootLayout.setOnLongClickListener(v -> onItemLongClick(v));
        }

        private boolean onItemLongClick(View v) {
            listener.onItemLongClick(binding.getMediaDetails());
            // Returning true consumes the long press, so no normal click follows it.
            return true;
        }

        public void bind(FileMediaDetails mediaDetails, int index) {
            binding.setMediaDetails(mediaDetails);
            binding.setIndex(index);
            // contains and equals match on absolute path, so a different instance of the same file
            // still shows as selected.
            binding.setSelected(selectedItems.contains(mediaDetails) ||
                    mediaDetails.equals(highlightedItem));

            binding.imageView.layout(0, 0, 0, 0);
            RequestOptions requestOptions = new RequestOptions();
            // The MIME type is mapped to a file type first; only images and videos get a Glide
            // preview.
            if (MimeTypeUtils.isImage(MimeTypeUtils.getFileType(mediaDetails.getMimeType())) ||
                    MimeTypeUtils.isVideo(MimeTypeUtils.getFileType(mediaDetails.getMimeType()))) {

                // Same URI without the options below, passed as the thumbnail request for the main
                // load.
                RequestBuilder<Drawable> thumbnailRequest = Glide.with(context)
                        .load(mediaDetails.getContentUri());

                RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                        .load(mediaDetails.getContentUri())
                        .apply(requestOptions)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.wall_placeholder_image)
                        .error(R.mipmap.wall_placeholder_image);
                requestBuilder.thumbnail(thumbnailRequest);
                requestBuilder.into(binding.imageView);
            } else {
                // Clearing cancels any pending load on this recycled view, so an earlier image
                // cannot replace the document icon.
                Glide.with(context).clear(binding.imageView);
                binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_file_doc));
            }

        }
    }
}
