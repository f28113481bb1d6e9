/*
 * Adapts a list of course categories for a spinner. Each row is the spinner_text layout showing
 * the category's name, and a row's id is the category's own id, so the spinner's selected item id
 * is a category id.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.ujjivan.R;

import java.util.List;

/**
 * Spinner adapter over course categories, showing each one's name with the spinner_text layout.
 * Positions are indexes into the given list.
 */
public class CourseCategoryAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so edits to the caller's list show after
     * notifyDataSetChanged.
     */
    private List<ModelCourseCategory> categories;
    private LayoutInflater inflater;

    public CourseCategoryAdapter(Context context, List<ModelCourseCategory> categories) {
        this.categories = categories;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int i) {
        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return categories.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is and only its text is reset. The dropdown uses this
        // view too, because BaseAdapter's getDropDownView calls getView.
        View v = view != null ? view : inflater.inflate(R.layout.spinner_text, viewGroup, false);
        AppCompatTextView textView = (AppCompatTextView) v.findViewById(R.id.text1);
        textView.setText(categories.get(i).getName());
        return v;
    }
}
