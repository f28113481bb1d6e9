/*
 * Supplies album names to a Spinner-style AdapterView from a plain list, one text row per album.
 * getView reuses a passed-in row by reading the holder stored in its tag. BaseAdapter's default
 * drop-down view also comes from getView. getItem and getItemId both return the position, not the
 * album.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.model.ModelMediaLibrary;
import com.zennenor.ujjivan.R;

import java.util.List;

public class MediaSpinnerAdapter extends BaseAdapter
{
    List<ModelMediaLibrary> albums;
    LayoutInflater inflater;

    public MediaSpinnerAdapter (List<ModelMediaLibrary> albums, Context context)
    {
        this.albums = albums;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        return albums.size();
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public class SpinnerViewHolder
    {
        AppCompatTextView titleView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new holder is made on each call, but on reuse it is replaced by the one tagged on the
        // row when it was inflated.
        SpinnerViewHolder viewHolder =  new SpinnerViewHolder();

        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_media_spinner, parent, false);
            viewHolder.titleView = convertView.findViewById(R.id.mediaSpinnerTitle);


            LinearLayout spinnerParent = convertView.findViewById(R.id.spinnerParent);

            // Storing the holder as the tag lets the else branch skip findViewById on reused rows.
            convertView.setTag(viewHolder);
         }
        else
        {
            viewHolder = (SpinnerViewHolder)convertView.getTag();
        }

        // The name is always read from the list by position, so a reused row shows the album for
        // its new position.
        viewHolder.titleView.setText(albums.get(position).getAlbumName());

        return convertView;
    }
}
