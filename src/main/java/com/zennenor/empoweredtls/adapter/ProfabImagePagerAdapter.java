/*
 * Supplies one image page per entry to a ViewPager, loading each image with Glide from a URL built
 * on the server base address. instantiateItem inflates a page, stores an ImageHolder in its tag,
 * starts the load and adds the page to the container. destroyItem removes the page again.
 * isViewFromObject matches pages by identity of the view itself, because that view is the key
 * object instantiateItem returns.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import org.apache.commons.lang3.StringUtils;
import com.zennenor.empoweredtls.model.ModelProfabImages;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.List;

public class ProfabImagePagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Holds the holder of the page instantiated most recently and is overwritten on every
     * instantiateItem call.
     */
    ImageHolder holder;
    private List<ModelProfabImages> images;
    private RequestOptions placeholderOptions;

    public class ImageHolder {
        AppCompatImageView imageView;
    }

    public ProfabImagePagerAdapter(List<ModelProfabImages> images, Context context) {
        this.images = images;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        placeholderOptions = new RequestOptions();
        // Each result is assigned back, so the single options object ends up carrying both the
        // error image and the placeholder image.
        placeholderOptions = (RequestOptions) placeholderOptions.error(R.mipmap.swayam_placeholder);
        placeholderOptions = (RequestOptions) placeholderOptions.placeholder(R.mipmap.swayam_placeholder);

    }

    private void loadImage(ModelProfabImages images, ImageHolder holder) {
        try {

            // Paths that are null, one character or shorter, or the text "null" in any letter case
            // are skipped. No load starts, and the page keeps only what its layout shows.
            if (images.getImagePath() == null ||
                    images.getImagePath().length() <= 1 ||
                    images.getImagePath().equalsIgnoreCase("null")) {
                return;
            }


            // When useLocal is set, the image folder segment goes between the base URL and the
            // path. Otherwise the path is appended directly to the base URL.
            if (UserSession.useLocal) {
                Glide.with(context)
                        .load(RetrofitClient.baseUrl + RetrofitClient.imageFolder +
                                StringUtils.stripStart(images.getImagePath(), "\\"))
                        .apply(placeholderOptions)
                        .into(holder.imageView);

            } else {

                Glide.with(context)
                        .load(RetrofitClient.baseUrl + StringUtils.stripStart(images.getImagePath(), "\\"))
                        .apply(placeholderOptions)
                        .into(holder.imageView);

            }
        } catch (Exception e) {
            // Any exception while building or starting the load is logged, and that page is left
            // without a loaded image.
            Logger.logException(e);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View imageLayout = inflater.inflate(R.layout.list_item_product_image, container, false);
        holder = new ImageHolder();
        holder.imageView = imageLayout.findViewById(R.id.img_profab_product);
        imageLayout.setTag(holder);

        ModelProfabImages image = images.get(position);
        // A null entry still gets an inflated page, just with no image load.
        if (null != image) {
            loadImage(image, holder);
        }

        // The page has to be added to the container before it is returned, or the pager would have
        // no view to show for this position.
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by equality with the object that instantiateItem returned, which is
        // the inflated layout itself.
        return view.equals(object);
    }

}
