/*
 * Pager adapter that shows one full-size image per entry of a list of FileMediaDetails, loading
 * each image with Glide from its content URI. It does not copy the list, so getCount and the pages
 * follow whatever list it was given.
 */
package com.zennenor.empoweredtls.create_feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.ujjivan.R;

import java.util.ArrayList;
import java.util.List;

public class SelectedImagePagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * The field holds the caller's list itself, so changes made by the caller appear on the next
     * rebuild of the pager.
     */
    private List<FileMediaDetails> images = new ArrayList<>();

    public SelectedImagePagerAdapter(Context context, List<FileMediaDetails> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast assumes the root of item_selected_image is a ConstraintLayout, and
        // isViewFromObject relies on the same assumption.
        container.removeView((ConstraintLayout) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_selected_image, container, false);
        AppCompatImageView previewView = view.findViewById(R.id.selectedImage);

        FileMediaDetails d = images.get(position);

        RequestOptions requestOptions = new RequestOptions();
        // Loads by content URI. The placeholder image is shown while the image loads and also if
        // the load fails.
        RequestBuilder imageRequest = (RequestBuilder) Glide.with(context)
                .load(d.getContentUri())
                .apply(requestOptions)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.wall_placeholder_image)
                .error(R.mipmap.wall_placeholder_image);
        // A second request for the same URI serves as the thumbnail while the full request
        // completes.
        imageRequest.thumbnail(Glide.with(context).load(d.getContentUri()));
        imageRequest.into(previewView);
        // The page view is added to the container and returned as its own key, which
        // isViewFromObject matches by identity.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == (ConstraintLayout) object;
    }
}
