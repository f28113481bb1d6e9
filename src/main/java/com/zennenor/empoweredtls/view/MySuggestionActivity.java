/*
 * Lists the user's own suggestions from the API in a RecyclerView, with a search box, a page-size
 * spinner and a button that opens the add-suggestion screen. Every load goes through
 * loadSuggestions, which always asks for page 1 using the current pageSize and searchText fields,
 * and the search and spinner handlers change those fields before they call it. Each response
 * either rebuilds the adapter or switches to the empty-state label, and a bad status ends the
 * activity.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.SuggestionAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelMySuggestion;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySuggestionActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleMySuggestion)
    RecyclerView mRecycleMySuggestion;
    @BindView(R.id.noSuggestion)
    AppCompatTextView mNoSuggestion;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.suggestionEditText)
    AppCompatEditText mSuggestionEditText;
    @BindView(R.id.searchImage)
    AppCompatImageView mSearchImage;
    @BindView(R.id.entrySpinner)
    AppCompatSpinner mEntrySpinner;
    @BindView(R.id.entryImage)
    AppCompatImageView mEntryImage;
    @BindView(R.id.entryCount)
    AppCompatTextView mEntryCount;
    @BindView(R.id.action_filter)
    AppCompatImageView mAddNewSuggestion;

    /**
     * Recreated on every successful load; tapping a row shows a toast with its business area and
     * status.
     */
    SuggestionAdapter adapter;
    String authToken;
    APIInterface apiInterface;
    private List<ModelMySuggestion> suggestions;
    /**
     * Each load resets this to 1 and nothing advances it, so only the first page of results is
     * fetched.
     */
    private int currentPage = 1;
    /**
     * Rows per request: 10 at start and after a search, otherwise the number picked in the
     * spinner.
     */
    private int pageSize = 10;
    /**
     * Sent with every request; it is empty at start and cleared whenever the spinner changes the
     * page size.
     */
    private String searchText = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_suggestion);
        ButterKnife.bind(this);
        // Block screenshots (FLAG_SECURE) when enabled
        if (AppConfig2.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keeps the keyboard closed when the screen opens, even though the layout has a text
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // Every entry must be an integer string, because the spinner handler passes the chosen
        // entry to Integer.parseInt and does not catch a NumberFormatException.
        String[] text = getResources().getStringArray(R.array.suggestion_array);

        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, text);
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mEntrySpinner.setAdapter(stringArrayAdapter);
        if (actionBar != null) {
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        // Not wrapped in a try, so a null UserSession.loginResponse throws out of onCreate.
        authToken = String.format("%s %s", UserSession.loginResponse.getToken_type(), UserSession.loginResponse.getAccess_token());
        apiInterface = RetrofitClient.getClient().create(APIInterface.class);
        // When offline, no request is made and the dialog below only reports it; the list stays
        // empty until a search or a spinner change starts a load.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadSuggestions();
        } else {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
            // -2 is WRAP_CONTENT for both width and height, and ColorDrawable(0) is fully
            // transparent, so only the dialog's own layout shows.
            customAlertDialog.getWindow().setLayout(-2, -2);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
        }

        mSearchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mSuggestionEditText.getText().toString().trim();
                // A blank query is rejected. A new search also puts pageSize back to 10 without
                // changing the spinner or the count label.
                if (!text.isEmpty()) {
                    searchText = text;
                    pageSize = 10;
                    loadSuggestions();
                } else {
                    Toast.makeText(MySuggestionActivity.this, "Please enter text", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mEntryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEntrySpinner.performClick();
            }
        });

        mEntrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Spinner fires this once for the initial selection after layout, so position 0 is
            // applied at startup: if it parses to 10 nothing happens, and any other size starts a
            // second load.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0){
                    String value = parent.getItemAtPosition(position).toString();
                    int tempSize = Integer.parseInt(value);
                    // Only a real size change reloads; picking the size already in use, including
                    // the 10 set by a search, does nothing.
                    if (pageSize != tempSize){
                        pageSize = tempSize;
                        // Changing the size drops any search text, so the reload is sent with an
                        // empty search string.
                        searchText = "";
                        mEntryCount.setText(value);
                        loadSuggestions();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mAddNewSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is not refreshed on return from this screen, since loads start only
                // from onCreate, the search button and the spinner.
                Intent intent = new Intent(MySuggestionActivity.this, AddSuggestionActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow closes the screen instead of navigating to a parent activity.
        finish();
        return true;
    }

    /**
     * Shows the spinner, resets to page 1 and queues one request with the current token, pageSize
     * and searchText; the results replace the list rather than being appended.
     */
    private void loadSuggestions() {
        mProgressBar.setVisibility(View.VISIBLE);
        currentPage = 1;
        this.apiInterface.getMySuggestion(this.authToken,currentPage,pageSize,searchText).enqueue(new Callback<List<ModelMySuggestion>>() {
            @Override
            public void onResponse(Call<List<ModelMySuggestion>> call, Response<List<ModelMySuggestion>> response) {
                mProgressBar.setVisibility(View.GONE);
                try {
                    // Retrofit gives a null body for a 204, so that case is handled by the status
                    // check below rather than here.
                    if (response.body() != null) {
                        suggestions = response.body();
                        // Both branches swap in a fresh adapter, and an empty list also shows the
                        // no-suggestion label, so rows from an earlier search are cleared.
                        if (suggestions.size() > 0) {
                            mNoSuggestion.setVisibility(View.GONE);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MySuggestionActivity.this, RecyclerView.VERTICAL, false);
                            mRecycleMySuggestion.setLayoutManager(linearLayoutManager);
                            adapter = new SuggestionAdapter(suggestions, MySuggestionActivity.this);
                            mRecycleMySuggestion.setAdapter(adapter);
                            adapter.setOnItemClickListener(new SuggestionAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(ModelMySuggestion modelMySuggestion, int position) {
                                    Toast.makeText(MySuggestionActivity.this, modelMySuggestion.getContextualAreaofBusiness() + "\n" + modelMySuggestion.getStatus(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else if (suggestions.size() == 0) {
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MySuggestionActivity.this, RecyclerView.VERTICAL, false);
                            mRecycleMySuggestion.setLayoutManager(linearLayoutManager);
                            adapter = new SuggestionAdapter(suggestions, MySuggestionActivity.this);
                            mRecycleMySuggestion.setAdapter(adapter);
                            mNoSuggestion.setVisibility(View.VISIBLE);
                        }
                    } else if (response.code() == 204){
                        mNoSuggestion.setVisibility(View.VISIBLE);
                    } else {
                        // Any other status without a body ends this screen: a toast is shown, then
                        // the activity finishes.
                        Toast.makeText(MySuggestionActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<List<ModelMySuggestion>> call, Throwable t) {
                // A transport failure keeps the screen open and the previous list as it was,
                // unlike a bad status.
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(MySuggestionActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
