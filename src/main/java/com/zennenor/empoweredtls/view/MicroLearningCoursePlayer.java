/*
 * Shows authored course content in a WebView one page at a time. onCreate reads the page total and
 * authoring id from the intent and fetches page 1 with the session token, and the previous and
 * next buttons fetch the neighbouring pages. Each response puts the first item's HTML into the
 * WebView, records that page as current and refreshes the buttons and the current/total counter. A
 * chrome client lays embedded fullscreen video over the whole window and restores the screen
 * afterwards.
 */
package com.zennenor.empoweredtls.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModuleAuthoringDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MicroLearningCoursePlayer extends ActivityBase {
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Moves a page's fullscreen video view into the window's decor view, then restores the saved
     * UI flags and orientation when the page leaves fullscreen. Show and hide must come in pairs,
     * because hide relies on the state that show stored.
     */
    private class FullscreenVideoChromeClient extends WebChromeClient {
        private View customView;
        private CustomViewCallback customViewCallback;
        private int originalOrientation;
        private int originalSystemUiVisibility;

        FullscreenVideoChromeClient() {
        }

        @Override // android.webkit.WebChromeClient
        public Bitmap getDefaultVideoPoster() {
            if (this.customView == null) {
                return null;
            }
            // Poster drawable resource
            return BitmapFactory.decodeResource(MicroLearningCoursePlayer.this.getApplicationContext().getResources(), 2130837573);
        }

        @Override // android.webkit.WebChromeClient
        public void onHideCustomView() {
            ((FrameLayout) MicroLearningCoursePlayer.this.getWindow().getDecorView()).removeView(this.customView);
            this.customView = null;
            MicroLearningCoursePlayer.this.getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
            MicroLearningCoursePlayer.this.setRequestedOrientation(this.originalOrientation);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        @Override // android.webkit.WebChromeClient
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second request while a view is already up closes the current fullscreen view and
            // does not show the new one.
            if (this.customView != null) {
                onHideCustomView();
                return;
            }
            this.customView = view;
            this.originalSystemUiVisibility = MicroLearningCoursePlayer.this.getWindow().getDecorView().getSystemUiVisibility();
            this.originalOrientation = MicroLearningCoursePlayer.this.getRequestedOrientation();
            this.customViewCallback = callback;
            ((FrameLayout) MicroLearningCoursePlayer.this.getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Immersive fullscreen: hide navigation and status bars
            MicroLearningCoursePlayer.this.getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    @Override
    public boolean isFinishing() {
        return super.isFinishing();
    }

    @BindView(R.id.close)
    AppCompatImageView close;
    String authToken;
    APIInterface apiInterface;
    ModuleAuthoringDetails authoringDetails;
    private int totalPages = 0, authoringId = 0;
    private int currentPage = 1;

    @BindView(R.id.buttonPrev)
    AppCompatImageView btnPrev;

    @BindView(R.id.buttonNext)
    AppCompatImageView btnNext;

    @BindView(R.id.authProgressbar)
    ProgressBar authProgress;

    @BindView(R.id.pageCount)
    AppCompatTextView pageCount;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_micro_learning_course_player);
        ButterKnife.bind(this);
        // Block screenshots (FLAG_SECURE) when enabled
        if (AppConfig2.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                finish();
            }
        });

        try {
            // The header value is the token type and the access token joined by one space, for
            // example Bearer and abc give "Bearer abc". A missing or non-int extra throws into the
            // catch, which leaves any field not yet assigned at 0.
            authToken = String.format("%s %s", UserSession.loginResponse.getToken_type(), UserSession.loginResponse.getAccess_token());
            apiInterface = RetrofitClient.getClient().create(APIInterface.class);
            if (getIntent().getExtras() != null){
                totalPages = (int) getIntent().getExtras().get("pageCount");
                authoringId = (int) getIntent().getExtras().get("authoringId");
                Logger.debug("AuthAct","--> "+ totalPages + "--> " + authoringId);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadAuthoringPage(authoringId,currentPage,1);
        } else {
            Toast.makeText(this, "NO Internet Connection", Toast.LENGTH_SHORT).show();
        }

        // Configuring after the request is queued still happens first, because Retrofit on Android
        // runs callbacks on the main thread, and that thread is busy with onCreate until it
        // returns.
        setupWebView();
        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPage == 1) {
                    btnPrev.setEnabled(false);
                } else {
                    loadAuthoringPage(authoringId,currentPage - 1,1);
                    // Runs before the response arrives, so it still sees the old currentPage;
                    // onResponse calls it again once the new page is recorded.
                    updateNavButtons();
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upper limit comes from updateNavButtons, which disables this button once
                // currentPage equals totalPages.
                loadAuthoringPage(authoringId,currentPage + 1,1);
                updateNavButtons();
            }
        });
    }

    /**
     * Fetches one page (callers here always pass a pageSize of 1) and shows its first item.
     * currentPage changes only when a response arrives, so a failed request leaves the previous
     * page and counter in place.
     */
    private void loadAuthoringPage(int authoringId,int pageNo,int pageSize ){

        authProgress.setVisibility(View.VISIBLE);
        apiInterface.getAuthoringDetail(authToken, authoringId, pageNo,pageSize).enqueue(new Callback<List<ModuleAuthoringDetails>>() {
            @Override
            public void onResponse(Call<List<ModuleAuthoringDetails>> call, Response<List<ModuleAuthoringDetails>> response) {
                try {
                    authProgress.setVisibility(View.GONE);
                    if (response.body() != null && response.code() == 200) {
                        List<ModuleAuthoringDetails> authoringDetails = response.body();
                        // Only the first list element is used; an empty list throws here, and the
                        // catch logs it.
                        MicroLearningCoursePlayer.this.authoringDetails = authoringDetails.get(0);
                        // With a null base URL the content loads as about:blank, so relative links
                        // and resources in the HTML are not resolved against a server.
                        mWebView.loadDataWithBaseURL(null, MicroLearningCoursePlayer.this.authoringDetails.getContent(), "text/html", "UTF-8", null);
                    } else {
                        Toast.makeText(MicroLearningCoursePlayer.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
                // Set even when the body was rejected or rendering threw, so the counter and
                // buttons follow the requested page number.
                currentPage = pageNo;
                updateNavButtons();
            }

            @Override
            public void onFailure(Call<List<ModuleAuthoringDetails>> call, Throwable t) {
                authProgress.setVisibility(View.GONE);
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(){

        // The client set a few lines below replaces this one and is the one that takes effect.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new FullscreenVideoChromeClient());
        WebSettings settings = mWebView.getSettings();
        mWebView.getSettings().setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String uri) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                startActivity(intent);
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }

    /**
     * Works out button states from totalPages and currentPage and writes the counter. Example:
     * with total 5 and page 1, the first block enables prev, the else branch disables it again and
     * enables next, and the counter shows "1/5". Page 5 of 5 leaves prev on and next off and shows
     * "5/5". A total of 1 disables both.
     */
    private void updateNavButtons() {
        if (totalPages == 1) {
            btnPrev.setEnabled(false);
            btnPrev.setColorFilter(getResources().getColor(R.color.button_disabled));
        } else {
            btnPrev.setEnabled(true);
            btnPrev.setColorFilter(Color.WHITE);
        }

        if (currentPage == totalPages) {
            btnNext.setEnabled(false);
            btnNext.setColorFilter(getResources().getColor(R.color.button_disabled));
        } else {
            if (currentPage == 1) {
                btnPrev.setEnabled(false);
                btnPrev.setColorFilter(getResources().getColor(R.color.button_disabled));
            }
            btnNext.setEnabled(true);
            btnNext.setColorFilter(Color.WHITE);
        }

        pageCount.setText(String.valueOf(currentPage) + "/" + String.valueOf(totalPages));
    }


}
