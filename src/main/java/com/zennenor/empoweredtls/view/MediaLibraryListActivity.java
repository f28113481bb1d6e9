/*
 * Lists the media albums. onCreate builds the auth header and Retrofit service, and when a network
 * is reported it calls loadLibraries, whose callback fills a vertical list with dividers. Tapping
 * an album starts MediaLibraryImageActivity with that album's id in the "ALBUM_ID" extra, which
 * the next screen uses to preselect it. An empty list, a null body, a failed call or a call that
 * cannot be made hides the progress bar and shows the no-media text instead.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.MediaLibraryAdapter2;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelMediaLibrary;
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

public class MediaLibraryListActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerMediaList)
    RecyclerView mRecyclerMediaList;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noMedia)
    AppCompatTextView mNoMedia;

    /**
     * Holds the last non-null album list. The adapter is built from the same response body.
     */
    private List<ModelMediaLibrary> libraries;
    private DividerItemDecoration dividerDecoration;
    // this string is the combination of Token_Type and Access_Token,
    // passed to the API calls.
    private String authHeader;

    // this is the object that will actually send requests
    private APIInterface apiService;
    private MediaLibraryAdapter2 libraryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_library_list);
        ButterKnife.bind(this);
        // When screen capture is blocked in the config, FLAG_SECURE keeps this window out of
        // screenshots and out of non-secure displays.
        if (AppConfig2.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // Any failure while configuring the back arrow is logged and setup continues.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }catch (Exception e){
            Logger.logError(e);
        }


        // If the session has no login response, the exception is printed and apiService stays
        // null. loadLibraries then fails at the call, and its catch shows the no-media text.
        try {
            // preparing API Service
            authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

            apiService = RetrofitClient.getClient().create(APIInterface.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Offline, a dialog is shown whose OK only dismisses it. Unlike the album screen, this
        // activity stays open.
        if(NetworkUtils.isNetworkAvailable(this)){
            try {
                loadLibraries();
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            ModelAlertDialog errorAlert = new ModelAlertDialog();
            errorAlert.setSuccess(false);
            errorAlert.setInfo(false);
            errorAlert.setAlertTitle(getResources().getString(R.string.noConnection));
            errorAlert.setAlertMsg(getResources().getString(R.string.noInternet));
            errorAlert.setPositiveEnabled(true);
            errorAlert.setNegativeEnabled(false);
            errorAlert.setNeutralEnabled(false);
            errorAlert.setTextPositiveBtn(getResources().getString(R.string.ok));
            CustomAlertDialog alertDialog = new CustomAlertDialog(this,errorAlert);
            alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    private void loadLibraries() {
        try {

            Call<List<ModelMediaLibrary>> call = apiService.getAllMediaLibraryList(authHeader);
            call.enqueue(new Callback<List<ModelMediaLibrary>>() {
                @Override
                public void onResponse(Call<List<ModelMediaLibrary>> call, Response<List<ModelMediaLibrary>> response) {
                    // The bar is hidden before any branch runs, so every response outcome clears
                    // it.
                    mProgressBar.setVisibility(View.GONE);

                    // Retrofit returns a null body for a non-2xx status, so server errors land in
                    // the same no-media branch as an empty list.
                    if (response != null && response.body() != null) {
                        libraries = response.body();
                        if (!libraries.isEmpty()) {
                            // loadLibraries runs only from onCreate, so this decoration is added
                            // once and dividers do not pile up.
                            dividerDecoration = new DividerItemDecoration(MediaLibraryListActivity.this, LinearLayoutManager.VERTICAL);
                            dividerDecoration.setDrawable(ContextCompat.getDrawable(MediaLibraryListActivity.this, R.drawable.divider));
                            LinearLayoutManager layoutManager = new LinearLayoutManager(MediaLibraryListActivity.this, LinearLayoutManager.VERTICAL, false);
                             libraryAdapter = new MediaLibraryAdapter2(MediaLibraryListActivity.this,response.body());

                            mRecyclerMediaList.setLayoutManager(layoutManager);
                            mRecyclerMediaList.addItemDecoration(dividerDecoration);
                            mRecyclerMediaList.setAdapter(libraryAdapter);

                            if (libraryAdapter != null) {
                                libraryAdapter.setOnMediaClickListener(new MediaLibraryAdapter2.OnMediaClickListener() {
                                    @Override
                                    public void onItemClick(ModelMediaLibrary modelMediaLibrary, int position) {
                                        Intent openAlbumIntent = new Intent(MediaLibraryListActivity.this, MediaLibraryImageActivity.class);
                                        // The next screen compares this id with the ids in its own
                                        // album list and falls back to the first album when none
                                        // match.
                                        openAlbumIntent.putExtra("ALBUM_ID", modelMediaLibrary.getId());
                                        startActivity(openAlbumIntent);
                                    }
                                });
                            }

                        } else {
                            mNoMedia.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mNoMedia.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<List<ModelMediaLibrary>> call, Throwable t) {
                    // A transport failure shows no dialog here, only the no-media text.
                    mProgressBar.setVisibility(View.GONE);
                    mNoMedia.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            // Covers errors thrown while building or enqueuing the call, such as a null
            // apiService; they are logged and the no-media text is shown.
            Logger.logError(e);
            mProgressBar.setVisibility(View.GONE);
            mNoMedia.setVisibility(View.VISIBLE);
        }
    }
}
