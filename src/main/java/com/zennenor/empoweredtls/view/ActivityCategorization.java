package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.adapter.CourseCategoryAdapter2;
import com.zennenor.empoweredtls.adapter.CourseCategoryAdapter3;
import com.zennenor.empoweredtls.dialog.SubCategoryDialog;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.ActivityBase;
import com.zennenor.ujjivan.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The course categories screen, opened from the design-2 dashboard with no extras. A tap on a
 * category opens its subcategories in SubCategoryDialog.
 */
public class ActivityCategorization extends ActivityBase implements CourseCategoryAdapter3.OnCategoryClickListener {

    RecyclerView recyclerCategories;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorization);
        recyclerCategories = findViewById(R.id.recyclerCategories);
        progressBar = findViewById(R.id.progressBar);
        recyclerCategories.setLayoutManager(new LinearLayoutManager(this));

        String authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        APIInterface apiService = RetrofitClient.getClient().create(APIInterface.class);
        apiService.getCourseCategories(authToken).enqueue(new Callback<List<ModelCourseCategory>>() {
            @Override
            public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                new DateUtils<List<ModelCourseCategory>>().validateResponse(response, ActivityCategorization.this);
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200 && response.body() != null) {
                    CourseCategoryAdapter2 adapter = new CourseCategoryAdapter2(ActivityCategorization.this, response.body());
                    adapter.setOnCategoryClickListener(ActivityCategorization.this);
                    recyclerCategories.setAdapter(adapter);
                } else {
                    Toast.makeText(ActivityCategorization.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ActivityCategorization.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCategoryClick(ModelCourseCategory category, int position) {
        new SubCategoryDialog(this, category).show();
    }
}
