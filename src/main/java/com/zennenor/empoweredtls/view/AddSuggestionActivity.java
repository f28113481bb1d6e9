/*
 * Sends one new suggestion: the text field must not be blank, and its trimmed text is wrapped in a
 * ModelMySuggestion and posted with the Authorization header. A 2xx reply shows a confirmation and
 * closes the screen. Any other reply or a network failure shows a server-error toast and keeps the
 * screen and its text, so the user can submit again.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.zennenor.empoweredtls.model.ModelMySuggestion;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A new suggestion, opened from My suggestions with no extras: the area of business it is
 * about, sent to the server; the screen closes once the server has it.
 */
public class AddSuggestionActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_suggestion);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.my_suggestions);
        EditText area = findViewById(R.id.suggestionAreaInput);
        findViewById(R.id.submitSuggestion).setOnClickListener(v -> {
            // Because of the trim, input made only of whitespace counts as empty, and the text
            // sent has no leading or trailing spaces.
            String text = area.getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(this, "Please enter text", Toast.LENGTH_SHORT).show();
                return;
            }
            ModelMySuggestion suggestion = new ModelMySuggestion();
            suggestion.setContextualAreaofBusiness(text);
            // The header is built on each tap from UserSession.loginResponse, which must be
            // non-null at that moment or the tap throws.
            String auth = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            RetrofitClient.getClient().create(APIInterface.class).addSuggestion(auth, suggestion).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // isSuccessful accepts any 2xx status; the response body is never read.
                    if (response.isSuccessful()) {
                        Toast.makeText(AddSuggestionActivity.this, R.string.suggestion_added, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(AddSuggestionActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(AddSuggestionActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up simply finishes, returning to whatever screen opened this one rather than to a fixed
        // parent.
        finish();
        return true;
    }
}
