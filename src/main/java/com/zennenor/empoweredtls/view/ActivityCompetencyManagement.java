/*
 * Builds the competencies screen from two server lists fetched with the same Authorization header:
 * the competency skills fill one RecyclerView, and the user's positions fill the dream roles list
 * through loadDreamRoles. onCreate must set apiService, authHeader and mDreamRoles before it calls
 * loadDreamRoles, because that method's callback uses all three. The two requests run at the same
 * time, so either list may appear first. A failed request is only logged and leaves its list
 * without an adapter.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.adapter.CompetencySkillAdapter;
import com.zennenor.empoweredtls.adapter.DreamRolesAdapter;
import com.zennenor.empoweredtls.model.CompetencySkill;
import com.zennenor.empoweredtls.model.ModelUserJobRoles;
import com.zennenor.empoweredtls.model.NextJobRoles;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Competencies and career: the user's competency skills and dream roles; the career advancement
 * sheet adds a dream role (the list reloads once it is added) or shows my positions.
 */
public class ActivityCompetencyManagement extends ActivityBase {

    /** The user's dream roles as the server last sent them. */
    public List<ModelUserJobRoles> userRoles = new ArrayList<>();

    /**
     * Set once in onCreate and reused by loadDreamRoles each time it runs, so a reload sends the
     * same header as the first load.
     */
    private APIInterface apiService;
    private String authHeader;
    private RecyclerView mDreamRoles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competency_management);

        if (AppConfig2.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        apiService = RetrofitClient.getClient().create(APIInterface.class);
        // The header is the token type, one space, then the access token;
        // UserSession.loginResponse must be non-null here or onCreate throws before any list
        // loads.
        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        RecyclerView skills = findViewById(R.id.recyclerCompetencySkills);
        skills.setLayoutManager(new LinearLayoutManager(this));
        mDreamRoles = findViewById(R.id.recyclerDreamRoles);
        mDreamRoles.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btnCareerAdvancement).setOnClickListener(v ->
                new CareerAdvancementBottomSheet().show(getSupportFragmentManager(), "CAREER"));

        apiService.getCompetencySkills(authHeader).enqueue(new Callback<List<CompetencySkill>>() {
            @Override
            public void onResponse(Call<List<CompetencySkill>> call, Response<List<CompetencySkill>> response) {
                // Retrofit gives a null body for a non-2xx response, so an error status attaches
                // no adapter and logs nothing, leaving the skills list blank.
                if (response.body() != null) {
                    skills.setAdapter(new CompetencySkillAdapter(ActivityCompetencyManagement.this, response.body()));
                }
            }

            @Override
            public void onFailure(Call<List<CompetencySkill>> call, Throwable t) {
                Logger.logError("Competency", String.valueOf(t));
            }
        });
        loadDreamRoles();
    }

    /** The user's dream roles from the server, into the list. */
    public void loadDreamRoles() {
        apiService.getUserPositions(authHeader).enqueue(new Callback<List<ModelUserJobRoles>>() {
            @Override
            public void onResponse(Call<List<ModelUserJobRoles>> call, Response<List<ModelUserJobRoles>> response) {
                if (response.body() != null) {
                    // userRoles is replaced, not appended to, so calling loadDreamRoles again
                    // never duplicates roles; each call builds a fresh adapter.
                    userRoles = response.body();
                    // The adapter gets its own ArrayList copy typed as NextJobRoles, so a later
                    // reassignment of userRoles does not change the rows already shown.
                    mDreamRoles.setAdapter(new DreamRolesAdapter(ActivityCompetencyManagement.this, new ArrayList<NextJobRoles>(userRoles)));
                }
            }

            @Override
            public void onFailure(Call<List<ModelUserJobRoles>> call, Throwable t) {
                // Only logged; whatever adapter an earlier successful load attached stays in
                // place.
                Logger.logError("Competency", String.valueOf(t));
            }
        });
    }
}
