/*
 * Shows the licence agreement fetched from the server, records the user's acceptance, then routes
 * on to the next screen. onCreate locks the controls and shows a spinner; if the network is up,
 * loadTerms fetches the agreement with authHeader and unlocks the controls once a body arrives.
 * Pressing accept with the radio button checked calls acceptTerms, which posts the acceptance flag
 * and opens either the dashboard or the password change screen, depending on the
 * isPasswordModified extra. A failed load or accept shows a toast and opens LoginActivity.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelTerms;
import com.zennenor.empoweredtls.model.ModelTermsAndConditionsResponse;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsConditionActivity extends AppCompatActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate and null until that call, so no view field may be
     * used before it.
     */
    @BindView(R.id.termsText)
    AppCompatTextView mTermsText;

    /**
     * acceptButton looks only at its checked state, and it is enabled only after the terms text
     * has loaded.
     */
    @BindView(R.id.radioAccept)
    AppCompatRadioButton mRadioAccept;

    @BindView(R.id.acceptButton)
    AppCompatButton mAcceptButton;

    @BindView(R.id.declineButton)
    AppCompatButton mDeclineButton;

    /**
     * Visible from onCreate until a terms body arrives.
     */
    @BindView(R.id.progressTerms)
    ProgressBar mProgressTerms;

    /**
     * Two proxies of the same interface: loadTerms uses only termsApi and acceptTerms uses only
     * acceptApi.
     */
    APIInterface termsApi, acceptApi;
    String authHeader;
    /**
     * Read from the launching Intent's "isPasswordModified" extra and false when the extra is
     * absent, so a caller that omits it sends the user to ChangePasswordActivity after accepting.
     */
    private boolean isPasswordModified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorTermsStatusBar));
        setContentView(R.layout.activity_terms_condition);
        // Must run after setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        if (AppConfig2.screenCaptureBlocked) {
            // FLAG_SECURE keeps this window out of screenshots and off non-secure displays while
            // the global switch is on.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Fetching the terms and posting acceptance each get an API from the one Retrofit client.
        termsApi = RetrofitClient.getClient().create(APIInterface.class);
        acceptApi = RetrofitClient.getClient().create(APIInterface.class);

        // This is the token type, one space, then the access token, for example "Bearer abc123".
        // UserSession.loginResponse must be set before this screen opens.
        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        // The three controls stay disabled and the spinner shows until loadTerms gets a body, so
        // acceptance cannot be posted before the terms are on screen.
        mRadioAccept.setEnabled(false);
        mAcceptButton.setEnabled(false);
        mDeclineButton.setEnabled(false);
        mProgressTerms.setVisibility(ProgressBar.VISIBLE);

        // Read before the request starts so that the value is ready when acceptTerms chooses the
        // next screen.
        isPasswordModified = getIntent().getBooleanExtra("isPasswordModified", false);

        // Offline, nothing is fetched. The dialog's OK button closes this screen, and cancelling
        // it leaves the screen open with its controls still disabled.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadTerms();
        } else {
            final ModelAlertDialog alertData = new ModelAlertDialog();
            alertData.setSuccess(false);
            alertData.setInfo(false);
            alertData.setAlertTitle(getResources().getString(R.string.noConnection));
            alertData.setAlertMsg(getResources().getString(R.string.noInternet));
            alertData.setPositiveEnabled(true);
            alertData.setNegativeEnabled(false);
            alertData.setNeutralEnabled(false);
            alertData.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertData);
            alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    TermsConditionActivity.this.finish();
                }
            });
            alertDialog.show();
        }
    }

    private void loadTerms() {
        // Asynchronous. Retrofit on Android delivers these callbacks on the main thread, which is
        // why the views are updated directly.
        termsApi.getTermsCondition(authHeader).enqueue(new Callback<ModelTerms>() {
            @Override
            public void onResponse(Call<ModelTerms> call, Response<ModelTerms> response) {
                try {
                    // A null body covers non-2xx responses as well as an empty one, since Retrofit
                    // puts error payloads in errorBody; both are treated as a failed load.
                    if (response.body() != null) {
                        mProgressTerms.setVisibility(ProgressBar.GONE);
                        mRadioAccept.setEnabled(true);
                        mAcceptButton.setEnabled(true);
                        mDeclineButton.setEnabled(true);
                        // Parsed as HTML so that the agreement's tags show as formatting rather
                        // than as literal text.
                        mTermsText.setText(Html.fromHtml(response.body().getLicenseAgreementDescription()));
                        // Lets the TextView scroll its own long text.
                        mTermsText.setMovementMethod(new ScrollingMovementMethod());
                    } else {
                        Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                        finish();
                    }
                } catch (Exception e) {
                    // Any exception while filling the views is handled the same way as a missing
                    // body.
                    e.printStackTrace();
                    Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ModelTerms> call, Throwable t) {
                // Network and conversion errors land here; the login screen is opened without
                // finishing this one.
                Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
            }
        });
    }

    /**
     * Takes a View so it can act as a click handler. It posts acceptance only when the radio
     * button is checked; otherwise it only asks the user to accept.
     */
    public void acceptButton(View view) {
        if (mRadioAccept.isChecked()) {
            acceptTerms();
        } else {
            Toast.makeText(this, getResources().getString(R.string.pleaseAccept), Toast.LENGTH_SHORT).show();
        }
    }

    private void acceptTerms() {
        // Sends only the auth header. The server's isTermsConditionsAccepted answer, not the local
        // radio state, decides whether the user moves on.
        acceptApi.postTermsConditionFlag(authHeader).enqueue(new Callback<ModelTermsAndConditionsResponse>() {
            @Override
            public void onResponse(Call<ModelTermsAndConditionsResponse> call, Response<ModelTermsAndConditionsResponse> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().isTermsConditionsAccepted()) {
                            // Users who have not yet changed their password are sent there first
                            if (isPasswordModified) {
                                final Intent intent = new Intent(TermsConditionActivity.this, UjjivanDashboardActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                final Intent intent = new Intent(TermsConditionActivity.this, ChangePasswordActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            // A refusal from the server is reported with its own termsFailed
                            // message before the app returns to login.
                            Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.termsFailed), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                            finish();
                        }
                    } else {
                        // No body on the accept call is reported as a load failure, like the other
                        // error paths.
                        Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ModelTermsAndConditionsResponse> call, Throwable t) {
                Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    /**
     * Declining only closes this screen: nothing is posted and no other screen is opened.
     */
    public void declineButton(View view) {
        finish();
    }
}
