/*
 * Shows a home dashboard fragment with a horizontal strip of banner images, the signed-in user's
 * leaderboard card, a short top-ranks list and tiles that start other activities. onCreate builds
 * the API client and the authorization header from UserSession. onCreateView inflates the layout
 * and binds the @BindView fields. onActivityCreated then starts the banner and my-rank requests
 * and wires the click listeners. The my-rank callback stores myRank and, whether it succeeds or
 * fails, starts the top-ranks request, which uses myRank to leave the user's own entry out of the
 * list.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.adapter.BannerAdapter;
import com.zennenor.empoweredtls.adapter.LeaderboardAdapter;
import com.zennenor.empoweredtls.model.ModelBannerPaths;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.model.ModelLeaderBoardRequest;
import com.zennenor.empoweredtls.model.ModelMobilePermissions;
import com.zennenor.empoweredtls.profab.ActivityProfab;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.HashUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.ActivityHelp;
import com.zennenor.empoweredtls.view.ActivityMyCalender;
import com.zennenor.empoweredtls.view.ActivitySocial;
import com.zennenor.empoweredtls.view.ActivityUserProgress;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.empoweredtls.view.LeaderBoardActivity;
import com.zennenor.empoweredtls.view.MyTeamActivity;
import com.zennenor.empoweredtls.view.SurveyActivity;
import com.zennenor.empoweredtls.view.TODOListActivity;
import com.zennenor.ujjivan.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentUjjivanDashboard extends Fragment {

    /**
     * Horizontal list of the top-ranked entries, never more than five, filled by loadTopRanks.
     */
    @BindView(R.id.recyclerHDFCLeaderboard)
    RecyclerView recyclerLeaderboard;

    /**
     * Made visible when loadTopRanks starts and hidden in each response branch and on failure.
     */
    @BindView(R.id.progressbarLeaderboard)
    ProgressBar progressBar;

    /**
     * Shown in place of the list when the top-ranks body is null or empty, or the request fails.
     */
    @BindView(R.id.textNoLeaderboardData)
    AppCompatTextView textNoLeaderboardData;

    @BindView(R.id.cardMyCourses)
    LinearLayout cardMyCourses;
    @BindView(R.id.cardMyProgress)
    LinearLayout cardMyProgress;
    @BindView(R.id.layout_to_do)
    RelativeLayout menuToDo;
    @BindView(R.id.layout_explore)
    RelativeLayout menuExplore;
    @BindView(R.id.layout_knowledge_cafe)
    RelativeLayout menuKnowledgeCafe;

    /**
     * The four user-card views are filled from the first entry of the my-rank response.
     */
    @BindView(R.id.textLeaderProfilePic)
    CircleImageView userLeaderProfilePic;
    @BindView(R.id.textMyRank)
    AppCompatTextView userLeaderRank;
    @BindView(R.id.textLeaderName)
    AppCompatTextView userLeaderName;
    @BindView(R.id.textPointsEarned)
    AppCompatTextView userLeaderPointsEarned;
    @BindView(R.id.text_view_all_leaders)
    AppCompatTextView textViewAllLeaders;
    @BindView(R.id.layoutILT)
    LinearLayout layoutILT;
    @BindView(R.id.layout_HR_saathi)
    LinearLayout layoutHRSaathi;
    @BindView(R.id.layout_survey)
    RelativeLayout layoutSurvey;
    @BindView(R.id.layoutHelp)
    LinearLayout layoutHelp;
    @BindView(R.id.card_continue_learning)
    CardView cardContinueLearning;
    @BindView(R.id.card_survey)
    CardView cardSurvey;
    @BindView(R.id.card_calender)
    CardView cardCalender;
    @BindView(R.id.card_my_team)
    CardView cardTeam;

    /**
     * Created in onCreate, so it exists before onActivityCreated starts any request.
     */
    APIInterface apiInterface;
    /**
     * Authorization header sent with all three requests: token type, a space, then access token,
     * built in onCreate.
     */
    private String authHeader = "";
    /**
     * Holds the top-ranks response body; with five or more entries, loadTopRanks removes the
     * user's own entry from it in place while copying the others.
     */
    private List<ModelLeaderBoard> leaderboardEntries = new ArrayList<>();
    /**
     * First element of the my-rank response; it supplies the card texts, the avatar path and
     * myRank.
     */
    private ModelLeaderBoard userLeaderEntry;
    /**
     * Rank count put in the my-rank request; the top-ranks request hard-codes the same value, 10.
     */
    private int rankCount = 10;
    private LeaderboardAdapter leaderboardAdapter;
    View rootView;
    /**
     * This is set when the getMyRank response arrives; the top ranks are requested after it, so
     * the user's own entry can be skipped there.
     */
    private int myRank = 0;
    /**
     * Read from the fragment arguments under the key isILTAccessible; stays null when the fragment
     * has no arguments.
     */
    List<ModelMobilePermissions> mobilePermissions;
    /**
     * Body of the banner response, handed straight to BannerAdapter.
     */
    List<ModelBannerPaths> bannerPaths;

    @BindView(R.id.recyclerviewimages)
    RecyclerView recyclerView;
    BannerAdapter bannerAdapter;

    /**
     * Requests the banner image paths asynchronously and, on HTTP 200, shows them in a horizontal
     * list through BannerAdapter.
     */
    private void loadBannerImages() {
        try {
            Call<List<ModelBannerPaths>> call=apiInterface.getAllImagesPath(authHeader);
            call.enqueue(new Callback<List<ModelBannerPaths>>() {
                @Override
                public void onResponse(Call<List<ModelBannerPaths>> call, Response<List<ModelBannerPaths>> response) {
                    try{
                        // Only status 200 fills the strip; any other code shows a toast and sets
                        // no adapter.
                        if(response.code()==200)
                        {
                            bannerPaths=response.body();
                            // The layout manager is set here rather than in onCreateView, so the
                            // strip gets one only when data arrives.
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
                            bannerAdapter=new BannerAdapter(getContext(),bannerPaths);
                            recyclerView.setAdapter(bannerAdapter);
                        }
                        else
                        {
                            Toast.makeText(getContext(),"Something went wrong",Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch(Exception e)
                    {
                        // Exceptions from the view updates are logged, so the callback does not
                        // crash.
                        Logger.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelBannerPaths>> call, Throwable t) {
                    // A network failure is only logged; the user sees no message and the strip
                    // stays without an adapter.
                    Logger.debug("Failure","--> "+t.toString());
                }
            });
        }
        catch (Exception e)
        {
            Logger.logException(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If UserSession has no login response or user details, the exception is logged and
        // authHeader keeps its initial value.
        try {
            apiInterface = RetrofitClient.getClient().create(APIInterface.class);
            authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            String userroles = UserSession.userDetails.getUserRole();
            HashUtils.hashRole(userroles);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }


    /**
     * Fetches the top ten ranks and shows at most five, leaving out the entry whose rank equals
     * myRank; it is called only from the my-rank callbacks, so myRank is already set, or still 0
     * if that request failed or returned nothing.
     */
    private void loadTopRanks() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            ModelLeaderBoardRequest bean = new ModelLeaderBoardRequest();
            bean.setRanks(10);
            bean.setConfiguredColumnName("");
            bean.setHouseCode("");
            Call<List<ModelLeaderBoard>> call = apiInterface.getTopRanks(authHeader, bean);
            call.enqueue(new Callback<List<ModelLeaderBoard>>() {
                @Override
                public void onResponse(Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {
                    try {
                        // A null body, as Retrofit gives for a non-2xx status, takes the
                        // server-error branch below.
                        if (response.body() != null) {
                            List<ModelLeaderBoard> modelLeaderBoardList=new ArrayList<>();
                                // Hidden before the size check, so the spinner also disappears
                                // when the list is empty.
                                progressBar.setVisibility(View.GONE);
                                if (response.body().size() > 0) {
                                    textNoLeaderboardData.setVisibility(View.GONE);
                                    recyclerLeaderboard.setVisibility(View.VISIBLE);
                                    leaderboardEntries = response.body();
                                    // Worked example: for ranks 1 to 10 and myRank 3, entries 1
                                    // and 2 are copied, 3 is removed, then 4, 5 and 6 are copied,
                                    // so the list shows 1, 2, 4, 5, 6.
                                    if(response.body().size()>=5) {
                                        // Stops once five entries are collected (size no longer at
                                        // most 4) or the entries run out, which can leave only
                                        // four when there are exactly five and one is the user's.
                                        for (int i = 0; modelLeaderBoardList.size() <= 4 && i < leaderboardEntries.size(); i++) {
                                            if (leaderboardEntries.get(i).getRank() == myRank) {
                                                leaderboardEntries.remove(leaderboardEntries.get(i));
                                                // The next entry has shifted into this index
                                                i--;
                                                continue;
                                            } else {
                                                ModelLeaderBoard modelLeaderBoard = leaderboardEntries.get(i);
                                                modelLeaderBoardList.add(modelLeaderBoard);
                                            }
                                        }
                                    }
                                    else
                                    {
                                        // With fewer than five entries the whole body is shown
                                        // unfiltered, so the user's own entry can appear here.
                                        modelLeaderBoardList=response.body();
                                    }
                                    // A new layout manager and adapter are created on each call
                                    // instead of updating an existing adapter.
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                                    recyclerLeaderboard.setLayoutManager(layoutManager);
                                    leaderboardAdapter = new LeaderboardAdapter(getContext(), modelLeaderBoardList);
                                    recyclerLeaderboard.setAdapter(leaderboardAdapter);
                                } else {
                                    recyclerLeaderboard.setVisibility(View.GONE);
                                    textNoLeaderboardData.setVisibility(View.VISIBLE);
                                }
                        } else {
                            // Null body: server-error toast, spinner and list hidden, empty-state
                            // text shown.
                            Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                            recyclerLeaderboard.setVisibility(View.GONE);
                            textNoLeaderboardData.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                    try {
                        // Failure gives the same screen state as a null body.
                        Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        recyclerLeaderboard.setVisibility(View.GONE);
                        textNoLeaderboardData.setVisibility(View.VISIBLE);
                    }
                    catch (Exception Ex)
                    {
                        Logger.logException(Ex);
                    }
                }
            });
        }
        catch (Exception e) {
            // Catches errors raised while building or enqueuing the request, before any callback
            // runs.
            Logger.logException(e);
            Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Requests the user's own leaderboard entry, fills the user card from the first returned
     * element and records myRank, then chains loadTopRanks from both callbacks.
     */
    private void loadMyRank() {
        try {
            ModelLeaderBoardRequest bean = new ModelLeaderBoardRequest();
            bean.setRanks(rankCount);
            bean.setConfiguredColumnName("");
            bean.setHouseCode("");
            Call<List<ModelLeaderBoard>> call = apiInterface.getMyRank(authHeader, bean);
            call.enqueue(new Callback<List<ModelLeaderBoard>>() {
                @Override
                public void onResponse(Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {
                    try {
                        if (response.body() != null) {
                            // An empty list leaves the card as it was and myRank unchanged.
                            if (response.body().size() > 0) {
                                userLeaderEntry = response.body().get(0);
                                userLeaderName.setText(userLeaderEntry.getUserName());
                                userLeaderRank.setText(String.valueOf(userLeaderEntry.getRank()));
                                // For example, a total of 120 is shown as "120 Points".
                                userLeaderPointsEarned.setText(String.valueOf(userLeaderEntry.getTotalPoint()) + " Points");
                                // Set before loadTopRanks runs below, which is what lets that list
                                // skip the user's entry.
                                myRank=userLeaderEntry.getRank();
                                // The same avatar drawable serves as the placeholder while loading
                                // and as the fallback when loading fails.
                                RequestOptions requestOptions = new RequestOptions()
                                        .error(R.mipmap.ic_leader_avtar)
                                        .placeholder(R.mipmap.ic_leader_avtar);
                                // isLiveBuild chooses the URL prefix: the Retrofit client's
                                // baseUrl() or the static RetrofitClient.baseUrl field; the
                                // profile-picture path is appended to either one unchanged.
                                if(UserSession.isLiveBuild){
                                    Glide.with(getContext())
                                            .applyDefaultRequestOptions(requestOptions)
                                            .load(RetrofitClient.getClient().baseUrl() + userLeaderEntry.getProfilePicture())
                                            .into(userLeaderProfilePic);

                                    String completeImageUrl = RetrofitClient.getClient().baseUrl() + userLeaderEntry.getProfilePicture();

                                }
                                else{
                                    Glide.with(getContext())
                                            .applyDefaultRequestOptions(requestOptions)
                                            .load(RetrofitClient.baseUrl +userLeaderEntry.getProfilePicture())
                                            .into(userLeaderProfilePic);
                                }
                            }
                        } else {
                            // A null body shows the leaderboard error toast and leaves the card
                            // untouched.
                            Toast.makeText(getContext(), getResources().getString(R.string.leaderboard_err), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Placed outside the try, so the top ranks are requested even when filling the
                    // card threw.
                    loadTopRanks();
                }

                @Override
                public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                    try {
                        Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    // Also called on failure, so the top-ranks list loads with myRank still at its
                    // previous value.
                    loadTopRanks();
                }
            });
        } catch (Exception ignored) {

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_ujjivan_dashboard, container, false);
        // Must run before any bound field is used; it fills the fields through
        // FragmentUjjivanDashboard_ViewBinding.
        ButterKnife.bind(this, view);
        rootView = view;
        return view;
    }

    /**
     * Views are already bound at this point. The banner and rank requests run in parallel; the
     * top ranks follow the rank.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadBannerImages();
        loadMyRank();
        // The requests above are already queued, so their callbacks can only run after this method
        // returns on the main thread.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Unchecked cast of the serialized list; a missing key yields null.
            mobilePermissions = (List<ModelMobilePermissions>) bundle.getSerializable("isILTAccessible");
        }
        setupClickListeners();
        DateUtils.highlight(cardSurvey);
    }

    /**
     * Gives each tile a listener that starts one activity; the tiles that open AllCoursesActivity
     * differ only in the PageTitle, isTab and status extras they pass.
     */
    private void setupClickListeners() {
        cardMyCourses.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                Intent myCourseIntent = new Intent(getContext(), AllCoursesActivity.class);
                // My courses passes isTab "Yes" and no status extra.
                myCourseIntent.putExtra("PageTitle","My courses");
                myCourseIntent.putExtra("isTab", "Yes");
                startActivity(myCourseIntent);

            }
        });
        cardMyProgress.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                Intent myProgressIntent = new Intent(getContext(), ActivityUserProgress.class);
                startActivity(myProgressIntent);

            }
        });
        cardContinueLearning.setOnClickListener(this::openContinueLearning);
        // cardSurvey opens ActivityProfab, while layoutSurvey below opens SurveyActivity.
        cardSurvey.setOnClickListener(this::openProfab);
        cardCalender.setOnClickListener(this::openCalendar);
        cardTeam.setOnClickListener(this::openMyTeam);

        menuExplore.setOnClickListener(this::openCatalogue);
        menuToDo.setOnClickListener(this::openToDoList);
        menuKnowledgeCafe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent knowledgeCafeIntent = new Intent(getContext(), ActivitySocial.class);
                startActivity(knowledgeCafeIntent);
            }
        });
        textViewAllLeaders.setOnClickListener(this::openLeaderBoard);
        layoutILT.setOnClickListener(this::openClassroom);
        layoutHRSaathi.setOnClickListener(this::openHrSaathi);
        layoutSurvey.setOnClickListener(this::openSurvey);
        layoutHelp.setOnClickListener(this::openHelp);
    }

    /**
     * Opens AllCoursesActivity with status "inprogress" and isTab "No".
     */
    private void openContinueLearning(View view) {
        Intent continueLearningIntent = new Intent(getContext(), AllCoursesActivity.class);
        continueLearningIntent.putExtra("status","inprogress");
        continueLearningIntent.putExtra("PageTitle","Continue learning");
        continueLearningIntent.putExtra("isTab", "No");
        startActivity(continueLearningIntent);
    }

    private void openProfab(View view) {
        Intent profabIntent = new Intent(getContext(), ActivityProfab.class);
        startActivity(profabIntent);
    }

    private void openHelp(View view) {
        Intent helpIntent = new Intent(getContext(), ActivityHelp.class);
        startActivity(helpIntent);
    }

    private void openCalendar(View view) {
        Intent calendarIntent = new Intent(getContext(), ActivityMyCalender.class);
        startActivity(calendarIntent);
    }

    private void openMyTeam(View view) {
        Intent myTeamIntent = new Intent(getContext(), MyTeamActivity.class);
        startActivity(myTeamIntent);
    }

    private void openCatalogue(View view) {
        Intent catalogueIntent = new Intent(getContext(), AllCoursesActivity.class);
        // status is the four-letter text "null", not an absent extra; isTab carries "catalogue".
        catalogueIntent.putExtra("status","null");
        catalogueIntent.putExtra("PageTitle","catalogue");
        catalogueIntent.putExtra("isTab", "catalogue");

        startActivity(catalogueIntent);
    }

    private void openToDoList(View view) {
        Intent toDoListIntent = new Intent(getContext(), TODOListActivity.class);
        startActivity(toDoListIntent);
    }

    /**
     * If the start throws, the stack trace is printed and nothing is shown to the user.
     */
    private void openLeaderBoard(View view) {
        try {
            Intent leaderboardIntent = new Intent(getContext(), LeaderBoardActivity.class);
            startActivity(leaderboardIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes isTab "No" like openContinueLearning, but with the title "Classroom" and no status
     * extra.
     */
    private void openClassroom(View view) {
        try {
            Intent classroomIntent = new Intent(getContext(), AllCoursesActivity.class);
            classroomIntent.putExtra("PageTitle","Classroom");
            classroomIntent.putExtra("isTab", "No");

            startActivity(classroomIntent);
        } catch (Exception e) {
            Logger.info("TAG", "--> Exception--> " + e.getMessage());
        }
    }

    private void openHrSaathi(View view) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity.
        Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage("com.darwinbox.darwinbox");

        if (launchIntent == null) {
            // The app is not installed, so navigate to the Play Store
            launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.darwinbox.darwinbox"));
        }
        startActivity(launchIntent);
    }

    private void openSurvey(View view) {
        Intent surveyIntent = new Intent(getContext(), SurveyActivity.class);
        startActivity(surveyIntent);
    }

    /**
     * Only calls super, so returning to the fragment does not reload the banners or ranks.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
