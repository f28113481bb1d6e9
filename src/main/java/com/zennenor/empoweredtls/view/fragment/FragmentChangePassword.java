/*
 * Lets the signed-in user change their password. The save button runs save, which checks
 * connectivity and the three inputs. It then encrypts all three values with HashUtils and sends
 * them through the Retrofit changePassword call, with the session token as the authorization
 * header. On a 200 response whose body is true it opens the dashboard and finishes the current
 * activity; any other outcome shows an error alert through showAlert. The button stays disabled
 * while the request is in flight.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelChangePassword;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.HashUtils;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.UjjivanDashboardActivity;
import com.zennenor.ujjivan.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentChangePassword extends Fragment {
    @BindView(R.id.retypePassword)
    AppCompatEditText mRetypePassword;
    @BindView(R.id.newPassword)
    AppCompatEditText mNewPassword;
    @BindView(R.id.oldPassword)
    AppCompatEditText mOldPassword;
    @BindView(R.id.saveButton)
    AppCompatButton mSaveButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_change_password, container, false);
        ButterKnife.bind(this, rootView);
        mSaveButton.setOnClickListener(v -> save());
        return rootView;
    }

    /**
     * Only the first failing check gets an error: empty old password, empty new password, empty
     * retype, or a mismatch (compared after trimming).
     */
    private void save() {
        String opass = mOldPassword.getText().toString().trim();
        String npass = mNewPassword.getText().toString().trim();
        String rpass = mRetypePassword.getText().toString().trim();
        // Connectivity is checked before any field, so an offline user sees the alert even with
        // empty inputs, and no field error is set.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showAlert(getString(R.string.noConnection), getString(R.string.noInternet));
        } else if (TextUtils.isEmpty(opass)) {
            mOldPassword.setError(getString(R.string.enter_oldPassword));
        } else if (TextUtils.isEmpty(npass)) {
            mNewPassword.setError(getString(R.string.enter_newPassword));
        } else if (TextUtils.isEmpty(rpass)) {
            mRetypePassword.setError(getString(R.string.enter_confirmPassword));
        } else if (!rpass.equals(npass)) {
            mRetypePassword.setError(getString(R.string.enter_confirmPassword_sameError));
        } else {
            ModelChangePassword model = new ModelChangePassword();
            model.setOldPassword(HashUtils.encrypt(opass));
            model.setNewPassword(HashUtils.encrypt(npass));
            model.setConfirmPassword(HashUtils.encrypt(rpass));
            // Built from the login response held in UserSession, which must already be set; a
            // token type "Bearer" with token "abc" gives "Bearer abc".
            String auth = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            // Disabled before enqueue so repeated taps cannot send duplicate requests; both
            // callbacks re-enable it.
            mSaveButton.setEnabled(false);
            RetrofitClient.getClient().create(APIInterface.class).changePassword(auth, model).enqueue(new Callback<Boolean>() {
                @Override
                public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                    // The callback can arrive after the fragment is detached. Returning early
                    // avoids touching views or calling getString without a context, and leaves the
                    // button disabled on that view.
                    if (getActivity() == null) {
                        return;
                    }
                    mSaveButton.setEnabled(true);
                    // Success needs both status 200 and a body of exactly true; a 200 with false
                    // or an empty body counts as failure.
                    if (response.code() == 200 && Boolean.TRUE.equals(response.body())) {
                        Toast.makeText(getContext(), getString(R.string.passwordChanged), Toast.LENGTH_SHORT).show();
                        // Finishing the host activity takes this screen out of the task, so Back
                        // from the dashboard does not return here.
                        startActivity(new Intent(getActivity(), UjjivanDashboardActivity.class));
                        getActivity().finish();
                    } else {
                        showAlert(getString(R.string.errorTitle), getString(R.string.changePassFailedLast5));
                    }
                }

                @Override
                public void onFailure(Call<Boolean> call, Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    mSaveButton.setEnabled(true);
                    // Network or conversion failures show the same message as a rejected change.
                    showAlert(getString(R.string.errorTitle), getString(R.string.changePassFailedLast5));
                }
            });
        }
    }

    /**
     * Shows a non-success, non-info alert whose only OK button just dismisses it. Both the offline
     * case and server errors go through here.
     */
    private void showAlert(String title, String message) {
        ModelAlertDialog model = new ModelAlertDialog();
        model.setSuccess(false);
        model.setInfo(false);
        model.setAlertTitle(title);
        model.setAlertMsg(message);
        model.setPositiveEnabled(true);
        model.setNegativeEnabled(false);
        model.setNeutralEnabled(false);
        model.setTextPositiveBtn(getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(getContext(), model);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
