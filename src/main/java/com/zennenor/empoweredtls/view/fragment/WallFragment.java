/*
 * Shows a wall of feed posts fetched over Retrofit, using the session's token. On creation it
 * builds the API client and the auth header, wires the scroll, refresh and create buttons, and
 * starts the first load. Every load, whether from pull-to-refresh, a published post or the first
 * start, goes through loadWallFeeds. Each load turns the spinner and the binding's loading flag
 * off when it ends. A successful load builds a new adapter whose listener handles like, attachment
 * and comment taps. Like toggles update the shared feeds list in place and redraw only the changed
 * row.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.WallFeedAdapter;
import com.zennenor.empoweredtls.binding.FragmentWallBinding;
import com.zennenor.empoweredtls.create_feed.ActivityCreateFeed;
import com.zennenor.empoweredtls.model.ModelLikeFeedResponse;
import com.zennenor.empoweredtls.model.ModelWallFeedContent;
import com.zennenor.empoweredtls.model.ModelWallFeedDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.ActivityOnlineDocsOpener;
import com.zennenor.empoweredtls.view.ActivityWallFeedComments;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennenor.ujjivan.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * apiService and authToken are set in onCreateView. If the session holds no login they keep their
 * defaults, and the first load then fails inside loadWallFeeds' catch.
 */
