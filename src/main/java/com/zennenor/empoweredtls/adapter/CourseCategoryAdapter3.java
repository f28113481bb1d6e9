/*
 * Shows each course category in a RecyclerView as a title with an image, and reports taps to an
 * optional listener. onCreateViewHolder inflates item_course_category and the holder sets up its
 * tap handler once, while onBindViewHolder fills the title and starts a Glide load for the row's
 * image. The categories list is stored by reference, so getItemCount, binding and the tap handler
 * all read its current contents.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.ujjivan.R;

import java.util.List;

public class CourseCategoryAdapter3 extends RecyclerView.Adapter<CourseCategoryAdapter3.CategoryViewHolder> {

    /**
     * Used only as the Glide request context during binding; inflation takes the parent's context
     * instead.
     */
    private Context context;
    private List<ModelCourseCategory> categories;
    /**
     * Stays null until setOnCategoryClickListener is called. The holder reads this field at tap
     * time, so taps before then do nothing, and a listener set after rows already exist still
     * takes effect.
     */
    private OnCategoryClickListener listener = null;

    public CourseCategoryAdapter3(Context context, List<ModelCourseCategory> categories) {
        this.context = context;
        this.categories = categories;
    }


    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public AppCompatImageView categoryImage;

        public CategoryViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.textTitle);
            categoryImage = (AppCompatImageView) view.findViewById(R.id.categoryImage);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The pos >= 0 check drops taps when getAdapterPosition() returns a negative value. categories
                    // is read at tap time, so it must still hold that index.
                    int pos = getAdapterPosition();
                    if(listener != null && pos >= 0)
                        listener.onCategoryClick(categories.get(pos), pos);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder vh, int pos) {
        ModelCourseCategory category = categories.get(pos);
        vh.title.setText(category.getName());

        // The same default image serves as the placeholder while the request runs and as the error
        // image if the load fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions =  requestOptions.error(R.mipmap.default_course_image);
        requestOptions =  requestOptions.placeholder(R.mipmap.default_course_image);

        // A null or empty path skips Glide entirely, so no request is made for that row.
        if( category.getImagePath()!= null && category.getImagePath().length()  > 0) {
            RequestBuilder<Drawable> req = Glide.with(context)
                    .load(category.getImagePath())
                    .apply(requestOptions);
            req.into(vh.categoryImage);
        }

    }


    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_category, parent, false);
        return new CategoryViewHolder(v);
    }
    /**
     * Replaces any earlier listener; passing null turns tap reporting off.
     */
    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped category together with its adapter position at the moment of the tap.
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(ModelCourseCategory category, int position);
    }
    @Override
    public int getItemCount() {
        return categories.size();
    }
}
