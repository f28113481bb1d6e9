/*
 * Lists products with a name, an HTML-rendered description and a thumbnail, and reports taps on a
 * row's details card or compare radio button to a ProductClickListener. The thumbnail URL is
 * RetrofitClient.baseUrl followed by the stored path with its leading backslashes removed. When
 * UserSession.useSecureUrl is set, IMAGE_PATH is inserted between the two. For a row with an empty
 * thumbnail path, any Glide load on the image view is cleared and the placeholder is shown
 * directly, so a recycled row does not keep the previous product's picture.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import org.apache.commons.lang3.StringUtils;
import com.zennenor.empoweredtls.model.ModelProfabProducts;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {

    private Context context;
    private List<ModelProfabProducts> products;
    /**
     * Null until setListener is called; both click handlers do nothing while it is null.
     */
    private ProductClickListener listener;

    public ProductListAdapter(Context context, List<ModelProfabProducts> products) {
        this.context = context;
        this.products = products;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_profab_product,
                parent,
                false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        ModelProfabProducts currentProduct = products.get(position);
        // A null entry is not bound, so its row keeps whatever the recycled views last showed.
        if (currentProduct != null) {
            holder.productTitle.setText(currentProduct.getProductName());
            // The description is parsed as HTML, so its tags become styling instead of visible
            // text.
            holder.productDetails.setText(Html.fromHtml(currentProduct.getProductDescription()));

            RequestOptions requestOptions = new RequestOptions();
            requestOptions = (RequestOptions) requestOptions.error(R.mipmap.swayam_placeholder);
            requestOptions = (RequestOptions) requestOptions.placeholder(R.mipmap.swayam_placeholder);

            // An empty path takes the placeholder branch below; any non-empty path is loaded
            // through Glide.
            if (currentProduct.getThumbnail().length() > 0) {

                if (UserSession.useSecureUrl) {
                    String productThumbNail;
                    // stripStart removes every leading backslash; for example, \\thumbs/p.png
                    // becomes thumbs/p.png, giving baseUrl + IMAGE_PATH + "thumbs/p.png".
                    productThumbNail = RetrofitClient.baseUrl + RetrofitClient.IMAGE_PATH +
                            StringUtils.stripStart(currentProduct.getThumbnail(), "\\");

                    RequestManager requestManager = Glide.with(context);
                    // The placeholder and error options are set as this manager's defaults before
                    // the load, so they apply to it.
                    requestManager.applyDefaultRequestOptions(requestOptions);
                    requestManager.load(productThumbNail)
                            .into(holder.productImage);
                } else {
                    // Non-secure mode uses the stripped path straight after baseUrl, with no
                    // IMAGE_PATH segment.
                    RequestManager requestManager = Glide.with(context);
                    requestManager.applyDefaultRequestOptions(requestOptions);
                    requestManager.load(RetrofitClient.baseUrl + StringUtils.stripStart(currentProduct.getThumbnail(), "\\"))
                            .into(holder.productImage);
                    String pdfLink = RetrofitClient.getClient().baseUrl() + currentProduct.getThumbnail();
                }
            } else {
                // Clearing cancels any load still pending for this recycled view, so it cannot
                // later overwrite the placeholder set next.
                Glide.with(context).clear(holder.productImage);
                holder.productImage.setImageDrawable(context.getDrawable(R.mipmap.swayam_placeholder));
            }
        }
    }

    public void setListener(ProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Holder fields are looked up once; the details card and the compare radio button each get one
     * click handler here.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView productImage;
        AppCompatTextView productTitle, productDetails;
        CardView cardDetails;
        RadioButton compareRadio;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);

            productImage = itemView.findViewById(R.id.productImage);
            productTitle = itemView.findViewById(R.id.productTitle);
            productDetails = itemView.findViewById(R.id.productDetails);
            cardDetails = itemView.findViewById(R.id.cardProductDetails);
            compareRadio = itemView.findViewById(R.id.radio_compare_products);

            cardDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is -1 while the holder is unbound or a layout change is
                    // pending, and such taps are dropped.
                    int position = getAdapterPosition();

                    if (listener != null && position >= 0) {
                        listener.onDetailsClick(products.get(position));
                    }
                }
            });

            compareRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (listener != null && position >= 0) {
                        // The radio button itself is passed, so the listener can read or change
                        // its checked state.
                        listener.onCompareClick(products.get(position), compareRadio);
                    }
                }
            });
        }
    }

    /**
     * Callbacks for the two tap targets in a product row.
     */
    public interface ProductClickListener {
        void onDetailsClick(ModelProfabProducts product);

        void onCompareClick(ModelProfabProducts product, RadioButton compareRadio);
    }
}
