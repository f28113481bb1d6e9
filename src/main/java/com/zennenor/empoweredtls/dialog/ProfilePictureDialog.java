/*
 * Shows the user's current profile picture and uploads a newly chosen one. The gallery pick and
 * the permission request go through ActivityMyProfile with request codes 101 and 102. The image to
 * upload is read from that activity's selectedBitmap, and profileBitmap is the picture to fall
 * back to. Upload sends selectedBitmap as a base64 data URI through the activity's API service,
 * swapping the progress bar and button while the call runs. On any failure it clears the selection
 * and restores the old picture.
 */
package com.zennenor.empoweredtls.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelPictureUpload;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.zennenor.ujjivan.R;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfilePictureDialog extends Dialog {

  @BindView(R.id.btnCamera)
  public LinearLayout mBtnCamera;
  @BindView(R.id.userProfileImage)
  public CircleImageView mUserProfileImage;
  @BindView(R.id.btnClose)
  LinearLayout btnClose;
  @BindView(R.id.btnUpload)
  AppCompatButton mBtnUpload;
  @BindView(R.id.progressUpload)
  public ProgressBar mProgressUpload;
  APIInterface apiService;
  String authHeader;
  private ModelProfile profile;
  private ActivityMyProfile activity;

  /**
   * The activity supplies the API service and bitmaps used later, and userProfile supplies the
   * user id sent with the upload.
   */
  public ProfilePictureDialog(ActivityMyProfile activity, ModelProfile userProfile) {
    super(activity);
    this.activity = activity;
    this.profile = userProfile;
  }

  private void uploadPicture(ModelPictureUpload upload) {

    com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
    builder.setLenient();
    builder.create();

    // Needs authHeader, so onCreate must already have run. The call goes through the activity's
    // service.
    Call<ResponseBody> call = activity.apiService.uploadProfilePicture(authHeader, upload);
    call.enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
          // Progress and button are restored first, so every outcome ends with the button visible
          // again.
          mProgressUpload.setVisibility(View.GONE);
          mBtnUpload.setVisibility(View.VISIBLE);

          // Success requires a body and raw().code() equal to 200. Anything else takes the failure
          // branch.
          if (response.body() != null && response.raw().code() == 200) {
            dismiss();
            Toast.makeText(activity, activity.getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT).show();
            Toast.makeText(activity, activity.getResources().getString(R.string.upload_profile_login), Toast.LENGTH_LONG).show();
          } else {
            // Clearing selectedBitmap means the next Upload tap shows the select-picture prompt
            // until a new image is chosen.
            activity.selectedBitmap = null;
            mUserProfileImage.setImageBitmap(activity.profileBitmap);
            Toast.makeText(activity, activity.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
          // An exception while handling the response falls back to the same reset as a rejected
          // upload.
          e.printStackTrace();
           mProgressUpload.setVisibility(View.GONE);
          mBtnUpload.setVisibility(View.VISIBLE);

          activity.selectedBitmap = null;
          mUserProfileImage.setImageBitmap(activity.profileBitmap);
          Toast.makeText(activity, activity.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A call that never got a response gets the same reset, and its own try only prints an
        // exception.
        try {
          mProgressUpload.setVisibility(View.GONE);
          mBtnUpload.setVisibility(View.VISIBLE);

          activity.selectedBitmap = null;
          mUserProfileImage.setImageBitmap(activity.profileBitmap);
          Toast.makeText(activity, activity.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.profile_picture_dialog);
    ButterKnife.bind(this);

    // authHeader is "<token type> <access token>", e.g. "Bearer abc123". UserSession.loginResponse
    // must be set before onCreate runs.
    apiService = RetrofitClient.getClient().create(APIInterface.class);
    authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

    btnClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });

    mBtnUpload.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        try {
          // With no chosen image nothing is sent, and the user is prompted instead.
          if (activity.selectedBitmap != null) {

            mProgressUpload.setVisibility(View.VISIBLE);
            mBtnUpload.setVisibility(View.GONE);

            ModelPictureUpload upload = new ModelPictureUpload();
            // The server receives this prefix followed by whatever DateUtils.toBase64 returns, and
            // the organisation code goes in the customer name field.
            upload.setBase64String("data:image/png;base64," + DateUtils.toBase64(activity.selectedBitmap));
            upload.setCustomerName(UserSession.orgCode);
            upload.setUserId(profile.getUserId());
            uploadPicture(upload);
          } else {
            mProgressUpload.setVisibility(View.GONE);
            mBtnUpload.setVisibility(View.VISIBLE);

            Toast.makeText(activity, activity.getResources().getString(R.string.selectProfilePic), Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
          Logger.logException(e);
        }
      }
    });

    // If the activity has no picture yet, the layout's own image stays.
    if (activity.profileBitmap != null) {
      mUserProfileImage.setImageBitmap(activity.profileBitmap);
    }

    mBtnCamera.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Without read access, this tap only requests it under code 102 and does not open the
        // chooser. The answer goes to the activity's permission callback.
        int permissionStatus = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
          ActivityCompat.requestPermissions(activity, new String[]{
              Manifest.permission.READ_EXTERNAL_STORAGE
          }, 102);
        } else {
          Intent intent = new Intent();
          intent.setType("image/*");
          intent.setAction(Intent.ACTION_GET_CONTENT);
          // The picked image is delivered to the activity's onActivityResult under code 101, not
          // to this dialog.
          activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.selectProfile)), 101);
        }
      }
    });

  }
}
