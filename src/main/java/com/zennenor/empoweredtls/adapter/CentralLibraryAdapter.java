/*
 * Binds library books to cards that show title, language, author and a cover image loaded with
 * Glide, and reports card taps to an optional listener. Each image URL is built on every bind from
 * a base-URL prefix, chosen by a session flag, plus the book's image path. One set of Glide
 * request options is made in the constructor. It supplies the placeholder shown while loading and
 * the default cover shown on failure for every row.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelCentralLibrary;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.List;

public class CentralLibraryAdapter extends RecyclerView.Adapter<CentralLibraryAdapter.CentralLibraryViewHolder> {
    List<ModelCentralLibrary> items;
    private OnLibraryItemClickListener listener = null;

    /**
     * Built once and shared by all binds. Each builder call's result is stored back, so both the
     * error image and the placeholder image apply.
     */
    private RequestOptions requestOptions;
    Context context;

    public interface OnLibraryItemClickListener {
        void onItemClick(ModelCentralLibrary item, int position);
    }

    /**
     * Stores the list reference without copying, so getItemCount and taps always use the caller's
     * current list.
     */
    public CentralLibraryAdapter(List<ModelCentralLibrary> items, Context context) {
        this.items = items;
        this.context = context;

        requestOptions = new RequestOptions();
        requestOptions = requestOptions.error(R.mipmap.central_library_default);
        requestOptions = requestOptions.placeholder(R.mipmap.category_placeholder);
    }

    @Override
    public void onBindViewHolder(CentralLibraryAdapter.CentralLibraryViewHolder holder, int position) {

        ModelCentralLibrary modelCentralLibrary = items.get(position);
        if (modelCentralLibrary != null) {

            holder.titleView.setText(modelCentralLibrary.getBookName());
            holder.languageView.setText(modelCentralLibrary.getLanguage());
            holder.authorView.setText(modelCentralLibrary.getAuthor());

            // Logging only: a non-empty image path records the row position, and it does not
            // decide whether the image is loaded.
            if (modelCentralLibrary.getBookImage() != null && modelCentralLibrary.getBookImage().length() > 0) {
                Logger.debug("Position : ", String.valueOf(position));
            }


            // The URL prefix depends on UserSession.useDynamicBaseUrl. When it is set, the prefix
            // is read from RetrofitClient.getClient() on each bind; otherwise the fixed
            // RetrofitClient.baseUrl is used. The book image is appended as given, so it is
            // treated as a path relative to that prefix.
            if (UserSession.useDynamicBaseUrl) {
                // Glide.with(context) ties the request to the adapter's context, and into()
                // replaces any earlier request on the same recycled image view.
                Glide.with(context).load(
                        RetrofitClient.getClient().baseUrl() + modelCentralLibrary.getBookImage()
                ).apply(requestOptions).into(holder.imageView);
            } else {
                Glide.with(context).load(
                        RetrofitClient.baseUrl + modelCentralLibrary.getBookImage()
                ).apply(requestOptions).into(holder.imageView);
            }


        }
    }

    @Override
    public CentralLibraryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_central_library, parent, false);
        return new CentralLibraryViewHolder(view);
    }
    public class CentralLibraryViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView imageView;
        AppCompatTextView titleView, authorView, languageView;

        public CentralLibraryViewHolder(View itemView) {
            super(itemView);

            CardView cardView = itemView.findViewById(R.id.centralLibraryCard);
            imageView = itemView.findViewById(R.id.centralLibraryImage);
            titleView = itemView.findViewById(R.id.centralLibraryTitle);
            authorView = itemView.findViewById(R.id.author);
            languageView = itemView.findViewById(R.id.language);

            // The whole card is the tap target. The position is re-read at tap time because rows
            // can move after binding, and a negative value means the holder no longer maps to an
            // item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position >= 0) {
                        listener.onItemClick(items.get(position), position);
                    }
                }
            });
        }
    }

    /**
     * Only one listener is kept: a new call replaces the old one, and passing null turns tap
     * reporting off.
     */
    public void setOnLibraryItemClickListener(OnLibraryItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
