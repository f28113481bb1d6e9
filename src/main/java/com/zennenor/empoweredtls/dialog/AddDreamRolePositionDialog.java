/*
 * A dialog for adding a role. Each change to the search text sends a job role search to the
 * server, and the matching titles fill a list. Tapping a title sends that role's id in an add
 * request and dismisses the dialog; once the server answers, the OnRoleAddedListener is called.
 * roleTypes and roleTitles are rebuilt together from each search response and must stay
 * index-aligned, because a tapped title is mapped back to its role by index. The API service and
 * auth token are set up in onCreate and used by both requests.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.AddJobRole;
import com.zennenor.empoweredtls.model.JobRoleId;
import com.zennenor.empoweredtls.model.ModelJobRoleType;
import com.zennenor.empoweredtls.model.ModelUserJobRoles;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.ActivityCompetencyManagement;
import com.zennenor.ujjivan.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddDreamRolePositionDialog extends Dialog {

    @BindView(R.id.add_dream_list)
    ListView adddreamlist;
    @BindView(R.id.appCOmpatImageview)
    AppCompatImageView appCompatImageView;
    @BindView(R.id.editText)
    AppCompatEditText editText;
    @BindView(R.id.layoutCloseDialog)
    LinearLayout layoutCloseDialog;

    private ArrayAdapter<String> roleAdapter;
    private JobRoleId selectedRole;
    private List<String> roleTitles;
    private List<ModelJobRoleType> roleTypes;
    private List<ModelUserJobRoles> userRoles;

    private ActivityCompetencyManagement activity;
    private OnRoleAddedListener listener;

    private List<JobRoleId> selectedRoles = new ArrayList<>();
    private AddJobRole addJobRequest;

    private APIInterface apiService;
    private String authToken;

    /**
     * Called after the add request gets any response from the server.
     */
    public interface OnRoleAddedListener {
        void onSuccess();
    }

    public AddDreamRolePositionDialog(Context context, List<ModelUserJobRoles> existingRoles, OnRoleAddedListener listener) {
        super(context);
        // The context must be an ActivityCompetencyManagement; any other context makes this cast
        // throw.
        this.activity = (ActivityCompetencyManagement) context;
        this.userRoles = existingRoles;
        this.listener = listener;
    }

    private void submitJobRole(AddJobRole addJobRole) {
        Call<AddJobRole> call = apiService.addJobRole(authToken, addJobRole);
        call.enqueue(new Callback<AddJobRole>() {
            @Override
            public void onResponse(Call<AddJobRole> call, Response<AddJobRole> response) {
                // Any HTTP response counts as success here, whatever its status code; only a
                // failed call reaches onFailure and its toast.
                try {
                    if (listener != null)
                        listener.onSuccess();
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

            @Override
            public void onFailure(Call<AddJobRole> call, Throwable t) {
                try {
                    // This runs after the dialog has been dismissed, since the tap handler
                    // dismisses it right after queuing the request.
                    Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The result arrives asynchronously, replaces roleTypes and roleTitles and is shown at once.
     * Non-200 responses and failures keep the previous results.
     */
    private void searchJobRoles(String theKey) {
        try {
            Call<List<ModelJobRoleType>> jobRoles = apiService.getJobRole(authToken, theKey);
            jobRoles.enqueue(new Callback<List<ModelJobRoleType>>() {
                @Override
                public void onResponse(Call<List<ModelJobRoleType>> call, Response<List<ModelJobRoleType>> response) {
                    try {
                        if (response.code() == 200 && response.body() != null) {
                            roleTypes = response.body();
                            roleTitles = new ArrayList<>();
                            // Title i is taken from roleTypes entry i, which keeps the two lists
                            // aligned for the item click lookup.
                            for (ModelJobRoleType jType : roleTypes)
                                roleTitles.add(jType.getTitle());
                            showRoles(theKey);
                        }
                    } catch (Exception e) {
                        Logger.logError("TAG", "Exception--> " + e.toString());
                    }
                }

                @Override
                public void onFailure(Call<List<ModelJobRoleType>> call, Throwable t) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * With no titles in the response, a toast is shown and the list is cleared.
     */
    private void showRoles(CharSequence s) {
        if (roleTitles.isEmpty()) {
            adddreamlist.setAdapter(null);
            Toast.makeText(activity, "No item Found", Toast.LENGTH_SHORT).show();
        } else {
            // A new adapter wraps the fresh roleTitles list on each response, so filtering starts
            // from the full result set.
            roleAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, roleTitles);
            adddreamlist.setAdapter(roleAdapter);
            // Filters the titles locally by the searched text, on top of the server-side
            // search.
            roleAdapter.getFilter().filter(s);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_dream_role_dialog);
        // Must follow setContentView, because binding looks the views up in the dialog's content;
        // every use of the bound fields comes after this.
        ButterKnife.bind(this);

        // selectedRole is created once, and the same instance is updated and added to
        // selectedRoles on every tap.
        selectedRole = new JobRoleId();
        addJobRequest = new AddJobRole();

        appCompatImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Starts empty so showRoles and indexOf have a list to work on; roleTypes stays null until
        // the first successful search, and no title can be tapped before then.
        roleTitles = new ArrayList<>();

        adddreamlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap sends exactly one role id. The request object is reused, and its id
                // list is replaced each time. The list's filter may hide some of the roles, so
                // the tapped title is looked up among all of them.
                position = roleTitles.indexOf(parent.getItemAtPosition(position));
                // Example: with results A, B and C and the filter text B, only B is left, at
                // position 0; indexOf maps it to 1, and roleTypes entry 1 supplies the id. With
                // duplicate titles, indexOf picks the first.
                selectedRole.setJobRoleId(roleTypes.get(position).getId());
                selectedRoles.add(selectedRole);
                int jobId = roleTypes.get(position).getId();
                ArrayList<Integer> ids = new ArrayList<>();
                ids.add(jobId);
                addJobRequest.setJobRoleId(ids);

                submitJobRole(addJobRequest);
                // The request is already queued, so its callback still runs and reaches the
                // listener after the dialog closes.
                dismiss();
            }
        });

        try {
            apiService = RetrofitClient.getClient().create(APIInterface.class);
            // The token type and access token are joined by one space and passed as the first
            // argument of both API calls.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            Logger.logException(e);
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a new request; its response shows the list.
                String mKeyword = String.valueOf(s);
                searchJobRoles(mKeyword);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        layoutCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


}
