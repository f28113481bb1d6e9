/*
 * Lets a user set a new password after an OTP step. onCreate reads the user id, organization code
 * and OTP from the launching Intent; submit checks the network and the two password fields,
 * encrypts every value through HashUtils and hands the model to sendNewPassword. That method posts
 * it through Retrofit while a blocking progress dialog is shown. On success the login screen opens
 * and this one finishes; otherwise an error dialog or toast is shown.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelNewPassword;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.HashUtils;
import com.zennenor.ujjivan.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewPasswordActivity extends AppCompatActivity {

  @BindView(R.id.newPassword)
  AppCompatEditText newPassword;
  @BindView(R.id.reTypePassword)
  AppCompatEditText reTypePassword;

  private ProgressDialog progressDialog;
  private APIInterface apiInterface;
  private String userId;
  private String organizationCode;
  private String otp;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_password);
    ButterKnife.bind(this);

    if (AppConfig2.screenCaptureBlocked)
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
          WindowManager.LayoutParams.FLAG_SECURE);

    // The launching Intent must carry extras under "UserID", "OrgCode" and "OTP"; without an
    // extras bundle these calls throw.
    userId = getIntent().getExtras().getString("UserID");
    organizationCode = getIntent().getExtras().getString("OrgCode");
    otp = getIntent().getExtras().getString("OTP");
    // Built once here and reused by every sendNewPassword call.
    apiInterface = RetrofitClient.getClient().create(APIInterface.class);
  }

  /**
   * Checks connectivity before the fields; of the field checks only the first failing one (new
   * empty, confirm empty, mismatch) sets an error, and the request goes out only when all pass.
   */
  public void submit(View view) {
    // Both inputs are trimmed, so a whitespace-only entry counts as empty and " abc " matches
    // "abc".
    String npass = newPassword.getText().toString().trim();
    String rpass = reTypePassword.getText().toString().trim();
    if (!NetworkUtils.isNetworkAvailable(this)) {
      final CustomAlertDialog alertDialog;

      ModelAlertDialog model = new ModelAlertDialog();
      model.setSuccess(false);
      model.setInfo(false);
      model.setAlertTitle(getResources().getString(R.string.noConnection));
      model.setAlertMsg(getResources().getString(R.string.noInternet));
      model.setPositiveEnabled(true);
      model.setNegativeEnabled(false);
      model.setNeutralEnabled(false);
      model.setTextPositiveBtn(getResources().getString(R.string.ok));

      alertDialog = new CustomAlertDialog(NewPasswordActivity.this, model);
      // -2 is WRAP_CONTENT, so the dialog sizes to its content in both directions.
      alertDialog.getWindow().setLayout(-2, -2);
      alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

      alertDialog.setCancelable(true);
      alertDialog.setCanceledOnTouchOutside(true);
      alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
        @Override public void onPositiveClick() {
          alertDialog.dismiss();
        }
      });
      alertDialog.show();
    } else {
      if (TextUtils.isEmpty(npass)) {
        newPassword.setError(getResources().getString(R.string.enter_newPassword));
      } else if (TextUtils.isEmpty(rpass)) {
        reTypePassword.setError(getResources().getString(R.string.enter_confirmPassword));
      } else if (!rpass.equals(npass)) {
        reTypePassword.setError(getResources().getString(R.string.enter_confirmPassword_sameError));
      } else {
        ModelNewPassword modelNewPass = new ModelNewPassword();
        try {
          // Each value is trimmed, encrypted, then trimmed again; the date of birth is sent as an
          // empty string.
          modelNewPass.setUserID(HashUtils.encrypt(userId.trim()).trim());
          modelNewPass.setOrganizationCode(HashUtils.encrypt(organizationCode.trim()).trim());
          modelNewPass.setOtp(HashUtils.encrypt(otp.trim()).trim());
          modelNewPass.setNewPassword(HashUtils.encrypt(npass.trim()).trim());
          modelNewPass.setDob("");
          modelNewPass.setConfirmPassword(HashUtils.encrypt(rpass.trim()).trim());

        } catch (Exception ex) {
          ex.printStackTrace();
        }

        sendNewPassword(modelNewPass);
      }
    }
  }

  private void sendNewPassword(ModelNewPassword model) {
    // Cannot be cancelled by back or an outside touch, so the screen stays blocked until a
    // callback dismisses it.
    progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setCancelable(false);

    progressDialog.setMessage(getResources().getString(R.string.please_wait));
    progressDialog.show();

    Call<Boolean> call = apiInterface.createNewPassword(model);

    // Runs asynchronously; Retrofit on Android delivers these callbacks on the main thread, which
    // is why they can touch dialogs and start activities.
    call.enqueue(new Callback<Boolean>() {
      @Override public void onResponse(Call<Boolean> call, Response<Boolean> response) {
        // Dismissed before anything else so it goes away whichever branch follows.
        progressDialog.dismiss();
        final CustomAlertDialog alertDialog;
        try {
          // Success needs both HTTP 200 and a body of true: a 200 with false, or any other status,
          // shows the error dialog. A null body throws when unboxed and ends in the catch below,
          // which shows the server-error toast.
          if (response.code() == 200 && response.body()) {
            Intent i = new Intent(NewPasswordActivity.this, LoginActivity.class);
            startActivity(i);
            // Finishing removes this screen so going back from login does not return to the
            // password form.
            finish();
          } else {
            // Show Dialog
            ModelAlertDialog model = new ModelAlertDialog();
            model.setSuccess(false);
            model.setInfo(false);
            model.setAlertTitle(getResources().getString(R.string.errorTitle));
            model.setAlertMsg(getResources().getString(R.string.changePassFailedLast5));
            model.setPositiveEnabled(true);
            model.setNegativeEnabled(false);
            model.setNeutralEnabled(false);
            model.setTextPositiveBtn(getResources().getString(R.string.ok));

            alertDialog = new CustomAlertDialog(NewPasswordActivity.this, model);
            alertDialog.getWindow().setLayout(-2, -2);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
              @Override public void onPositiveClick() {
                alertDialog.dismiss();
              }
            });
            alertDialog.show();
          }
        } catch (Exception ex) {
          Toast.makeText(NewPasswordActivity.this, getResources().getString(R.string.server_error),
              Toast.LENGTH_SHORT).show();
        }
      }

      // Called when no HTTP response arrives or it cannot be converted; the user sees the same
      // message as when the server rejects the change.
      @Override public void onFailure(Call<Boolean> call, Throwable t) {
        progressDialog.dismiss();
        final CustomAlertDialog alertDialog;
        try {
          ModelAlertDialog model = new ModelAlertDialog();
          model.setSuccess(false);
          model.setInfo(false);
          model.setAlertTitle(getResources().getString(R.string.errorTitle));
          model.setAlertMsg(getResources().getString(R.string.changePassFailedLast5));
          model.setPositiveEnabled(true);
          model.setNegativeEnabled(false);
          model.setNeutralEnabled(false);
          model.setTextPositiveBtn(getResources().getString(R.string.ok));

          alertDialog = new CustomAlertDialog(NewPasswordActivity.this, model);
          alertDialog.getWindow().setLayout(-2, -2);
          alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

          alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override public void onPositiveClick() {
              alertDialog.dismiss();
            }
          });
          alertDialog.show();
        } catch (Exception e) {
          // Reached only if building or showing the error dialog itself fails.
          e.printStackTrace();
          Toast.makeText(NewPasswordActivity.this, getResources().getString(R.string.server_error),
              Toast.LENGTH_SHORT).show();
        }
      }
    });
  }
}
