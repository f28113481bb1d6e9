/*
 * Checks the typed fields, then signs in through a chain of asynchronous calls, each started from
 * the previous callback: the on-premise flag picks how the password is encoded, the token call
 * fills UserSession, and then organisation details, a token check and the terms/password flags run
 * in turn. Any failure along the chain goes to loginFailed, which clears the session token,
 * dismisses the progress dialog and shows an alert. The blob-storage status call starts beside the
 * chain after the token and only sets a session flag. Forgot-password takes its own path: it
 * requests a one-time password and passes what the user types to NewPasswordActivity.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zennenor.empoweredtls.database.EmployeeLoginDbHelper;
import com.zennenor.empoweredtls.dialog.AdminSettingsDialog;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.EmployeeLogin;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelBlobStorageStatus;
import com.zennenor.empoweredtls.model.ModelIsTermsAndPassword;
import com.zennenor.empoweredtls.model.ModelLoginResponse;
import com.zennenor.empoweredtls.model.ModelOnPremiseFlag;
import com.zennenor.empoweredtls.model.ModelOrganizationDetails;
import com.zennenor.empoweredtls.model.ModelVersionHistory;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.HashUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in with user id, password and organisation code, as a normal or an ADFS (SAML) user. After
 * the token it checks the organisation, the token and the terms/password flags, as WelcomeActivity
 * does for a stored login, and opens the screen they call for.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * All bound views are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.inputUserID)
    AppCompatEditText mUserID;
    @BindView(R.id.inputPassword)
    TextInputEditText mPassword;
    @BindView(R.id.inputOrg)
    AppCompatEditText mOrgID;
    @BindView(R.id.btnLogin)
    AppCompatButton mBtnLogin;
    @BindView(R.id.versionCode)
    AppCompatTextView mVersionCode;
    @BindView(R.id.versionName)
    AppCompatTextView mVersionName;
    @BindView(R.id.logo_empowered)
    AppCompatImageView logo_empowered;
    @BindView(R.id.rememberMe)
    AppCompatCheckBox mRememberMe;
    @BindView(R.id.inputLayoutPassword)
    TextInputLayout passwordLayout;
    @BindView(R.id.inputOrgLayout)
    LinearLayout orgCodeLayout;
    @BindView(R.id.viewOrgID)
    View viewOrgID;
    @BindView(R.id.forgotPassword)
    AppCompatTextView forgotPassword;
    @BindView(R.id.actionSignUp)
    AppCompatButton signUpWithADFS;

    APIInterface apiInterface;
    /**
     * Holds the remembered login; performLogin replaces its contents when remember-me is ticked.
     */
    EmployeeLoginDbHelper sessionStore;
    /**
     * Null when no release details came with the intent; the version labels are then left as laid
     * out.
     */
    ModelVersionHistory versionHistory;
    private ProgressDialog progressDialog;
    /**
     * 0 for the normal button and 1 for ADFS; set by signIn before the chain starts, because later
     * callbacks such as performLogin and checkTermsAndPassword read it.
     */
    private int isSaml = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        if (AppConfig2.screenCaptureBlocked) {
            // FLAG_SECURE keeps this window out of screenshots and screen recordings while the
            // config flag is on.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        apiInterface = RetrofitClient.getClient().create(APIInterface.class);
        sessionStore = new EmployeeLoginDbHelper(this);

        // The latest release, as WelcomeActivity fetched it. Absent when that fetch failed.
        versionHistory = (ModelVersionHistory) getIntent().getSerializableExtra("ModelVersionHistory");
        if (versionHistory != null) {
            mVersionCode.setText(getString(R.string.version_code, versionHistory.getVersionCode()));
            mVersionName.setText(getString(R.string.version_name, versionHistory.getVersionName()));
        }

        // The two buttons share one flow and differ only in the SAML value they pass.
        mBtnLogin.setOnClickListener(v -> signIn(0));
        signUpWithADFS.setOnClickListener(v -> signIn(1));
        forgotPassword.setOnClickListener(v -> requestOtp());
        // The admin settings (server environment, screen capture) open from a long press on the logo.
        logo_empowered.setOnLongClickListener(v -> {
            new AdminSettingsDialog(this).show();
            return true;
        });
    }

    /**
     * isSaml is 1 for the ADFS button. Each empty field gets its error and nothing is sent.
     */
    private void signIn(int isSaml) {
        String userId = mUserID.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        String orgCode = mOrgID.getText().toString().trim();
        // The checks run in order and stop at the first problem: no network, then user id, then
        // password, then org code.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showAlert(getString(R.string.noConnection), getString(R.string.noInternet));
        } else if (TextUtils.isEmpty(userId)) {
            mUserID.setError(getString(R.string.enter_userId));
        } else if (TextUtils.isEmpty(password)) {
            mPassword.setError(getString(R.string.enter_password));
        } else if (TextUtils.isEmpty(orgCode)) {
            mOrgID.setError(getString(R.string.enter_orgCode));
        } else {
            // Stored before the first request so every later callback sees the button that was
            // pressed.
            this.isSaml = isSaml;
            EmployeeLogin employeeLogin = new EmployeeLogin();
            employeeLogin.setUser_id(userId);
            employeeLogin.setPassword(password);
            employeeLogin.setOrg_code(orgCode);
            // The ANDROID_ID is sent in the device-id field.
            employeeLogin.setImei_no(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            employeeLogin.setGrant_type("password");
            employeeLogin.setIsLoggedin_web(0);
            employeeLogin.setSAML(isSaml);

            // Not cancelable; it stays up through the whole chain until checkTermsAndPassword or
            // loginFailed dismisses it.
            progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
            loginWithOnPremiseCheck(employeeLogin);
        }
    }

    /**
     * The password goes out as WelcomeActivity sends it: salt and password, encrypted, for an
     * on-premise organisation; otherwise the encrypted SHA-512 hex.
     */
    private void loginWithOnPremiseCheck(EmployeeLogin employeeLogin) {
        // The typed password stays in employeeLogin; only the encoded form built here is ever
        // sent.
        final String password = employeeLogin.getPassword();
        apiInterface.getOnPremiseFlag(employeeLogin.getOrg_code()).enqueue(new Callback<ModelOnPremiseFlag>() {
            @Override
            public void onResponse(Call<ModelOnPremiseFlag> call, Response<ModelOnPremiseFlag> response) {
                try {
                    // Only a 200 with a body whose flag is true takes the salted path; any other
                    // reply, or an exception while building the salted form, falls back to the
                    // hashed form.
                    if (response.code() == 200 && response.body() != null && response.body().isOnPremise()) {
                        performLogin(employeeLogin, HashUtils.encrypt(HashUtils.getSalt(employeeLogin.getUser_id()) + password).trim());
                    } else {
                        performLogin(employeeLogin, HashUtils.encrypt(WelcomeActivity.hashPassword(password)));
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    performLogin(employeeLogin, HashUtils.encrypt(WelcomeActivity.hashPassword(password)));
                }
            }

            @Override
            public void onFailure(Call<ModelOnPremiseFlag> call, Throwable t) {
                // A network failure on the flag ends the attempt instead of falling back to the
                // hashed form.
                loginFailed(getString(R.string.server_error));
            }
        });
    }

    /**
     * On 200 the token is kept in UserSession and, with remember-me ticked, the login (its typed
     * password) is stored for the next start together with the SAML choice.
     */
    private void performLogin(EmployeeLogin employeeLogin, String sentPassword) {
        apiInterface.getLoginToken(employeeLogin.getUser_id(), sentPassword, employeeLogin.getOrg_code(),
                employeeLogin.getGrant_type(), employeeLogin.getImei_no(), employeeLogin.getIsLoggedin_web(),
                isSaml, "").enqueue(new Callback<ModelLoginResponse>() {
            @Override
            public void onResponse(Call<ModelLoginResponse> call, Response<ModelLoginResponse> response) {
                // Cleared first so a failed attempt leaves no token behind from an earlier try.
                UserSession.loginResponse = null;
                if (response.raw().code() == 200 && response.body() != null) {
                    ModelLoginResponse resBody = response.body();
                    // The HTTP status is copied into the body kept in the session.
                    resBody.setStatusCode(response.raw().code());
                    UserSession.loginResponse = resBody;
                    UserSession.userDetails = resBody.getUserDetails();
                    UserSession.orgCode = employeeLogin.getOrg_code();
                    UserSession.userId = employeeLogin.getUser_id();
                    if (mRememberMe.isChecked()) {
                        // deleteAll before insert keeps at most one stored login.
                        sessionStore.deleteAll();
                        sessionStore.insertLogin(employeeLogin);
                        SharedPreferences samlPreferences = getSharedPreferences("isSAML", Context.MODE_PRIVATE);
                        // commit writes synchronously, so the choice is saved before the screen
                        // moves on.
                        samlPreferences.edit().putInt("isSAML", isSaml).commit();
                    }
                    // Both calls start together; the blob status never holds up or fails the
                    // login.
                    loadOrganizationDetails();
                    fetchBlobStorageStatus();
                } else {
                    loginFailed(getString(R.string.invalidCredentials));
                }
            }

            @Override
            public void onFailure(Call<ModelLoginResponse> call, Throwable t) {
                loginFailed(getString(R.string.server_error));
            }
        });
    }

    /**
     * Valid only after performLogin has stored a token; every later call in the chain uses it.
     */
    private String authHeader() {
        return UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
    }

    private void loadOrganizationDetails() {
        apiInterface.getOrganizationDetail(authHeader()).enqueue(new Callback<ModelOrganizationDetails>() {
            @Override
            public void onResponse(Call<ModelOrganizationDetails> call, Response<ModelOrganizationDetails> response) {
                if (response.code() == 200 && response.body() != null) {
                    UserSession.subOrgValue = response.body().getSubOrgValue();
                    // The server's customer code replaces the org code the user typed.
                    UserSession.orgCode = response.body().getCustomerCode();
                    try {
                        UserSession.databaseName = DateUtils.getDatabaseName(UserSession.orgCode, UserSession.subOrgValue);
                    } catch (Exception e) {
                        // If building the name throws, "ent" stands in for the org code.
                        UserSession.databaseName = DateUtils.getDatabaseName("ent", UserSession.subOrgValue);
                    }
                    verifyUserToken();
                } else {
                    loginFailed(getString(R.string.loadFailed));
                }
            }

            @Override
            public void onFailure(Call<ModelOrganizationDetails> call, Throwable t) {
                loginFailed(getString(R.string.loadFailed));
            }
        });
    }

    private void verifyUserToken() {
        apiInterface.checkUserToken(authHeader()).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                // Only the status matters; the Integer body is never read.
                if (response.code() == 200) {
                    checkTermsAndPassword();
                } else {
                    loginFailed(getString(R.string.loadFailed));
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                loginFailed(getString(R.string.loadFailed));
            }
        });
    }

    /**
     * Terms first, then a password change for non-SAML users, then the dashboard.
     */
    private void checkTermsAndPassword() {
        apiInterface.getTermsConditionPasswordFlag(authHeader()).enqueue(new Callback<ModelIsTermsAndPassword>() {
            @Override
            public void onResponse(Call<ModelIsTermsAndPassword> call, Response<ModelIsTermsAndPassword> response) {
                // A missing body fails the login even on a 200; loginFailed then dismisses the
                // dialog.
                if (response.body() == null) {
                    loginFailed(getString(R.string.loadFailed));
                    return;
                }
                progressDialog.dismiss();
                Intent intent;
                // Terms come first and carry the password flag along; a non-SAML user who has not
                // changed the password goes to the change screen; an ADFS user with terms accepted
                // goes straight to the dashboard, even with the flag false.
                if (!response.body().isTermsConditionsAccepted()) {
                    intent = new Intent(LoginActivity.this, TermsConditionActivity.class);
                    intent.putExtra("isPasswordModified", response.body().isPasswordModified());
                } else if (isSaml == 0 && !response.body().isPasswordModified()) {
                    intent = new Intent(LoginActivity.this, ChangePasswordActivity.class);
                } else {
                    // Cleared only on the dashboard branch; the terms and password screens leave
                    // it as it was.
                    AppConfig2.dashboardLoaded = false;
                    intent = new Intent(LoginActivity.this, UjjivanDashboardActivity.class);
                }
                startActivity(intent);
                // finish takes the login screen off the back stack, so back from the next screen
                // does not return here.
                finish();
            }

            @Override
            public void onFailure(Call<ModelIsTermsAndPassword> call, Throwable t) {
                loginFailed(getString(R.string.loadFailed));
            }
        });
    }

    private void fetchBlobStorageStatus() {
        apiInterface.getBlobStorageStatus(authHeader()).enqueue(new Callback<ModelBlobStorageStatus>() {
            @Override
            public void onResponse(Call<ModelBlobStorageStatus> call, Response<ModelBlobStorageStatus> response) {
                if (response.code() == 200 && response.body() != null && response.body().getStorageStatus() != null) {
                    // matches needs the whole string to equal the pattern, so only exactly "No"
                    // disables storage; "no" or "No " count as enabled. A failed call or a missing
                    // status leaves the earlier value.
                    UserSession.blobStorageEnabled = !response.body().getStorageStatus().matches("No");
                }
            }

            @Override
            public void onFailure(Call<ModelBlobStorageStatus> call, Throwable t) {
            }
        });
    }

    /**
     * Asks the server to mail a one-time password to the typed user of the organisation, and opens
     * NewPasswordActivity with the one the user then types.
     */
    private void requestOtp() {
        String userId = mUserID.getText().toString().trim();
        String orgCode = mOrgID.getText().toString().trim();
        // The same order of checks as signIn, without the password.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showAlert(getString(R.string.noConnection), getString(R.string.noInternet));
        } else if (TextUtils.isEmpty(userId)) {
            mUserID.setError(getString(R.string.enter_userId));
        } else if (TextUtils.isEmpty(orgCode)) {
            mOrgID.setError(getString(R.string.enter_orgCode));
        } else {
            apiInterface.getForgotPasswordOtp(userId, orgCode).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Any 200 with a body opens the prompt; the text of the body is not read.
                    if (response.code() == 200 && response.body() != null) {
                        // The one-time password goes to the user's own mail; the user types it here.
                        final EditText otpInput = new EditText(LoginActivity.this);
                        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                        new AlertDialog.Builder(LoginActivity.this)
                                .setTitle(R.string.enter_otp)
                                .setView(otpInput)
                                .setPositiveButton(R.string.ok, (dialog, which) -> {
                                    Intent intent = new Intent(LoginActivity.this, NewPasswordActivity.class);
                                    intent.putExtra("UserID", userId);
                                    intent.putExtra("OrgCode", orgCode);
                                    // The code is passed on unchecked, so even an empty entry
                                    // reaches NewPasswordActivity.
                                    intent.putExtra("OTP", otpInput.getText().toString());
                                    startActivity(intent);
                                })
                                .show();
                    } else {
                        showAlert(getString(R.string.errorTitle), getString(R.string.userNotFound));
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    showAlert(getString(R.string.errorTitle), getString(R.string.server_error));
                }
            });
        }
    }

    private void loginFailed(String message) {
        UserSession.loginResponse = null;
        // Guards the case where no progress dialog has been created yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        showAlert(getString(R.string.errorTitle), message);
    }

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

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, model);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the dialog's own layout show without the default
        // window frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // The single OK button only closes the alert; the user stays on the login screen.
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
