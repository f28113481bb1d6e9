/*
 * Shows course categories as a title plus an image whose source depends on the form of the stored
 * image path, and forwards taps to a listener whose interface is declared in
 * CourseCategoryAdapter3. onBindViewHolder sorts each path into one of three cases. A relative
 * path under assets is appended to the base URL. A full https URL may be rewritten to the content
 * path. Any other form is cut and appended to the base URL. An empty path shows the placeholder
 * instead.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.List;

public class CourseCategoryAdapter2 extends RecyclerView.Adapter<CourseCategoryAdapter2.CourseCategoryViewHolder> {

    private Context context;
    private List<ModelCourseCategory> categories;
    private CourseCategoryAdapter3.OnCategoryClickListener listener = null;

    public CourseCategoryAdapter2(Context context, List<ModelCourseCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public CourseCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_course_category, parent, false);
        return new CourseCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseCategoryViewHolder holder, int position) {
        ModelCourseCategory category = categories.get(position);
        holder.titleView.setText(category.getName());

        // Both the loading image and the failure image are the same placeholder, so a failed load
        // looks like a category with no image.
        RequestOptions requestOptions = new RequestOptions().error(R.mipmap.swayam_placeholder).placeholder(R.mipmap.swayam_placeholder);
        try {
            if (category.getImagePath().length() > 0) {
                String getNAME = category.getImagePath();
                String NAME[] = getNAME.split("/");
                String imageName = NAME[NAME.length - 1];
                String filepath = category.getImagePath().substring(0, category.getImagePath().length() - imageName.length());

                // matches needs the whole string to equal "assets", so only paths whose first
                // segment is exactly that take this branch. For example, "assets/img/a.png" splits
                // into "assets", "img" and "a.png", and it is loaded as baseUrl plus the path.
                if (NAME[0].matches("assets")) {
                    Glide.with(context).load(RetrofitClient.baseUrl + category.getImagePath()).apply(requestOptions).into(holder.imageView);
                    filepath = "https://uat.lms-portal.example/" + category.getImagePath();
                } else {
                    String urlFROMDB[] = category.getImagePath().split("://");
                    String fileJpegName = urlFROMDB[urlFROMDB.length - 1];
                    filepath = category.getImagePath().substring(0, category.getImagePath().length() - fileJpegName.length());
                    if (filepath.matches("https://")) {

                        String imgPath = category.getImagePath();
                        // With useContentPath set, a path that already contains contentPath
                        // is kept. Otherwise, every occurrence of the first marker found,
                        // ":10000/" or "/org-content/", is replaced by contentPath.
                        if (UserSession.useContentPath) {
                            if (category.getImagePath().contains(RetrofitClient.contentPath)) {
                                imgPath = category.getImagePath();
                            } else if (category.getImagePath().contains(":10000")) {
                                imgPath = category.getImagePath().replaceAll(":10000/", RetrofitClient.contentPath);
                            } else if (category.getImagePath().contains("/org-content/")) {
                                imgPath = category.getImagePath().replaceAll("/org-content/", RetrofitClient.contentPath);
                            }
                        }

                        Glide.with(context).load(imgPath).apply(requestOptions).into(holder.imageView);
                        filepath = "" + imgPath;
                    } else {
                        // The split argument is a regular expression in which each dot matches any
                        // character. The second piece is appended after baseUrl and a slash.
                        String IMG[] = category.getImagePath().split("../../..");
                        Glide.with(context).load(RetrofitClient.baseUrl + "/" + IMG[1]).apply(requestOptions).into(holder.imageView);
                        filepath = "https://uat.lms-portal.example" + IMG[1];
                    }
                }
            } else {
                // Clearing first cancels any Glide load still pending for this recycled view, so
                // an earlier category's image cannot arrive after the placeholder is set.
                Glide.with(context).clear(holder.imageView);
                holder.imageView.setImageDrawable(context.getDrawable(R.mipmap.swayam_placeholder));
            }
        } catch (Exception e) {
            e.getMessage().toString();
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CourseCategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public AppCompatImageView imageView;

        public CourseCategoryViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.textTitle);
            TextView textTitleProgress = view.findViewById(R.id.textTitleProgress);
            imageView = view.findViewById(R.id.categoryImage);

            // Taps resolve the position at click time and skip negative positions, which mean the
            // holder is no longer bound to an item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position >= 0) {
                        listener.onCategoryClick(categories.get(position), position);
                    }
                }
            });
        }
    }

    public void setOnCategoryClickListener(CourseCategoryAdapter3.OnCategoryClickListener listener) {
        this.listener = listener;
    }
}
