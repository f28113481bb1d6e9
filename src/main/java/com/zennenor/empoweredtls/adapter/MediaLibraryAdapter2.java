/*
 * Lists media albums as clickable cards showing each album's name. A tap on a card is passed to an
 * optional listener with the album and its current position. The listener sits in one field that
 * is read at tap time, so setOnMediaClickListener may be called before or after rows are built.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelMediaLibrary;
import com.zennenor.ujjivan.R;

import java.util.List;

public class MediaLibraryAdapter2 extends RecyclerView.Adapter<MediaLibraryAdapter2.MediaViewHolder>
{
    /**
     * Read at both bind and tap time; the adapter position indexes straight into it.
     */
    List<ModelMediaLibrary> albums;

    private OnMediaClickListener clickListener = null;

    public MediaLibraryAdapter2(Context context, List<ModelMediaLibrary> albums)
    {
        this.albums = albums;
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder
    {
        AppCompatTextView titleView;
        CardView cardView;

        public MediaViewHolder(View view)
        {
            super(view);

            cardView = view.findViewById(R.id.cardMediaTitle);
            titleView = view.findViewById(R.id.mediaTitle);

            cardView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read at tap time, and getAdapterPosition gives -1 while the
                    // row has no current position; the check below drops such taps.
                    int position = getAdapterPosition();

                    if (clickListener != null && position >= 0)
                    {
                       clickListener.onItemClick(albums.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(MediaViewHolder viewHolder, int position)
    {
        ModelMediaLibrary album = albums.get(position);

        // A null album leaves the title text unchanged.
        if (album != null)
        {
            viewHolder.titleView.setText(album.getAlbumName());
        }
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_list, parent, false);

        return new MediaViewHolder(view);
    }

    public void setOnMediaClickListener(OnMediaClickListener onMediaClickListener)
    {
        clickListener = onMediaClickListener;
    }

    /**
     * Receives the tapped album and its adapter position, both read at tap time.
     */
    public interface OnMediaClickListener
    {
        void onItemClick(ModelMediaLibrary album, int position);
    }

    @Override
    public int getItemCount()
    {
        return albums.size();
    }


}
