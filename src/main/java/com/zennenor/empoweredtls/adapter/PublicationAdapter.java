/*
 * Lists publications with a title, a formatted publish date, a volume label from a string resource
 * and an icon loaded through Glide. An OnPublicationClickListener is notified when a whole row is
 * tapped. The icon URL is the icon path, with leading slashes removed, after either the Retrofit
 * client's baseUrl() (when UserSession.useSecureUrl is set) or the static RetrofitClient.baseUrl.
 * Exceptions while binding a row are caught and logged, so one bad entry does not stop the other
 * rows from binding.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelPublication;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import org.apache.commons.lang3.StringUtils;
import com.zennenor.ujjivan.R;

import java.util.List;

public class PublicationAdapter extends RecyclerView.Adapter<PublicationAdapter.PublicationViewHolder> {

    /**
     * Null until setListener is called; row taps are ignored while it is null.
     */
    private OnPublicationClickListener listener = null;
    private Context context;
    private List<ModelPublication> publications;
    /**
     * Rebuilt on each bind, with the PDF icon as both placeholder and error image.
     */
    private RequestOptions requestOptions;

    public PublicationAdapter(Context context, List<ModelPublication> publications) {
        this.context = context;
        this.publications = publications;
    }

    @NonNull
    @Override
    public PublicationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publication,
                parent,
                false);
        return new PublicationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PublicationViewHolder holder, int position) {
        ModelPublication currentModel = publications.get(position);
        if (currentModel != null) {
            try {
                // Stored dates in year-month-day hour:minute:second form are shown as an
                // abbreviated month, a two-digit day and the year.
                String inputDateFormat = "yyyy-MM-dd HH:mm:ss";
                String outputDateFormat = "MMM dd, yyyy";

                String publicationPublishedDate = currentModel.getPublishedDate();

                holder.publicationTitle.setText(currentModel.getPublication());
                holder.publicationDate.setText(
                        DateUtils.convertDate(publicationPublishedDate, inputDateFormat, outputDateFormat)
                );
                // The volume number is passed as a format argument to the R.string.volume
                // resource, so that resource decides how the number appears.
                String vol = context.getResources().getString(R.string.volume,
                        currentModel.getVolumeNumber());
                holder.volumeText.setText(vol);

                requestOptions = new RequestOptions();
                requestOptions = (RequestOptions) requestOptions.error(R.mipmap.pdf_icon_with_bg);
                requestOptions = (RequestOptions) requestOptions.placeholder(R.mipmap.pdf_icon_with_bg);

                // This only logs the position; the load below runs whether or not an icon path is
                // present.
                if (currentModel.getIcon() != null && currentModel.getIcon().length() > 0) {
                    Logger.log("Position : ", String.valueOf(position));
                }

                // Both branches strip leading slashes; for example, "/icons/p.png" becomes
                // "icons/p.png", which keeps a base URL ending in a slash from producing a double
                // slash.
                if (UserSession.useSecureUrl) {
                    Glide.with(context)
                            .load(RetrofitClient.getClient().baseUrl() + StringUtils.stripStart(currentModel.getIcon(), "/"))
                            .apply(requestOptions)
                            .into(holder.publicationImage);
                } else {
                    Glide.with(context)
                            .load(RetrofitClient.baseUrl + StringUtils.stripStart(currentModel.getIcon(), "/"))
                            .apply(requestOptions)
                            .into(holder.publicationImage);
                }
            } catch (Exception e) {
                // Only logging happens here; fields set before the exception keep their new
                // values, and later ones keep the recycled row's old values.
                Logger.logException(e);
            }
        }
    }

    public void setListener(OnPublicationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return publications.size();
    }

    public class PublicationViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView publicationImage;
        AppCompatTextView publicationTitle, volumeText, publicationDate;

        public PublicationViewHolder(@NonNull View itemView) {
            super(itemView);
            CardView cardView = itemView.findViewById(R.id.publicationCard);
            publicationImage = itemView.findViewById(R.id.publicationImage);
            publicationTitle = itemView.findViewById(R.id.publicationTitle);
            volumeText = itemView.findViewById(R.id.volumeNo);
            publicationDate = itemView.findViewById(R.id.publicationDate);

            // A tap anywhere on the row view goes to the listener, with the row's position looked
            // up at tap time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();

                    if (listener != null && position >= 0) {
                        listener.onPublicationClick(publications.get(position), position);
                    }
                }
            });
        }
    }

    /**
     * Callback for a row tap; it receives the publication and its adapter position.
     */
    public interface OnPublicationClickListener {
        void onPublicationClick(ModelPublication publicationModel, int position);
    }
}
