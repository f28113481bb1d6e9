/*
 * Loads the signed-in user's profile picture and profile record in parallel: the picture through
 * Glide with the Authorization header and all caching off, and the record through getUserByID
 * keyed by UserSession.userId. When the record arrives, the name and designation are filled in and
 * FragmentMyProfile is placed in the container. The picture dialog opens only after that record
 * has loaded. The picker and permission results are passed into the dialog held in pictureDialog,
 * reaching its image view and camera button directly.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennenor.empoweredtls.dialog.ProfilePictureDialog;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.model.ModelProfileRequest;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.fragment.FragmentMyProfile;
import com.zennenor.ujjivan.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * My profile (the bottom bar's profile tab): the signed-in user's picture, name and designation
 * over FragmentMyProfile's cards. The picture changes through ProfilePictureDialog, whose picker
 * (request 101) and permission request (102) answer here.
 */
public class ActivityMyProfile extends ActivityBase {

    public APIInterface apiService;
    /** The picture picked for upload; null until one is picked. */
    public Bitmap selectedBitmap;
    /** The current profile picture, once loaded. */
    public Bitmap profileBitmap;
    /** The signed-in user's profile, once loaded. */
    public ModelProfile profile;

    CircleImageView mProfileImage;
    /**
     * The dialog most recently opened by showPictureDialog; results for requests 101 and 102 go
     * into it, and the reference stays set after the dialog closes.
     */
    ProfilePictureDialog pictureDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);

        if (AppConfig2.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        apiService = RetrofitClient.getClient().create(APIInterface.class);
        String authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        mProfileImage = findViewById(R.id.userProfileImage);
        mProfileImage.setOnClickListener(v -> showPictureDialog());
        findViewById(R.id.btnChangePicture).setOnClickListener(v -> showPictureDialog());

        // The URL is the Retrofit base URL plus a fixed relative path, so the base URL must end
        // with a slash. Both disk and memory caching are off, so every onCreate fetches the
        // picture from the server again instead of reusing an earlier copy.
        Glide.with(this).asBitmap()
                .load(new GlideUrl(RetrofitClient.getClient().baseUrl() + "api/v1/user/GetMyProfilePicture",
                        new LazyHeaders.Builder().addHeader("Authorization", authHeader).build()))
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        profileBitmap = resource;
                        mProfileImage.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

        ModelProfileRequest request = new ModelProfileRequest<>();
        request.setID(UserSession.userId);
        apiService.getUserByID(authHeader, request).enqueue(new Callback<ModelProfile>() {
            @Override
            public void onResponse(Call<ModelProfile> call, Response<ModelProfile> response) {
                // A missing body leaves profile null, which keeps the picture dialog from opening.
                // The isFinishing check stops a late reply from touching views or committing a
                // fragment on a closing activity.
                if (response.body() == null || isFinishing()) {
                    return;
                }
                profile = response.body();
                ((AppCompatTextView) findViewById(R.id.userName)).setText(profile.getUserName());
                ((AppCompatTextView) findViewById(R.id.designation)).setText(profile.getDesignation());
                // commitAllowingStateLoss lets the commit go through even if the reply arrives
                // after the activity's state was saved; the cost is that the fragment may be
                // missing after a restore.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, new FragmentMyProfile()).commitAllowingStateLoss();
            }

            @Override
            public void onFailure(Call<ModelProfile> call, Throwable t) {
                Logger.logError("MyProfile", String.valueOf(t));
            }
        });
    }

    private void showPictureDialog() {
        // Taps before the profile arrives, or after its request failed, are ignored because the
        // dialog is built from the profile.
        if (profile == null) {
            return;
        }
        // Drops a picture picked in an earlier dialog so it is not carried into the new one.
        selectedBitmap = null;
        pictureDialog = new ProfilePictureDialog(this, profile);
        pictureDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request 101 with an OK result, a content URI and an existing dialog is
        // handled. try-with-resources closes the stream. decodeStream returns null for data it
        // cannot decode, which leaves selectedBitmap null and clears the dialog's image.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null && data.getData() != null && pictureDialog != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                selectedBitmap = BitmapFactory.decodeStream(in);
                pictureDialog.mUserProfileImage.setImageBitmap(selectedBitmap);
            } catch (Exception e) {
                // A failure here is only logged; if opening the stream throws, selectedBitmap
                // keeps its previous value.
                Logger.logException(e);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted: the picture dialog's camera button goes on to the picker.
        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && pictureDialog != null && pictureDialog.isShowing()) {
            // Only the first grant result is checked, so when several permissions were requested
            // together, the others do not affect this.
            pictureDialog.mBtnCamera.performClick();
        }
    }
}
