/*
 * Shows banner images in a RecyclerView, one inflated image row per ModelBannerPaths entry, and
 * loads each entry's image path into the row with Glide. The Context passed to the constructor,
 * not the row's own context, drives every Glide request. The banner list is read by reference for
 * both the item count and each bind.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelBannerPaths;
import com.zennenor.ujjivan.R;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    private Context context;
    private List<ModelBannerPaths> banners;

    public BannerAdapter(Context context, List<ModelBannerPaths> banners) {
        this.context = context;
        this.banners=banners;
    }

    @NonNull
    @Override
    public BannerAdapter.BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                             int viewType) {
        View view
                = LayoutInflater
                .from(parent.getContext())
                .inflate(
                        R.layout.item_banner_images,
                        parent, false);

        return new BannerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }


    @Override
    public void onBindViewHolder(@NonNull BannerAdapter.BannerViewHolder holder, int position) {
        ModelBannerPaths banner = banners.get(position);

        //Use Glide to load the getImgPath()
        RequestOptions glideOptions;
        // The options are rebuilt on every bind; the same placeholder is used while loading and
        // when the load fails, so a bad or missing path still shows an image rather than an empty
        // slot.
        glideOptions = new RequestOptions();
        glideOptions = (RequestOptions) glideOptions.placeholder(R.mipmap.category_placeholder);
        glideOptions = (RequestOptions) glideOptions.error(R.mipmap.category_placeholder);
        // Loading into the holder's image view replaces any earlier request on that recycled view,
        // so a quickly scrolled row does not end up with another banner's image.
        Glide.with(context)
                .load(banner.getImgPath())
                .apply(glideOptions)
                .into(holder.bannerImage);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView bannerImage;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);

            bannerImage = itemView.findViewById(R.id.bannerimg);
        }
    }
}
