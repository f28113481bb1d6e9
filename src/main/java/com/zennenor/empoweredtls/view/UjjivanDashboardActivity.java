/*
 * Builds the signed-in home screen and switches the content container between the dashboard, the
 * wall and the notification list, while other destinations open their own activities. onCreate
 * binds the views, shows the user id and the profile picture, starts the side-menu request, wires
 * the bottom bar, shows the dashboard and then checks for a stored shared-course link. The auth
 * header built from UserSession is used by both the picture load and the menu request. selectTab
 * dims the unselected bottom icons, and the menu callback reuses the bottom-bar clicks so both
 * routes open the same screens.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.navigation.NavigationView;
import com.zennenor.empoweredtls.adapter.MenuAdapter;
import com.zennenor.empoweredtls.model.ModelMenu;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.DashboardConfig;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.fragment.FragmentDashboardDesign2;
import com.zennenor.empoweredtls.view.fragment.FragmentNotification;
import com.zennenor.empoweredtls.view.fragment.FragmentUjjivanDashboard;
import com.zennenor.empoweredtls.view.fragment.WallFragment;
import com.zennenor.ujjivan.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen after sign-in: a toolbar with the user's name, the side menu (drawer) and the
 * bottom navigation around the content container.
 */
public class UjjivanDashboardActivity extends ActivityBase {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.searchtoolbar)
    Toolbar searchtollbar;
    @BindView(R.id.list_menu_items)
    ListView mListMenuItem;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.menuIcon)
    AppCompatImageView menuIcon;
    @BindView(R.id.profilePic)
    CircleImageView profilePic;
    @BindView(R.id.textName)
    AppCompatTextView textUserName;
    @BindView(R.id.bottom_nav_home)
    LinearLayout navigation_home;
    @BindView(R.id.bottom_nav_my_courses)
    LinearLayout navigation_my_courses;
    @BindView(R.id.bottom_nav_todo)
    LinearLayout navigation_todo;
    @BindView(R.id.bottom_nav_profile)
    LinearLayout navigation_profile;
    @BindView(R.id.navigation_home)
    LinearLayout navigation_lxp_home;
    @BindView(R.id.bottom_nav_wall)
    LinearLayout bottom_nav_wall;
    @BindView(R.id.img_learn)
    AppCompatImageView imgLearn;
    @BindView(R.id.img_home)
    AppCompatImageView imgDash;
    @BindView(R.id.img_wall)
    AppCompatImageView imgWall;

    /**
     * The side-menu entry shown as selected.
     */
    public int selectedMenuId = MENU_HOME;

    /**
     * Menu ids compared with getMenuID() of the server's entries in loadMenu; an entry with any
     * other id is only marked as selected and opens nothing.
     */
    static final int MENU_HOME = 1;
    static final int MENU_MY_COURSES = 2;
    static final int MENU_TODO = 3;
    static final int MENU_NOTIFICATIONS = 4;
    static final int MENU_LEADERBOARD = 5;

    private String authHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ujjivan_dashboard);
        // Must follow setContentView, so that the bound fields exist before the lines below use
        // them.
        ButterKnife.bind(this);

        if (AppConfig2.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        textUserName.setText(UserSession.userId);
        menuIcon.setOnClickListener(v -> mDrawerLayout.openDrawer(GravityCompat.START));

        // Requires UserSession.loginResponse to be set. The header is the token type, a space,
        // then the access token, for example "Bearer abc".
        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        // The avatar image shows while the picture loads and also stands in when the load fails.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_leader_avtar).error(R.mipmap.ic_leader_avtar);
        // The picture URL is the Retrofit base URL plus the profile-picture path, and Glide sends
        // the same Authorization header as the API calls.
        Glide.with(this).load(new GlideUrl(RetrofitClient.getClient().baseUrl() + "api/v1/user/GetMyProfilePicture",
                new LazyHeaders.Builder().addHeader("Authorization", authHeader).build())).apply(options).into(profilePic);
        // The menu loads asynchronously; until its response arrives, the drawer list has no
        // adapter.
        loadMenu();

        navigation_home.setOnClickListener(v -> showHome());
        navigation_my_courses.setOnClickListener(v -> {
            Intent intent = new Intent(this, AllCoursesActivity.class);
            // Opens AllCoursesActivity in its tab mode; the side menu's My courses entry reaches
            // this same listener through performClick.
            intent.putExtra("PageTitle", "My courses");
            intent.putExtra("isTab", "Yes");
            startActivity(intent);
        });
        navigation_lxp_home.setOnClickListener(v -> {
            Intent intent = new Intent(this, AllCoursesActivity.class);
            // The catalogue passes the literal string "null" as its status, as
            // FragmentAvailableCourses does for its own request.
            intent.putExtra("status", "null");
            intent.putExtra("PageTitle", "catalogue");
            intent.putExtra("isTab", "catalogue");
            startActivity(intent);
        });
        navigation_todo.setOnClickListener(v -> startActivity(new Intent(this, TODOListActivity.class)));
        navigation_profile.setOnClickListener(v -> startActivity(new Intent(this, ActivityMyProfile.class)));
        bottom_nav_wall.setOnClickListener(v -> showWall());
        // The dashboard is shown on every creation; because replace is used, it takes the place of
        // whatever the container held before.
        showHome();
        // Runs after showHome, so the catalogue search opens on top of the dashboard.
        openSharedCourse();
    }

    /**
     * A shared course link that WelcomeActivity stored (prefs mysharedpref/courseId): the course
     * catalogue searched for its course; AllCoursesActivity clears the link when it stops.
     */
    private void openSharedCourse() {
        // The empty default stands for no stored link; only a non-empty id starts the search.
        String sharedCourse = getSharedPreferences("mysharedpref", MODE_PRIVATE).getString("courseId", "");
        if (!sharedCourse.isEmpty()) {
            Intent intent = new Intent(this, AllCoursesActivity.class);
            intent.putExtra("search", sharedCourse);
            startActivity(intent);
        }
    }

    /**
     * The dashboard in the container: FragmentDashboardDesign2 for dashboard type 2, else
     * FragmentUjjivanDashboard.
     */
    void showHome() {
        selectTab(imgDash);
        // DashboardConfig.dashboardType chooses the design. replace swaps out the container's
        // current fragment without a back-stack entry.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, DashboardConfig.dashboardType == 2 ? new FragmentDashboardDesign2() : new FragmentUjjivanDashboard())
                .commit();
    }

    /**
     * The social wall tab: WallFragment in the container.
     */
    void showWall() {
        selectTab(imgWall);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new WallFragment()).commit();
    }

    private void selectTab(AppCompatImageView selected) {
        // Example: selectTab(imgWall) gives the wall icon alpha 1 and the home and learn icons
        // 0.5. imgLearn is never passed here, so it always stays dimmed.
        for (AppCompatImageView tab : new AppCompatImageView[]{imgDash, imgLearn, imgWall}) {
            tab.setAlpha(tab == selected ? 1f : 0.5f);
        }
    }

    /**
     * The side menu from the server. A tapped entry becomes the selected one; Home shows the
     * dashboard and Notifications the notification list in the container; My courses, To-do list
     * and Leaderboard open the screens that the bottom bar and the dashboard open for them.
     */
    private void loadMenu() {
        RetrofitClient.getClient().create(APIInterface.class).getMenuList(authHeader).enqueue(new Callback<List<ModelMenu>>() {
            @Override
            public void onResponse(Call<List<ModelMenu>> call, Response<List<ModelMenu>> response) {
                // A null body leaves the drawer empty, with no message to the user.
                if (response.body() == null) {
                    return;
                }
                List<ModelMenu> menus = response.body();
                MenuAdapter adapter = new MenuAdapter(UjjivanDashboardActivity.this, menus);
                mListMenuItem.setAdapter(adapter);
                mListMenuItem.setOnItemClickListener((parent, view, position, id) -> {
                    selectedMenuId = menus.get(position).getMenuID();
                    // Redraws the rows after selectedMenuId changes, so the list can show the new
                    // selection.
                    adapter.notifyDataSetChanged();
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                    if (selectedMenuId == MENU_HOME) {
                        showHome();
                    } else if (selectedMenuId == MENU_NOTIFICATIONS) {
                        // Only the notification list goes on the back stack, so Back returns to
                        // the container's previous content; the home and wall replacements do not
                        // do this.
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container, new FragmentNotification()).addToBackStack("NOTIFICATIONS").commit();
                    } else if (selectedMenuId == MENU_MY_COURSES) {
                        // Clicking the bottom-bar view reuses its listener, so both routes start
                        // AllCoursesActivity with the same extras.
                        navigation_my_courses.performClick();
                    } else if (selectedMenuId == MENU_TODO) {
                        navigation_todo.performClick();
                    } else if (selectedMenuId == MENU_LEADERBOARD) {
                        startActivity(new Intent(UjjivanDashboardActivity.this, LeaderBoardActivity.class));
                    }
                });
            }

            @Override
            public void onFailure(Call<List<ModelMenu>> call, Throwable t) {
                // A failure is only logged, and the drawer stays empty.
                Logger.logError("Menu", String.valueOf(t));
            }
        });
    }
}
