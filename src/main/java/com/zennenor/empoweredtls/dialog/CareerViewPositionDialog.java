/*
 * Shows a dialog listing the signed-in user's job positions fetched from the server, or a
 * no-position message when the server returns an empty list. onCreate first inflates and binds the
 * views, then builds the Retrofit service and the authorization header from the session. It then
 * either starts the asynchronous fetch or, with no network, shows an alert whose OK button also
 * finishes the host activity. The response callback fills the RecyclerView on the main thread
 * after the call returns, so the views must already be bound before loadUserPositions runs.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.UserPositionAdapter;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelUserJobRoles;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.ActivityCompetencyManagement;
import com.zennenor.ujjivan.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CareerViewPositionDialog extends Dialog {
    /**
     * Host screen, cast from the constructor's context, so the dialog must be built with that
     * activity or construction throws ClassCastException. It is the adapter's context and is
     * finished from the no-connection alert.
     */
    private ActivityCompetencyManagement activity;

    /**
     * Null until ButterKnife.bind runs in onCreate; the fetch callback writes to these views, so
     * the request must not start earlier.
     */
    @BindView(R.id.view_position_list)
    RecyclerView usersPositionList;
    @BindView(R.id.btnClosePositionDialog)
    LinearLayout layoutCloseDialog;
    @BindView(R.id.txtnoposition)
    TextView txtnoposition;
    private APIInterface apiService;
    /**
     * Header value of token type, a space, then access token: type Bearer with token abc gives
     * "Bearer abc".
     */
    private String authToken;
    private UserPositionAdapter positionAdapter;

    public CareerViewPositionDialog(Context context) {
        super(context);
        this.activity = (ActivityCompetencyManagement) context;
    }

    /**
     * Starts one asynchronous request with the saved header and returns at once; nothing on screen
     * changes until the callback runs. apiService and authToken must be set by onCreate first.
     */
    private void loadUserPositions() {
        try {
            apiService.getUserPositions(authToken).enqueue(new Callback<List<ModelUserJobRoles>>() {
                @Override
                public void onResponse(Call<List<ModelUserJobRoles>> call, final Response<List<ModelUserJobRoles>> res) {
                    try {
                        // Only a 200 with a body touches the views; any other code leaves the
                        // layout as inflated.
                        if (res.code() == 200 && res.body() != null) {
                            // An empty list shows the no-position text and hides the list; a
                            // non-empty list does the reverse.
                            if (res.body().size() == 0) {
                                txtnoposition.setVisibility(View.VISIBLE);
                                usersPositionList.setVisibility(View.GONE);
                            } else {
                                txtnoposition.setVisibility(View.GONE);
                                usersPositionList.setVisibility(View.VISIBLE);

                                // A new layout manager and adapter are built for each response, so
                                // they replace any earlier ones. The response list goes straight
                                // to the adapter.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                positionAdapter = new UserPositionAdapter(activity, res.body());
                                usersPositionList.setLayoutManager(layoutManager);
                                usersPositionList.setAdapter(positionAdapter);
                            }
                        }
                    } catch (Exception e) {
                        // Errors while updating the views are logged under a fixed tag and not
                        // rethrown into the callback.
                        Logger.log("TAG", "Exception--> " + e.toString());
                    }
                }

                @Override
                public void onFailure(Call<List<ModelUserJobRoles>> call, Throwable t) {

                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Builds an error-style alert, neither success nor info, with only the positive button
     * enabled. The title, message and button label all come from string resources.
     */
    private void showNoConnectionDialog() {

        ModelAlertDialog alertDialog = new ModelAlertDialog();
        alertDialog.setSuccess(false);
        alertDialog.setInfo(false);
        alertDialog.setAlertTitle(getContext().getResources().getString(R.string.noConnection));
        alertDialog.setAlertMsg(getContext().getResources().getString(R.string.noInternet));
        alertDialog.setPositiveEnabled(true);
        alertDialog.setNegativeEnabled(false);
        alertDialog.setNeutralEnabled(false);
        alertDialog.setTextPositiveBtn(getContext().getResources().getString(R.string.ok));

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext(), alertDialog);
        // Wrap-content size and a transparent window background let the alert's own layout define
        // its shape.
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                customAlertDialog.dismiss();
                // Finishes the host activity, so OK leaves the whole screen, not just this dialog
                // and the alert.
                activity.finish();
            }
        });
        customAlertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_position_dialog);
        // Must follow setContentView, since binding looks the views up in the inflated content.
        ButterKnife.bind(this);

        //Getting the service
        try {
            apiService = RetrofitClient.getClient().create(APIInterface.class);
            // If the session's login response is missing, the exception is only logged, and
            // whatever field was not yet set keeps its earlier value.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            Logger.logException(e);
        }

        // The fetch starts only when a network is available; otherwise the alert is shown on top
        // of this dialog.
        if (NetworkUtils.isNetworkAvailable(getContext())) loadUserPositions();
        else showNoConnectionDialog();

        layoutCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
