/*
 * Shows one zoomable image per wall feed item in a ViewPager. instantiateItem inflates
 * wall_content_image, loads the item's location from the Retrofit client's base URL with Glide,
 * registers the image with ZoomHelper and adds the page to the container. destroyItem and
 * isViewFromObject cast the page key to ConstraintLayout, so the layout's root must be one.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.aghajari.zoomhelper.ZoomHelper;
import com.zennenor.empoweredtls.model.ModelWallFeedContent;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.ujjivan.R;

import java.util.List;
import java.util.Objects;

public class WallPagerAdapter extends PagerAdapter {
    private Context context;
    private List<ModelWallFeedContent> items;
    private LayoutInflater inflater;

    public WallPagerAdapter(Context context, List<ModelWallFeedContent> items) {
        this.context = context;
        this.items = items;
        // Obtained once from the given context's system service and reused for every page.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ConstraintLayout) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Reference comparison: true only for the exact view that instantiateItem returned.
        return view == ((ConstraintLayout)o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v  = inflater.inflate(R.layout.wall_content_image, container, false);
        AppCompatImageView iv = v.findViewById(R.id.contentImage);
        // location is appended straight to the base URL text. For example, "img/1.jpg" yields the
        // base URL followed by "img/1.jpg".
        String location = items.get(position).location;
        RequestOptions requestOptions = new RequestOptions();
        // DATA keeps the downloaded source bytes in the disk cache. The wall placeholder shows
        // while loading and again if the load fails.
        RequestBuilder<Drawable> reqs = (RequestBuilder<Drawable>) Glide.with(context)
                .load(RetrofitClient.getClient().baseUrl() + location)
                .apply(requestOptions)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.mipmap.wall_placeholder_image)
                .error(R.mipmap.wall_placeholder_image);
        // The thumbnail request loads the same URL with default options, and its result is drawn
        // only if it finishes before the main request.
        reqs.thumbnail(Glide.with(context).load(RetrofitClient.getClient().baseUrl() + location));
        reqs.into(iv);

        ZoomHelper.Companion.addZoomableView(iv);
        // requireNonNull throws NullPointerException immediately if the container is null.
        Objects.requireNonNull(container).addView(v);
        return v;
    }
}
