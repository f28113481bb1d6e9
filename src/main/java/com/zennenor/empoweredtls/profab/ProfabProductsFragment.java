/*
 * Shows the ProFAB product catalogue inside ActivityProfab, with a category spinner that filters
 * the list and a pick of two products to compare. After onCreateView binds the views,
 * onActivityCreated checks connectivity and either shows a dialog or starts the category and
 * full-product requests. Every network call is an asynchronous Retrofit callback that updates the
 * shared progress bar, list fields and adapter when it returns. Picking a spinner entry reloads
 * the list, and the adapter's callbacks fill compareList or open details. Both details and
 * comparison post an analytics request first, then replace the content frame whatever the
 * request's outcome.
 */
package com.zennenor.empoweredtls.profab;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.adapter.ProductListAdapter;
import com.zennenor.empoweredtls.adapter.SpinnerTextAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelGetProFabProductAnalytics;
import com.zennenor.empoweredtls.model.ModelProfabProducts;
import com.zennenor.empoweredtls.model.ModelProfrabCategories;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;
import okhttp3.ResponseBody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the activity's back listener so the host can route back presses here; onCreateView
 * registers this instance with the host.
 */
public class ProfabProductsFragment extends Fragment implements ActivityProfab.BackListener {

     private View rootView;
     private ProductListAdapter productAdapter;
     private ProgressBar progressBar;

    /**
     * Categories exactly as the server returned them. spinnerCategories is this list with a
     * placeholder of id -1 put first, so spinner position i matches spinnerCategories index i.
     */
    List<ModelProfrabCategories> categoryList = new ArrayList<>();
    List<ModelProfrabCategories> spinnerCategories = new ArrayList<>();
    /**
     * The list the current adapter shows. It is replaced on every successful load, so a reference
     * to an older list no longer follows what is on screen.
     */
    List<ModelProfabProducts> products = new ArrayList<>();
    /**
     * Products ticked for comparison, never more than two. A fresh empty list is made whenever a
     * new product list is shown, and openComparison reads its first two entries.
     */
    List<ModelProfabProducts> compareList = new ArrayList<>();

    private Spinner categorySpinner;
     private RecyclerView productsRecycler;
     private AppCompatButton compareButton;
     private SpinnerTextAdapter categoryAdapter;
     /**
      * Authorization value built in onCreateView as token type, a space, then access token; for
      * example, type T and token A give "T A". If building it throws, the field keeps its initial
      * value.
      */
     private String authToken = "";
     /**
      * Id of the chosen spinner entry. -1 means the placeholder; any other value is passed to the
      * filtered request.
      */
     private int selectedCategoryId = 0;
     AppCompatTextView noContentText;

    /**
     * Created in onCreateView. Every loader below calls through it, so none of them may run before
     * that method.
     */
    APIInterface apiService;

