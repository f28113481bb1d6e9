/*
 * Fetches the subcategories of one category from the server, lists them, and passes a tapped
 * subcategory on to the course list. onCreate sets the layout, binds the views, wires the close
 * button and starts the request. The callback builds an adapter whose taps come back to
 * onSubcategoryClick, which starts AllCoursesActivity and closes the dialog. The request reads
 * UserSession.loginResponse, so a login must be stored there before the dialog is shown.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.CourseSubcategoryAdapter;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseSubcategory;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.ujjivan.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the subcategories of a category from the server. A tap opens the course list of that
 * category and subcategory.
 */
public class SubCategoryDialog extends Dialog implements CourseSubcategoryAdapter.OnSubcategoryClickListener {

    /**
     * These four fields are filled by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R.id.textCategory)
    AppCompatTextView categoryName;
    @BindView(R.id.btnClose)
    AppCompatImageView btnClose;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.recycleSubCategory)
    RecyclerView recyclerSubcategory;

    private Context context;
    private ModelCourseCategory category;

    public SubCategoryDialog(Context context, ModelCourseCategory category) {
        super(context);
        this.context = context;
        this.category = category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binder looks up the annotated ids in
        // the dialog's content.
        setContentView(R.layout.dialog_subcategory);
        ButterKnife.bind(this);

        categoryName.setText(category.getName());
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        recyclerSubcategory.setLayoutManager(new LinearLayoutManager(context));
        // Started last, after binding, because both callbacks touch progressBar and the
        // RecyclerView.
        loadSubcategories();
    }

    private void loadSubcategories() {
        // The header value is the token type, a space, then the access token: type "Bearer" and
        // token "abc" give "Bearer abc".
        String authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        APIInterface apiService = RetrofitClient.getClient().create(APIInterface.class);
        apiService.getCourseSubcategories(authToken, category.getId()).enqueue(new Callback<List<ModelCourseSubcategory>>() {
            @Override
            public void onResponse(Call<List<ModelCourseSubcategory>> call, Response<List<ModelCourseSubcategory>> response) {
                new DateUtils<List<ModelCourseSubcategory>>().validateResponse(response, context);
                progressBar.setVisibility(View.GONE);
                // Only status 200 with a body fills the list. An empty list from the server shows
                // an empty list without a toast, while 204 or any error code shows the server
                // error toast.
                if (response.code() == 200 && response.body() != null) {
                    CourseSubcategoryAdapter adapter = new CourseSubcategoryAdapter(context, response.body());
                    adapter.setClickListener(SubCategoryDialog.this);
                    recyclerSubcategory.setAdapter(adapter);
                } else {
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ModelCourseSubcategory>> call, Throwable t) {
                // Reached on a network or conversion failure; the spinner is hidden here as well,
                // so it stops in both callbacks.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onSubcategoryClick(ModelCourseSubcategory subcategory, int position) {
        Intent intent = new Intent(context, AllCoursesActivity.class);
        // The extras carry ids, not objects, under the keys "category" and "subcategory".
        intent.putExtra("category", category.getId());
        intent.putExtra("subcategory", subcategory.getId());
        context.startActivity(intent);
        dismiss();
    }
}
