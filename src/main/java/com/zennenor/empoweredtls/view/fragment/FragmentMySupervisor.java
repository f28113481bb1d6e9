/*
 * Shows the signed-in user's supervisor. onCreateView binds the views, builds the auth header from
 * the session, and either starts the asynchronous fetch in loadSupervisor or, with no network,
 * shows a blocking dialog whose OK button finishes the host activity. A 200 response with a body
 * fills the card and is kept in the supervisor field. The phone, mail and SMS listeners read that
 * field on every tap, so until such a response arrives they only show a "not available" toast.
 * Calling needs CALL_PHONE, which requestCallPermission asks for when it is missing.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelMySuperVisor;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentMySupervisor extends Fragment {
    /**
     * Created in onCreateView before loadSupervisor runs; the fetch depends on it being set first.
     */
    APIInterface apiInterface;
    /**
     * Header value made of the token type, one space and the access token, e.g. "Bearer" and "xyz"
     * give "Bearer xyz".
     */
    private String authToken;
    /**
     * Hidden as soon as onResponse runs, whatever the status code.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Made visible only for a 200 response with a body, and hidden for a 204.
     */
    @BindView(R.id.layoutSupervisor)
    CardView layoutSupervisor;
    /**
     * Shown only for a 204 response.
     */
    @BindView(R.id.noSupervisors)
    AppCompatTextView noSupervisors;
    @BindView(R.id.imageProfileSupervisor)
    CircleImageView imageProfileSupervisor;
    @BindView(R.id.userNameSupervisor)
    AppCompatTextView userNameSupervisor;
    @BindView(R.id.userRoleSupervisor)
    AppCompatTextView userRoleSupervisor;

    @BindView(R.id.employee_id)
    AppCompatTextView employee_id;
    @BindView(R.id.email_id)
    AppCompatTextView email_id;
    @BindView(R.id.department)
    AppCompatTextView department;
    @BindView(R.id.work_location)
    AppCompatTextView work_location;

    @BindView(R.id.buttonPhone)
    AppCompatImageView buttonPhone;
    @BindView(R.id.buttonMail)
    AppCompatImageView buttonMail;
    @BindView(R.id.buttonSMS)
    AppCompatImageView buttonSMS;

    /**
     * Null until a 200 response with a body arrives; the three button listeners check for null
     * before using it.
     */
    ModelMySuperVisor supervisor;
    View rootView;
    /**
     * True when a tap started a call intent, and false when the tap went to the permission request
     * instead.
     */
    private boolean callInitiated;

    /**
     * Enqueues the request so it runs off the main thread; Retrofit on Android delivers both
     * callbacks back on the main thread, where touching views is allowed.
     */
    private void loadSupervisor() {
        Call<ModelMySuperVisor> callAlarm = apiInterface.getMySupervisor(authToken);
        callAlarm.enqueue(new Callback<ModelMySuperVisor>() {
            @Override
            public void onResponse(Call<ModelMySuperVisor> call, Response<ModelMySuperVisor> response) {
                // The fragment may have been detached before the reply came back, and then views,
                // resources and the activity must not be touched.
                if (getActivity() == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                try {
                    // Only 200 and 204 change the card; any other code leaves the views as they
                    // were, apart from the hidden progress bar.
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        // A 200 reply with no body returns here, so neither the card nor the empty
                        // message is shown.
                        if (response.body() == null) {
                            return;
                        }
                        supervisor = response.body();
                        layoutSupervisor.setVisibility(View.VISIBLE);

                        noSupervisors.setVisibility(View.GONE);
                        userNameSupervisor.setText(supervisor.getName());
                        userRoleSupervisor.setText(supervisor.getDesignation());
                        employee_id.setText(supervisor.getEmployeeId());

                        email_id.setText(supervisor.getEmailId());
                        department.setText(supervisor.getDepartment());
                        work_location.setText(supervisor.getWorkLocation());

                        // The gray profile image appears while the picture loads and stays if the
                        // load fails.
                        RequestOptions options = new RequestOptions()
                                .error(R.mipmap.profile_gray)
                                .placeholder(R.mipmap.profile_gray);
                        // The picture is loaded only for a non-empty path, but the image view is
                        // made visible further down in either case.
                        if (supervisor.getProfilePicture() != null && supervisor.getProfilePicture().length() > 0) {
                            // The session flag picks the URL. With it set, the URL is baseUrl +
                            // profileImagePath + picture, e.g. B + P + "a.jpg"; without it, the
                            // URL is baseUrl + picture, e.g. B + "a.jpg".
                            if (UserSession.useApiImagePath) {
                                RequestManager requestManager = Glide.with(getActivity());
                                // The default options are applied before load, so this request
                                // gets the placeholder and the error image.
                                requestManager.applyDefaultRequestOptions(options);
                                requestManager
                                        .load(RetrofitClient.baseUrl + RetrofitClient.profileImagePath + supervisor.getProfilePicture())
                                        .into(imageProfileSupervisor);
                            } else {
                                RequestManager requestManager = Glide.with(getActivity());
                                requestManager.applyDefaultRequestOptions(options);
                                requestManager
                                        .load(RetrofitClient.baseUrl + supervisor.getProfilePicture())
                                        .into(imageProfileSupervisor);
                            }
                        }

                        imageProfileSupervisor.setVisibility(View.VISIBLE);
                        userRoleSupervisor.setVisibility(View.VISIBLE);
                        userNameSupervisor.setVisibility(View.VISIBLE);
                    } else if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                        layoutSupervisor.setVisibility(View.GONE);
                        noSupervisors.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception thrown while filling the views, for example from a getter,
                    // ends in the server error toast and finishes the host activity.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<ModelMySuperVisor> call, Throwable t) {
                // The activity can be gone by the time the failure arrives.
                if (getActivity() == null) {
                    return;
                }
                try {
                    // A transport failure, such as no reply or an unparsable body, ends the screen
                    // rather than leaving it empty.
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Lets onRequestPermissionsResult recognise the result of this fragment's CALL_PHONE request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;

    /**
     * Does nothing when CALL_PHONE is already granted. When the system says a rationale should be
     * shown, an OK-only dialog explains the need first and then makes the request; otherwise the
     * request is made at once.
     */
    private void requestCallPermission() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
                ModelAlertDialog alertDialogModel = new ModelAlertDialog();
                alertDialogModel.setSuccess(true);
                alertDialogModel.setInfo(true);
                alertDialogModel.setAlertTitle(getResources().getString(R.string.request));
                alertDialogModel.setAlertMsg(getResources().getString(R.string.callpermissionRequest));
                alertDialogModel.setPositiveEnabled(true);
                alertDialogModel.setNegativeEnabled(false);
                alertDialogModel.setNeutralEnabled(false);
                alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));
                // The window is sized to its content and given a transparent background, so the
                // dialog's own layout decides its shape.
                final CustomAlertDialog alertDialog = new CustomAlertDialog(getContext(), alertDialogModel);
                alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // This is the Fragment's own requestPermissions, so the result comes back
                        // to this fragment's onRequestPermissionsResult.
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                PERMISSION_REQUEST_CODE);
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            } else {
                // No explanation needed; request the permission
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                        PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Nothing here starts the call, so after granting the permission the user taps the phone
     * button again to dial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // grantResults can be empty when the request is interrupted, so index 0 is read
                // only after the length check.
                if (grantResults.length > 0) {
                    int permissionResult = grantResults[0];
                }
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_my_supervisor, container, false);
        // Runs the generated FragmentMySupervisor_ViewBinding; every bound field is null before
        // this line.
        ButterKnife.bind(this, rootView);
        apiInterface = RetrofitClient.getClient().create(APIInterface.class);
        // UserSession.loginResponse must already hold the login result when this view is created.
        authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        // The network is checked once, at creation; there is no retry later.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            loadSupervisor();
        } else {
            final ModelAlertDialog alertDialogModel = new ModelAlertDialog();
            alertDialogModel.setSuccess(false);
            alertDialogModel.setInfo(false);
            alertDialogModel.setAlertTitle(getResources().getString(R.string.noConnection));
            alertDialogModel.setAlertMsg(getResources().getString(R.string.noInternet));
            alertDialogModel.setPositiveEnabled(true);
            alertDialogModel.setNegativeEnabled(false);
            alertDialogModel.setNeutralEnabled(false);
            alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), alertDialogModel);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog cannot be dismissed any other way, so OK, which finishes the activity, is
            // the only way out.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    getActivity().finish();
                }
            });
            alertDialog.show();
        }
        // The listeners are set even without a network; supervisor then stays null and each tap
        // shows the toast.
        buttonPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches("") is true only for the empty string, so this requires a non-empty
                // number.
                if (supervisor != null && supervisor.getMobileNumber() != null && !supervisor.getMobileNumber().matches("")) {
                    // The permission is checked on every tap, because it can be revoked while the
                    // screen is open.
                    if (ActivityCompat.checkSelfPermission(getContext(),
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        callInitiated = false;
                        requestCallPermission();
                    } else {
                        callInitiated = true;
                        // ACTION_CALL dials straight away without the dialer confirming, which is
                        // why CALL_PHONE is required; the number is appended to "tel:" unchanged.
                        Intent callInt = new Intent(Intent.ACTION_CALL);
                        callInt.setData(Uri.parse("tel:" + supervisor.getMobileNumber()));
                        startActivity(callInt);
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.mobile_not_available), Toast.LENGTH_SHORT).show();
                }
            }
        });
        buttonMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (supervisor != null && supervisor.getEmailId() != null && !supervisor.getEmailId().matches("")) {
                    // setType clears the mailto data set on the line before it, so the chooser
                    // lists apps that take plain-text sends, and the address travels in
                    // EXTRA_EMAIL.
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.setData(Uri.parse("mailto:"));
                    email.setType("text/plain");
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{supervisor.getEmailId()});
                    try {
                        // The chooser throws ActivityNotFoundException when no app can take the
                        // intent, and that is caught here.
                        startActivity(Intent.createChooser(email, "Send mail..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(getContext(), "There is no email client installed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.email_not_available), Toast.LENGTH_SHORT).show();
                }
            }
        });
        buttonSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (supervisor != null && supervisor.getMobileNumber() != null && !supervisor.getMobileNumber().matches("")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setType("vnd.android-dir/mms-sms");
                    // setData clears the type set just before it, so the intent resolves on the
                    // sms: URI alone.
                    intent.setData(Uri.parse("sms:" + supervisor.getMobileNumber()));
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.mobile_not_available), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }
}
