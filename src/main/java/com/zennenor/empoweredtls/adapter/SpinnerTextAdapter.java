/*
 * Supplies spinner rows from a fixed string array, each row a text view inflated from the
 * spinner_text layout; an item's id is its index.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.ujjivan.R;

public class SpinnerTextAdapter extends BaseAdapter {

    private String[] items;
    private LayoutInflater inflater;

    public SpinnerTextAdapter(Context context, String[] items) {
        this.items = items;
        // The inflater is fetched once from the context's system service and reused by every
        // getView call.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The passed-in view is not reused, so each call inflates a new row and fills it with the
        // string at index i.
        View v = inflater.inflate(R.layout.spinner_text, viewGroup, false);
        final AppCompatTextView textView = (AppCompatTextView) v.findViewById(R.id.text1);
        textView.setText(items[i]);
        return v;
    }
}