    @Override
    public void onBack() {
        try {
            ((ActivityProfab) getActivity()).handleBack(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            // Builds an error dialog with only the positive button enabled; tapping that button
            // dismisses the dialog and finishes the host activity.
            ModelAlertDialog mdd = new ModelAlertDialog();
            mdd.setSuccess(false);
            mdd.setInfo(false);
            mdd.setAlertTitle(getResources().getString(R.string.noConnection));
            mdd.setAlertMsg(getResources().getString(R.string.noInternet));
            mdd.setPositiveEnabled(true);
            mdd.setNegativeEnabled(false);
            mdd.setNeutralEnabled(false);
            mdd.setTextPositiveBtn(getResources().getString(R.string.ok));
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), mdd);
            // Sizes the dialog window to its content and clears the default window background.
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    customAlertDialog.dismiss();
                    getActivity().finish();
                }
            });
            customAlertDialog.show();
        } else {
            // The two requests run in parallel. loadCategories shows the progress bar, and
            // whichever of the two replies or failures arrives first hides it.
            loadCategories();
            loadAllProducts();
        }
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the spinner position to its category through spinnerCategories, which is in
                // the same order as the spinner's labels. Position 0 is the placeholder, so
                // choosing it reloads the full list.
                categorySpinner.setTag(spinnerCategories.get(position).getProductCategoryId());
                // The id is stored as the spinner's tag and unboxed from it back to an int.
                selectedCategoryId = (int) categorySpinner.getTag();
                // -1 is the "Select Category" placeholder entry
                if (selectedCategoryId == -1)
                    loadAllProducts();
                else
                    loadFilteredProducts(selectedCategoryId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // In this class the button is made visible only when compareList reaches two products,
        // which is what openComparison needs for its two reads.
        compareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openComparison(compareList);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profab, container, false);
        progressBar = rootView.findViewById(R.id.progressBarProFab);
        categorySpinner = rootView.findViewById(R.id.selectCategory);
        productsRecycler = rootView.findViewById(R.id.recycleProfabProducts);
        compareButton = rootView.findViewById(R.id.button_compare_products);
        noContentText = rootView.findViewById(R.id.no_content);

        ((ActivityProfab) getActivity()).setTitleText("ProFAB");
        ((ActivityProfab) getActivity()).setBackListener(this);

        try {
            apiService = RetrofitClient.getClient().create(APIInterface.class);
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Fetches categories and fills the spinner. Only a 200 reply with a non-empty list changes the
     * spinner; any other reply leaves it as it was, and a thrown exception is logged.
     */
    private void loadCategories() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            apiService.getProfabCategories(authToken)
                    .enqueue(new Callback<List<ModelProfrabCategories>>() {
                        @Override
                        public void onFailure(Call<List<ModelProfrabCategories>> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Something went wrong... ", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(Call<List<ModelProfrabCategories>> call, Response<List<ModelProfrabCategories>> response) {
                            try {
                                progressBar.setVisibility(View.GONE);
                                // The && stops evaluation early, so body() is never sized on a
                                // non-200 reply.
                                if (response.code() == 200 && response.body().size() > 0) {
                                    categoryList = response.body();
                                    // The placeholder goes first so that index 0 maps to id -1,
                                    // and server categories follow in order. For example, two
                                    // categories give three labels: the placeholder, then both
                                    // names.
                                    spinnerCategories.add(new ModelProfrabCategories(-1, "Select Category"));
                                    for (ModelProfrabCategories category : categoryList) {
                                        spinnerCategories.add(category);
                                    }
                                    // Labels are copied in the same order, so the spinner position
                                    // and the spinnerCategories index stay aligned.
                                    String[] spinnerArray = new String[spinnerCategories.size()];
                                    for (int i = 0; i < spinnerCategories.size(); i++) {
                                        spinnerArray[i] = spinnerCategories.get(i).getProductCategoryName();
                                    }

                                    categoryAdapter = new SpinnerTextAdapter(getActivity(), spinnerArray);
                                    categorySpinner.setAdapter(categoryAdapter);
                                }
                            } catch (Exception e) {
                                progressBar.setVisibility(View.GONE);
                                Logger.logException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            Logger.logException(e);
        }
    }

    /**
     * Fetches the whole catalogue without a filter. It does not show the progress bar itself, but
     * hides it on every reply or failure. A non-200 or empty reply shows the no-content text
     * instead of a list.
     */
    private void loadAllProducts() {
        try {
            apiService.getProfabProducts(authToken)
                    .enqueue(new Callback<List<ModelProfabProducts>>() {
                        @Override
                        public void onFailure(Call<List<ModelProfabProducts>> call, Throwable t) {
                            Logger.logError("Failure", "--> " + t.toString());
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Something went wrong... ", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(Call<List<ModelProfabProducts>> call, Response<List<ModelProfabProducts>> response) {
                            try {
                                if (response.code() == 200 && response.body().size() > 0) {
                                    // Each load rebuilds the layout manager and adapter around the
                                    // new list and resets the comparison state along with the
                                    // compare button.
                                    products = response.body();
                                    progressBar.setVisibility(View.GONE);
                                    compareList = new ArrayList<>();
                                    compareButton.setVisibility(View.GONE);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                    productsRecycler.setLayoutManager(linearLayoutManager);
                                    productAdapter = new ProductListAdapter(getActivity(), products);
                                    productsRecycler.setAdapter(productAdapter);
                                    productAdapter.setListener(new ProductListAdapter.ProductClickListener() {
                                        @Override
                                        public void onCompareClick(ModelProfabProducts selectedProduct, RadioButton radioButton) {
                                            // compareList holds at most two products. A third pick
                                            // is refused, and that radio button is unchecked and
                                            // made unclickable. A product already picked is not
                                            // added again; each new list starts an empty pick.
                                            if (compareList.size() == 2) {
                                                Toast.makeText(getActivity(), "You can only compare 2 products.", Toast.LENGTH_SHORT).show();
                                                radioButton.setClickable(false);
                                                radioButton.setChecked(false);
                                            } else if (!compareList.contains(selectedProduct)) {
                                                compareList.add(selectedProduct);
                                                // Hides the button at one pick and shows it at two,
                                                // the only count openComparison can use.
                                                if (compareList.size() == 1) {
                                                    compareButton.setVisibility(View.GONE);
                                                } else {
                                                    compareButton.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onDetailsClick(ModelProfabProducts selectedProduct) {
                                            // A detail tap goes through the analytics request,
                                            // which opens the detail screen when it returns.
                                            loadProductAnalytics(selectedProduct);
                                        }
                                    });
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    noContentText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                Logger.logException(e);
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "Something went wrong... ", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Same flow as loadAllProducts, but for one category id and with its own progress bar. Any 200
     * reply is shown, even an empty list; other codes show an error toast and keep the previous
     * list on screen.
     */
    private void loadFilteredProducts(int categoryId) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            apiService.getProfabFilteredProducts(authToken, categoryId)
                    .enqueue(new Callback<List<ModelProfabProducts>>() {
                        @Override
                        public void onFailure(Call<List<ModelProfabProducts>> call, Throwable t) {
                            Logger.logError("Failure", "--> " + t.toString());
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Something went wrong... ", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(Call<List<ModelProfabProducts>> call, Response<List<ModelProfabProducts>> response) {
                            try {
                                if (response.code() == 200) {
                                    progressBar.setVisibility(View.GONE);
                                    // Empties the list the old adapter still holds before the
                                    // field is pointed at the new body.
                                    products.clear();
                                    // The adapter is rebuilt on the new list, and the pick
                                    // for comparison starts again with it.
                                    products = response.body();
                                    compareList = new ArrayList<>();
                                    compareButton.setVisibility(View.GONE);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                    productsRecycler.setLayoutManager(linearLayoutManager);
                                    productAdapter = new ProductListAdapter(getActivity(), products);
                                    productsRecycler.setAdapter(productAdapter);
                                    productAdapter.setListener(new ProductListAdapter.ProductClickListener() {
                                        @Override
                                        public void onCompareClick(ModelProfabProducts selectedProduct, RadioButton radioButton) {
                                            // Identical to the handler in loadAllProducts, so any
                                            // change to the pick rule has to be made in both
                                            // places.
                                            if (compareList.size() == 2) {
                                                Toast.makeText(getActivity(), "You can only compare 2 products.", Toast.LENGTH_SHORT).show();
                                                radioButton.setClickable(false);
                                                radioButton.setChecked(false);
                                            } else if (!compareList.contains(selectedProduct)) {
                                                compareList.add(selectedProduct);
                                                if (compareList.size() == 1) {
                                                    compareButton.setVisibility(View.GONE);
                                                } else {
                                                    compareButton.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onDetailsClick(ModelProfabProducts selectedProduct) {
                                            loadProductAnalytics(selectedProduct);
                                        }
                                    });
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    Toast.makeText(getActivity(), "Something went wrong... ", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Logger.logError("Failure", "--> " + e.toString());
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "Something went wrong... ", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Posts an analytics request that carries only the product id and ignores the reply body. The
     * detail screen opens on success, on an error code or on network failure alike, so the
     * request's outcome never changes where navigation goes.
     */
    private void loadProductAnalytics(ModelProfabProducts product) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            ModelGetProFabProductAnalytics modelGetProFabProductAnalytics = new ModelGetProFabProductAnalytics();
            modelGetProFabProductAnalytics.setProductId(product.getProductId());
            apiService.getProfabAnalytics(authToken, modelGetProFabProductAnalytics)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            openProductDetails(product);
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                progressBar.setVisibility(View.GONE);
                                openProductDetails(product);
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Replaces the activity's content frame with a details fragment that receives the product
     * under the key "productDetails". The product model must be Serializable for putSerializable
     * to accept it.
     */
    private void openProductDetails(ModelProfabProducts product) {
        Fragment mFragment = new ProductDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("productDetails", product);
        mFragment.setArguments(args);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.content_profab_frame, mFragment);
        transaction.setCustomAnimations(R.animator.trans_left_in, R.animator.trans_left_out);
        transaction.commit();
    }

    /**
     * Sends analytics for the first two products in the list, then opens the comparison screen
     * with the same list whatever the request's outcome. A list with fewer than two entries throws
     * at get, and the outer catch logs it.
     */
    private void openComparison(List<ModelProfabProducts> products) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            // The request body is a two-element list of id-only analytics models, one per product,
            // in pick order.
            List<ModelGetProFabProductAnalytics> productAnalyticsList = new ArrayList<>();
            ModelGetProFabProductAnalytics modelGetProFabProductAnalytics1 = new ModelGetProFabProductAnalytics();
            ModelGetProFabProductAnalytics modelGetProFabProductAnalytics2 = new ModelGetProFabProductAnalytics();

            modelGetProFabProductAnalytics1.setProductId(products.get(0).getProductId());
            modelGetProFabProductAnalytics2.setProductId(products.get(1).getProductId());
            productAnalyticsList.add(modelGetProFabProductAnalytics1);
            productAnalyticsList.add(modelGetProFabProductAnalytics2);

            apiService.getProfabCompareAnalytics(authToken, productAnalyticsList)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            Fragment mFragment = new ProductComparisonFragment();
                            Bundle args = new Bundle();
                            // The list is cast to Serializable for the bundle. compareList is
                            // always created as an ArrayList, which implements that interface.
                            args.putSerializable("productDetails", (Serializable) products);
                            mFragment.setArguments(args);
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.content_profab_frame, mFragment);
                            transaction.setCustomAnimations(R.animator.trans_left_in, R.animator.trans_left_out);
                            // On failure the transaction is committed allowing state loss, so it
                            // still goes through if the activity has already saved its state; the
                            // success path below uses a plain commit.
                            transaction.commitAllowingStateLoss();
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                progressBar.setVisibility(View.GONE);
                                Fragment mFragment = new ProductComparisonFragment();
                                Bundle args = new Bundle();
                                args.putSerializable("productDetails", (Serializable) products);
                                mFragment.setArguments(args);
                                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                transaction.replace(R.id.content_profab_frame, mFragment);
                                transaction.setCustomAnimations(R.animator.trans_left_in, R.animator.trans_left_out);
                                transaction.commit();
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

}