public class WallFragment extends Fragment {
    private APIInterface apiService;
    private String authToken = "";
    private WallFeedAdapter feedAdapter;
    /**
     * This is the list object that the current adapter shows. toggleLike edits it in place, so
     * both must stay the same instance until the next load replaces them.
     */
    private List<ModelWallFeedDetails> feeds;
    private FragmentWallBinding binding;
    @BindView(R.id.btnCreateFeed)
    FloatingActionButton btnCreateFeed;
    @BindView(R.id.recyclerFeed)
    RecyclerView recyclerFeed;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    /**
     * Enqueues an asynchronous fetch of all feeds, and both callbacks run after the call returns.
     * Every outcome clears the spinner and the loading flag: network failure, a non-200 code,
     * success, and an exception thrown while enqueuing.
     */
    private void loadWallFeeds() {
        try {
            this.apiService.getAllWallFeeds(this.authToken).enqueue(new Callback<List<ModelWallFeedDetails>>() {
                @Override
                public void onFailure(Call<List<ModelWallFeedDetails>> call, Throwable t) {
                    try {
                        WallFragment.this.swiperefresh.setRefreshing(false);
                        WallFragment.this.binding.setLoading(Boolean.FALSE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call<List<ModelWallFeedDetails>> call, Response<List<ModelWallFeedDetails>> response) {
                    WallFragment.this.swiperefresh.setRefreshing(false);
                    WallFragment.this.binding.setLoading(Boolean.FALSE);
                    // Only HTTP 200 counts as success. Any other code, such as 401 or 500, falls
                    // through to the toast below.
                    if (response.code() == 200) {
                        WallFragment.this.feeds = response.body();
                        // Each successful load replaces the layout manager, the adapter and its
                        // listener, so a refresh shows the new list from scratch.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WallFragment.this.getActivity(), RecyclerView.VERTICAL, false);
                        WallFragment.this.recyclerFeed.setLayoutManager(linearLayoutManager);
                        WallFeedAdapter wallFeedAdapter = new WallFeedAdapter(WallFragment.this.getActivity(), WallFragment.this.feeds);
                        WallFragment.this.feedAdapter = wallFeedAdapter;
                        // Stable ids let RecyclerView keep row identity across notifyItemChanged
                        // calls.
                        wallFeedAdapter.setHasStableIds(true);
                        RecyclerView.ItemAnimator itemAnimator = WallFragment.this.recyclerFeed.getItemAnimator();
                        // With change animations off, redrawing a row after a like updates it in
                        // place without a cross-fade flicker.
                        if (itemAnimator instanceof SimpleItemAnimator) {
                            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                        }
                        WallFragment.this.recyclerFeed.setAdapter(WallFragment.this.feedAdapter);
                        WallFragment.this.feedAdapter.setWallFeedListener(new WallFeedAdapter.WallFeedListener() {
                            @Override
                            public void onLikeClick(ModelWallFeedDetails modelCommonFeedDetails, int position, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
                                try {
                                    WallFragment.this.toggleLike(modelCommonFeedDetails.getId(), appCompatImageView, position, appCompatTextView, modelCommonFeedDetails);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAttachmentsClick(List<ModelWallFeedContent> list, int position) {
                                try {
                                    Intent intent = new Intent(WallFragment.this.getActivity(), ActivityOnlineDocsOpener.class);
                                    // Leading backslashes are stripped from the first attachment's
                                    // location. For example, "\\docs\\a.pdf" becomes "docs\\a.pdf"
                                    // and is appended to baseUrl, with docsPath in between when
                                    // useApiBaseUrl is set. Only list item 0 is opened, and an
                                    // empty list throws IndexOutOfBoundsException, which the catch
                                    // below logs.
                                    String docFilePath = UserSession.useApiBaseUrl ? RetrofitClient.baseUrl + RetrofitClient.docsPath + StringUtils.stripStart(list.get(0).getLocation(), "\\") : RetrofitClient.baseUrl + StringUtils.stripStart(list.get(0).getLocation(), "\\");
                                    intent.putExtra("docFilePath", docFilePath);
                                    WallFragment.this.startActivity(intent);
                                } catch (Exception e) {
                                    Logger.logException(e);
                                }
                            }

                            @Override
                            public void onShareClick(ModelWallFeedDetails modelCommonFeedDetails, int position) {
                                try {
                                    int id = modelCommonFeedDetails.getId();
                                    // Despite the method name, this opens the comments screen and
                                    // passes the feed id, the author name and the caption.
                                    Intent intent = new Intent(WallFragment.this.getActivity(), ActivityWallFeedComments.class);
                                    intent.putExtra("feedID", id);
                                    intent.putExtra("userName", modelCommonFeedDetails.userName);
                                    intent.putExtra("caption", modelCommonFeedDetails.caption);
                                    WallFragment.this.startActivity(intent);
                                } catch (Exception e) {
                                    Logger.logException(e);
                                }
                            }
                        });
                        return;
                    }
                    Toast.makeText(WallFragment.this.getActivity(), "Unable to fetch wall feeds.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            this.swiperefresh.setRefreshing(false);
            this.binding.setLoading(Boolean.FALSE);
            Logger.logException(e);
        }
    }

    /**
     * Any vertical scroll hides the create button, and it reappears once scrolling stops.
     */
    private void setupRecyclerScroll() {
        this.recyclerFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    WallFragment.this.btnCreateFeed.show();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A downward scroll (dy > 0) always hides the button, while an upward one hides it
                // only if it is showing. A dy of 0 changes nothing.
                if (dy > 0 || (dy < 0 && WallFragment.this.btnCreateFeed.isShown())) {
                    WallFragment.this.btnCreateFeed.hide();
                }
            }
        });
    }

    private void setupRefresh() {
        this.swiperefresh.setOnRefreshListener(() -> WallFragment.this.refreshFeeds());
    }

    private void refreshFeeds() {
        startRefresh();
    }

    /**
     * The permission request is made only when both storage read and media location are ungranted.
     * If either one is granted, the create screen opens directly with request code 110.
     */
    private void onCreateFeedClick(View view) {
        if (ContextCompat.checkSelfPermission(WallFragment.this.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(WallFragment.this.getContext(), Manifest.permission.ACCESS_MEDIA_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            WallFragment.this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION}, 102);

        } else {
            // Hides the soft keyboard when returning to this window after the create screen.
            WallFragment.this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            WallFragment.this.startActivityForResult(new Intent(WallFragment.this.getActivity(), ActivityCreateFeed.class), 110);

        }
    }

    /**
     * Posts a like toggle to the server and copies the returned selfLiked and like count into the
     * matching item of feeds. The row is found with indexOf rather than the passed position, so a
     * list that changed since the tap still updates the right item. If the item is no longer
     * present (index -1) or the body is null, nothing is changed.
     */
    private void toggleLike(int feedId, AppCompatImageView appCompatImageView, final int position, final AppCompatTextView appCompatTextView, final ModelWallFeedDetails modelCommonFeedDetails) {
        try {
            this.apiService.postFeedLike(this.authToken, feedId).enqueue(new Callback<ModelLikeFeedResponse>() {
                @Override
                public void onFailure(Call<ModelLikeFeedResponse> call, Throwable t) {
                    Toast.makeText(WallFragment.this.getActivity(), "Something went wrong...", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<ModelLikeFeedResponse> call, Response<ModelLikeFeedResponse> response) {
                    try {
                        if (response.code() == 200) {
                            ModelLikeFeedResponse body = response.body();
                            if (body != null) {
                                int indexOf = WallFragment.this.feeds.indexOf(modelCommonFeedDetails);
                                if (indexOf > -1) {
                                    ModelWallFeedDetails modelWallFeedDetails = WallFragment.this.feeds.get(indexOf);
                                    modelWallFeedDetails.selfLiked = body.selfLiked;
                                    modelWallFeedDetails.likes = body.likes;
                                    // The item is removed and put back at the same index so the
                                    // list slot holds the updated object before notifyItemChanged
                                    // redraws that single row.
                                    WallFragment.this.feeds.remove(indexOf);
                                    WallFragment.this.feeds.add(indexOf, modelWallFeedDetails);
                                    WallFragment.this.feedAdapter.notifyItemChanged(indexOf);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        Toast.makeText(WallFragment.this.getActivity(), "Something went wrong...", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(WallFragment.this.getActivity(), "Something went wrong...", Toast.LENGTH_SHORT).show();
                        Logger.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Something went wrong...", Toast.LENGTH_SHORT).show();
            Logger.logException(e);
        }
    }

    /**
     * Only the first grant result is checked. For request 102 that is storage read, so a granted
     * read alone is enough to open the create screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(getActivity(), ActivityCreateFeed.class), 110);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ActivityCreateFeed finishes with 110 once a post is published: show it on the wall.
        if (requestCode == 110 && resultCode == 110) {
            startRefresh();
        }
    }

    /**
     * Used by pull-to-refresh and after a post is published. It shows both loading indicators
     * first, because loadWallFeeds only ever turns them off.
     */
    public void startRefresh() {
        this.swiperefresh.setRefreshing(true);
        this.binding.setLoading(Boolean.TRUE);
        loadWallFeeds();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // binding must be assigned before ButterKnife.bind and setLoading use it. The bound views
        // must exist before the scroll and refresh listeners are attached.
        FragmentWallBinding fragmentWallBinding = FragmentWallBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = fragmentWallBinding;
        ButterKnife.bind(this, fragmentWallBinding.getRoot());
        if (AppConfig2.screenCaptureBlocked) {
            // FLAG_SECURE
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        new BottomSheetDialog(getContext(), com.zennenor.ujjivan.R.style.BottomSheetDialog);
        try {
            this.apiService = RetrofitClient.getClient().create(APIInterface.class);
            // Forms the Authorization header as the token type and access token joined by one
            // space. A missing login response throws here, is logged, and leaves authToken empty.
            this.authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            Logger.logException(e);
        }
        this.btnCreateFeed.setOnClickListener(view -> { WallFragment.this.onCreateFeedClick(view);});

        // The first load shows only the binding's loading flag. Unlike startRefresh, it does not
        // show the swipe spinner.
        this.binding.setLoading(Boolean.TRUE);
        setupRecyclerScroll();
        setupRefresh();
        loadWallFeeds();
        return this.binding.getRoot();
    }
}
