/*
 * Gives each product tab the same load-then-show cycle: onCreateView inflates an empty
 * FrameLayout, starts an asynchronous fetch of the product named by the "productID" argument and
 * returns the frame at once. When a 200 response with a body arrives, the subclass's showProduct
 * builds the tab's view, which replaces the frame's children. A network failure shows a toast
 * instead.
 */
package com.zennenor.empoweredtls.profab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zennenor.empoweredtls.model.ModelProfabProducts;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A tab of ActivityProfabProductDetails: loads the product of the argument "productID" and shows
 * the part of it that the tab is about.
 */
public abstract class ProductTabFragment extends Fragment {

    /**
     * Retrofit on Android delivers the callback on the main thread, so this runs there with a
     * non-null product; the view it returns becomes the frame's only child.
     */
    protected abstract View showProduct(ModelProfabProducts product);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = (FrameLayout) inflater.inflate(R.layout.fragment_product_tab, container, false);
        // Needs a signed-in session: the header is the token type, a space, then the access token,
        // such as "Bearer abc".
        String authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        RetrofitClient.getClient().create(APIInterface.class)
                .getProfabProduct(authToken, getArguments().getInt("productID"))
                .enqueue(new Callback<ModelProfabProducts>() {
                    @Override
                    public void onResponse(Call<ModelProfabProducts> call, Response<ModelProfabProducts> response) {
                        // isAdded skips a response that arrives after the fragment has left its
                        // activity, when getContext would be null; any other status or a null body
                        // leaves the frame as inflated.
                        if (isAdded() && response.code() == 200 && response.body() != null) {
                            content.removeAllViews();
                            content.addView(showProduct(response.body()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ModelProfabProducts> call, Throwable t) {
                        if (isAdded()) {
                            Toast.makeText(getContext(), "Something went wrong... ", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        return content;
    }
}
