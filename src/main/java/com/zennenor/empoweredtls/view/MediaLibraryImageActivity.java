/*
 * Shows the items of one media album. It fetches the album list, fills a spinner with it and
 * preselects the album passed in the "ALBUM_ID" extra, then fetches that album's items into a
 * swipeable pager and a horizontal thumbnail strip. onCreate builds the auth header and Retrofit
 * service that both loaders share, and calls loadAlbums only when a network is reported. Album
 * loading ends by calling loadMediaImages, and each spinner selection calls it again after
 * updating the shared albumId field. Tapping a thumbnail moves the pager to the same position, and
 * tapping a video or audio item starts a player screen with its online path.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.MediaLibraryAdapter;
import com.zennenor.empoweredtls.adapter.MediaPagerAdapter;
import com.zennenor.empoweredtls.adapter.MediaSpinnerAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelMediaLibrary;
import com.zennenor.empoweredtls.model.ModelMediaLibraryImage;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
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

public class MediaLibraryImageActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.albumSpinner)
    Spinner mAlbumSpinner;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.recycleImageGridList)
    RecyclerView mRecycleImageGridList;
    @BindView(R.id.no_content)
    AppCompatTextView textNoContent;

    /**
     * Holds the current album's items. Each image response replaces the list, and both the pager
     * and the thumbnail strip are built from it, so their positions refer to the same item.
     */
    private List<ModelMediaLibraryImage> images = new ArrayList<>();
    /**
     * Spinner positions index straight into this list, in server order, so it must keep that order
     * while the spinner adapter uses it.
     */
    private List<ModelMediaLibrary> albums = new ArrayList<>();
    private ArrayList<String> albumNames = new ArrayList<>();
    /**
     * loadMediaImages reads this field when it builds its request, so it must be set before each
     * call.
     */
    int albumId;
    /**
     * Made of the token type, a space and the access token; for example "Bearer" and "abc" give
     * "Bearer abc".
     */
    private String authHeader;
    private APIInterface apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_library_image);
        ButterKnife.bind(this);
        // When screen capture is blocked in the config, FLAG_SECURE keeps this window out of
        // screenshots and out of non-secure displays.
        if (AppConfig2.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // Any failure while configuring the back arrow is logged and does not stop setup.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }catch (Exception e){
            Logger.logError(e);
        }


        // If the session has no login response, the exception is caught here and apiService stays
        // null. loadAlbums then fails inside its own try and shows the server-error dialog.
        try {
            authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

            apiService = RetrofitClient.getClient().create(APIInterface.class);
        }catch (Exception e){

        }


        // Albums are requested only when a network is reported. Otherwise a dialog appears, and
        // its OK button also finishes the activity, so the user returns to the previous screen
        // instead of an empty one.
        if(NetworkUtils.isNetworkAvailable(this)){
            loadAlbums();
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
            // Back or a tap outside closes only the dialog and leaves the activity open; only OK
            // finishes it.
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    finish();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Fetches the album list asynchronously. Retrofit on Android delivers the callbacks on the
     * main thread, so they update views directly. The outer catch covers only errors thrown while
     * building or enqueuing the call, not those inside the callbacks, which run later.
     */
    private void loadAlbums() {
        try {

            Call<List<ModelMediaLibrary>> call = apiService.getAllMediaLibraryList(authHeader);
            call.enqueue(new Callback<List<ModelMediaLibrary>>() {
                @Override
                public void onResponse(Call<List<ModelMediaLibrary>> call, Response<List<ModelMediaLibrary>> response) {
                    try {
                            // Only a 200 status with at least one album goes on. Any other status
                            // or an empty list shows the no-content text. The progress bar is left
                            // for loadMediaImages' callbacks to hide.
                            if (response.code() == 200 && response.body().size() > 0) {
                                textNoContent.setVisibility(View.GONE);
                                albums = response.body();
                                for (int i = 0; i < albums.size(); i++) {
                                    albumNames.add(albums.get(i).getAlbumName());
                                }
                                // Preselects the album tapped in the list ("ALBUM_ID"), or the
                                // first one, so its images load without waiting for a spinner
                                // selection.
                                int selected = 0;
                                // With ids [5, 9, 12] and ALBUM_ID 9, selected becomes 1 and
                                // albumId 9. With no extra, the default is the first id, 5, so
                                // selected is 0. An id not in the list also leaves it at 0. If ids
                                // repeat, the last match wins.
                                for (int i = 0; i < albums.size(); i++) {
                                    if (albums.get(i).getId() == getIntent().getIntExtra("ALBUM_ID", albums.get(0).getId()))
                                        selected = i;
                                }
                                albumId = albums.get(selected).getId();
                                MediaSpinnerAdapter adapterPackage = new MediaSpinnerAdapter(albums, MediaLibraryImageActivity.this);
                                mAlbumSpinner.setAdapter(adapterPackage);
                                // The listener is attached after this call, and the preselected
                                // album's images are loaded by the explicit loadMediaImages call
                                // below.
                                mAlbumSpinner.setSelection(selected);
                                mAlbumSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                        // A real selection shows the progress bar, switches
                                        // albumId and reloads. A negative position falls back to
                                        // the first album without showing the bar.
                                        if (position >= 0) {
                                            mProgressBar.setVisibility(View.VISIBLE);
                                            albumId = albums.get(position).getId();
                                        } else {
                                            albumId = albums.get(0).getId();
                                        }
                                        loadMediaImages();
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });
                                // Loads the preselected album's items right away, using the
                                // albumId set above.
                                loadMediaImages();
                            } else {
                                textNoContent.setVisibility(View.VISIBLE);
                            }
                    } catch (Exception e) {
                        // Any exception thrown while filling the views is printed, and the screen
                        // keeps whatever it showed before.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<List<ModelMediaLibrary>> call, Throwable t) {
                    // On a transport failure the bar is hidden and a server-error dialog opens.
                    // Its OK only dismisses it, so the activity stays open.
                    mProgressBar.setVisibility(View.GONE);
                    try{
                        ModelAlertDialog errorAlert = new ModelAlertDialog();
                        errorAlert.setSuccess(false);
                        errorAlert.setInfo(false);
                        errorAlert.setAlertTitle(getResources().getString(R.string.errorTitle));
                        errorAlert.setAlertMsg(getResources().getString(R.string.server_error));
                        errorAlert.setPositiveEnabled(true);
                        errorAlert.setNegativeEnabled(false);
                        errorAlert.setNeutralEnabled(false);
                        errorAlert.setTextPositiveBtn(getResources().getString(R.string.ok));
                        CustomAlertDialog alertDialog = new CustomAlertDialog(MediaLibraryImageActivity.this,errorAlert);
                        alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {

                            @Override
                            public void onPositiveClick() {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Reached when the call cannot be built or enqueued, for example when apiService is
            // null. The error is logged, the bar is hidden and the same server-error dialog is
            // shown.
            Logger.logError(e);
            mProgressBar.setVisibility(View.GONE);
            ModelAlertDialog errorAlert = new ModelAlertDialog();
            errorAlert.setSuccess(false);
            errorAlert.setInfo(false);
            errorAlert.setAlertTitle(getResources().getString(R.string.errorTitle));
            errorAlert.setAlertMsg(getResources().getString(R.string.server_error));
            errorAlert.setPositiveEnabled(true);
            errorAlert.setNegativeEnabled(false);
            errorAlert.setNeutralEnabled(false);
            errorAlert.setTextPositiveBtn(getResources().getString(R.string.ok));
            CustomAlertDialog alertDialog = new CustomAlertDialog(MediaLibraryImageActivity.this,errorAlert);
            alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {

                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Requests the items of the album in albumId. Each response builds new pager and thumbnail
     * adapters from one list, so the view starts over at the first item for every album change.
     */
    private void loadMediaImages() {
        try {

            Call<List<ModelMediaLibraryImage>> call = apiService.getMediaImageList(authHeader, albumId);
            call.enqueue(new Callback<List<ModelMediaLibraryImage>>() {
                @Override
                public void onResponse(Call<List<ModelMediaLibraryImage>> call, Response<List<ModelMediaLibraryImage>> response) {
                    // The bar is hidden before any adapter work, so it clears even if that work
                    // throws.
                    mProgressBar.setVisibility(View.GONE);
                    // For a non-2xx status Retrofit gives a null body. Whatever the following
                    // steps then throw is caught below and printed.
                    if (response != null) {
                        try {
                            images = response.body();

                            MediaPagerAdapter adapter = new MediaPagerAdapter(MediaLibraryImageActivity.this, images);
                            adapter.setMediaListener(new MediaPagerAdapter.MediaActionListener() {
                                @Override
                                public void onVideoClick(ModelMediaLibraryImage media) {
                                    try {
                                        Intent videoOpenerIntent = new Intent(MediaLibraryImageActivity.this, VideoOpenerActivity.class);
                                        // With CLEAR_TOP, if a VideoOpenerActivity is already in
                                        // the task, the activities above it are closed instead of
                                        // another copy being stacked on top.
                                        videoOpenerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        // The path is the base URL, then the secure path when
                                        // useSecureUrl is set, then the item's file path and a
                                        // trailing "/". With base "B/", secure path "s/" and file
                                        // "v1", that gives "B/s/v1/", or "B/v1/" without the
                                        // secure path.
                                        videoOpenerIntent.putExtra("OnLinePath", UserSession.useSecureUrl ? RetrofitClient.baseUrl + RetrofitClient.securePath + media.getFilePath() + "/" : RetrofitClient.baseUrl + media.getFilePath() + "/");
                                        videoOpenerIntent.putExtra("Type", "video");
                                        videoOpenerIntent.putExtra("IsOnline", true);
                                        startActivity(videoOpenerIntent);
                                    } catch (Exception e) {
                                        Logger.logError(e);
                                    }
                                }

                                @Override
                                public void onAudioClick(ModelMediaLibraryImage media) {
                                    try {
                                        // Audio opens OpenMediaActivity without extra flags, so it
                                        // is stacked on top of this screen.
                                        Intent openMediaIntent = new Intent(MediaLibraryImageActivity.this, OpenMediaActivity.class);
                                        openMediaIntent.putExtra("Type", "audio");
                                        openMediaIntent.putExtra("IsOnline", true);
                                        openMediaIntent.putExtra("OnLinePath", UserSession.useSecureUrl ? RetrofitClient.baseUrl + RetrofitClient.securePath + media.getFilePath() + "/" : RetrofitClient.baseUrl + media.getFilePath() + "/");
                                        startActivity(openMediaIntent);
                                    } catch (Exception e) {
                                        Logger.logError(e);
                                    }
                                }
                            });
                            mPager.setAdapter(adapter);
                            int offset = images.size();
                            // Thumbnails scroll horizontally, in the same order as the pager
                            // pages.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(MediaLibraryImageActivity.this, LinearLayoutManager.HORIZONTAL, false);
                            MediaLibraryAdapter imageGridAdapter = new MediaLibraryAdapter(images, MediaLibraryImageActivity.this);

                            mRecycleImageGridList.setLayoutManager(layoutManager);
                            mRecycleImageGridList.setAdapter(imageGridAdapter);

                            // Pager and strip share the images list, so a thumbnail's position is
                            // also its page index.
                            imageGridAdapter.setOnImageClickListener(new MediaLibraryAdapter.OnImageClickListener() {
                                @Override
                                public void onItemClick(ModelMediaLibraryImage mediaLibraryImage, int position) {
                                    mPager.setCurrentItem(position);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<ModelMediaLibraryImage>> call, Throwable t) {
                    // On a transport failure the bar is hidden and a dismiss-only server-error
                    // dialog is shown; the current pager content stays.
                    mProgressBar.setVisibility(View.GONE);
                    try{
                        ModelAlertDialog errorAlert = new ModelAlertDialog();
                        errorAlert.setSuccess(false);
                        errorAlert.setInfo(false);
                        errorAlert.setAlertTitle(getResources().getString(R.string.errorTitle));
                        errorAlert.setAlertMsg(getResources().getString(R.string.server_error));
                        errorAlert.setPositiveEnabled(true);
                        errorAlert.setNegativeEnabled(false);
                        errorAlert.setNeutralEnabled(false);
                        errorAlert.setTextPositiveBtn(getResources().getString(R.string.ok));
                        CustomAlertDialog alertDialog = new CustomAlertDialog(MediaLibraryImageActivity.this,errorAlert);
                        alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {

                            @Override
                            public void onPositiveClick() {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Reached when the image call cannot be built or enqueued. The same server-error
            // dialog is shown.
            ModelAlertDialog errorAlert = new ModelAlertDialog();
            errorAlert.setSuccess(false);
            errorAlert.setInfo(false);
            errorAlert.setAlertTitle(getResources().getString(R.string.errorTitle));
            errorAlert.setAlertMsg(getResources().getString(R.string.server_error));
            errorAlert.setPositiveEnabled(true);
            errorAlert.setNegativeEnabled(false);
            errorAlert.setNeutralEnabled(false);
            errorAlert.setTextPositiveBtn(getResources().getString(R.string.ok));
            CustomAlertDialog alertDialog = new CustomAlertDialog(MediaLibraryImageActivity.this,errorAlert);
            alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {

                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }
}
