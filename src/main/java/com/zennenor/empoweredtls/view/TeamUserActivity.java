/*
 * Shows one team member's profile. onCreate copies the member's ID, role and name from the
 * launching Intent into static fields, sets up the toolbar, then calls loadUserProfile or shows an
 * offline dialog. When the profile arrives its name and picture fill the header and a two-page
 * ViewPager is attached, whose adapter passes those static values to the learning-status and
 * basic-information fragments. A non-cancelable progress dialog covers the screen while the
 * request runs. Two cards open the leaderboard and a team reminder dialog.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.dialog.CourseTeamReminderDialog;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.model.ModelProfileRequest;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.fragment.FragmentBasicInformation;
import com.zennenor.empoweredtls.view.fragment.FragmentLearningStatus;
import com.zennenor.ujjivan.R;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamUserActivity extends ActivityBase {

    private UserDetailsPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private APIInterface apiService;
    private String authToken;
    /**
     * Filled from the response in loadUserProfile, with userId stamped on it, and left null until
     * then or if the request fails.
     */
    public ModelProfile profile;
    /**
     * These three are static and are overwritten on each onCreate. The pager adapter reads them
     * when it builds a page, so its pages carry the values of the latest launch.
     */
    public static String userId;
    public static String userRole;
    public static String userName;
    /**
     * Created anew on each load and dismissed in every callback path; it cannot be cancelled by
     * the user.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the activity for the reminder click listener, where "this" refers to the listener
     * rather than the activity.
     */
    Context context;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.userProfileImage)
    CircleImageView mUserProfileImage;
    @BindView(R.id.userName)
    AppCompatTextView mUserName;
    @BindView(R.id.userEmail)
    AppCompatTextView mUserEmail;
    @BindView(R.id.actionToLeaderboard)
    CardView showDetails;
    @BindView(R.id.showReminder)
    CardView showReminder;

    public TeamUserActivity() {
        // Two lists are allocated here but never kept.
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * The dialog is shown before the request is queued, so it is on screen for the whole
     * asynchronous call.
     */
    private void loadUserProfile() {
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ModelProfileRequest request = new ModelProfileRequest<>();
        // userId is "" if the Intent had no "UserID", and the request is still sent with that
        // empty ID.
        request.setID(userId);

        Call<ModelProfile> call = apiService.getUserByID(authToken, request);
        call.enqueue(new Callback<ModelProfile>() {
            @Override
            public void onFailure(Call<ModelProfile> call, Throwable t) {
                // A failure dismisses the dialog and shows a toast but, unlike a null body, leaves
                // the screen open with an empty header.
                try {
                    progressDialog.dismiss();
                    Toast.makeText(TeamUserActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call<ModelProfile> call, Response<ModelProfile> response) {
                try {
                    // Dismissed first so the dialog closes even if filling the header throws.
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        profile = response.body();
                        profile.setUserId(userId);
                        // A null user name throws here; the catch below dismisses the dialog again
                        // and the pager is never attached.
                        mUserName.setText(profile.getUserName().toUpperCase());
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.profile_gray)
                                .error(R.mipmap.profile_gray);
                        // Both branches load base URL plus picture path, e.g. a base ending in "/"
                        // and a path "img/u1.png" yield one URL. A live build takes the base from
                        // the Retrofit client, otherwise from the static RetrofitClient.baseUrl.
                        // The gray placeholder shows while loading and on error.
                        if (UserSession.isLiveBuild)
                            Glide.with(TeamUserActivity.this)
                                    .applyDefaultRequestOptions(options)
                                    .load(RetrofitClient.getClient().baseUrl() + profile.getProfilePicture())
                                    .into(mUserProfileImage);
                        else
                            Glide.with(TeamUserActivity.this)
                                    .applyDefaultRequestOptions(options)
                                    .load(RetrofitClient.baseUrl + profile.getProfilePicture())
                                    .into(mUserProfileImage);

                        // The pager is built only after a profile arrives, so its fragments are
                        // created only for a loaded member.
                        pagerAdapter = new UserDetailsPagerAdapter(getSupportFragmentManager());
                        viewPager = (ViewPager) findViewById(R.id.container);
                        // Clearing first leaves only the tab-sync listener added below on the
                        // pager; the two listeners keep swipes and tab taps in step.
                        viewPager.clearOnPageChangeListeners();
                        viewPager.setAdapter(pagerAdapter);
                        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
                        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
                    } else {
                        // A response without a body, such as an error status, counts as a server
                        // error and closes the screen.
                        Toast.makeText(TeamUserActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        TeamUserActivity.this.finish();
                    }
                } catch (Exception ex) {
                    progressDialog.dismiss();
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);
        ButterKnife.bind(this);
        context = this;
        if (AppConfig2.screenCaptureBlocked) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        apiService = RetrofitClient.getClient().create(APIInterface.class);
        authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        // Each read defaults to "" when the key is absent; getExtras must be non-null or this line
        // throws.
        userId = getIntent().getExtras().getString("UserID", "");
        userRole = getIntent().getExtras().getString("UserRole", "");
        userName = getIntent().getExtras().getString("UserName", "");
        // The title comes from the Intent name at once, before the profile loads.
        toolbar.setTitle(userName);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // A missing action bar is logged and setup goes on without the up arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
            Logger.logError(ex);
        }

        if (NetworkUtils.isNetworkAvailable(TeamUserActivity.this)) {
            loadUserProfile();
        } else {
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(TeamUserActivity.this, modelAlertDialog);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            // Offline, OK closes the dialog and the screen, since the profile cannot be fetched.
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    TeamUserActivity.this.finish();
                }
            });
            alertDialog.show();
        }

        showDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The leaderboard opens without any extras, so it gets nothing about the member
                // shown here.
                Intent intent = new Intent(TeamUserActivity.this, LeaderBoardActivity.class);
                startActivity(intent);
            }
        });

        showReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CourseTeamReminderDialog courseReminderDialog = new CourseTeamReminderDialog(context, "teamuser");
                    courseReminderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The reminder dialog can't be closed by Back or by touching outside it, only
                    // by its own controls.
                    courseReminderDialog.setCancelable(false);
                    courseReminderDialog.setCanceledOnTouchOutside(false);
                    courseReminderDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Non-static inner class, so getItem reads the activity's static ID, name and role each time a
     * page is built.
     */
    public class UserDetailsPagerAdapter extends FragmentPagerAdapter {

        public UserDetailsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 would return this argument-less fragment; getCount
            // keeps requests to those two.
            Fragment fragment = new FragmentLearningStatus();
            Bundle b = new Bundle();
            switch (position) {
                case 0:
                    fragment = new FragmentLearningStatus();
                    // Page 0 gets the member ID and name, page 1 only the role, e.g. position 1
                    // yields FragmentBasicInformation with "UserRole".
                    b.putString("UserID", userId);
                    b.putString("UserName", userName);
                    fragment.setArguments(b);
                    break;
                case 1:
                    fragment = new FragmentBasicInformation();
                    b.putString("UserRole", userRole);
                    fragment.setArguments(b);
                    break;
            }
            return fragment;
        }


        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }
    }
}
