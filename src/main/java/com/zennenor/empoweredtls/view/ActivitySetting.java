/*
 * Lists the app languages built from two parallel string arrays and marks the saved choice.
 * Tapping a language stores its code at once and redraws the list. The toast tells the user the
 * change applies only on the next start.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.adapter.LanguageAdapter;
import com.zennenor.empoweredtls.model.ModelLanguage;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.ujjivan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Settings: the app language. A tapped language is saved as myPreference/APP_LANGUAGE, which
 * MyApplication applies when the app starts again.
 */
public class ActivitySetting extends ActivityBase {

    /** The saved language's code, else the current one's. */
    public String selectedLanguageCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        if (AppConfig2.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // sharedPreferences is inherited from ActivityBase. With nothing saved, the default is the
        // device locale's language code, for example "en".
        selectedLanguageCode = sharedPreferences.getString("APP_LANGUAGE", Locale.getDefault().getLanguage());
        String[] codes = getResources().getStringArray(R.array.app_language_codes);
        String[] names = getResources().getStringArray(R.array.app_language_names);
        List<ModelLanguage> languages = new ArrayList<>();
        // Codes and names are paired by index, so both arrays must have the same length: if names
        // is shorter this throws, and if it is longer the extra names are dropped.
        for (int i = 0; i < codes.length; i++) {
            languages.add(new ModelLanguage(codes[i], names[i]));
        }

        RecyclerView list = findViewById(R.id.recyclerLanguages);
        list.setLayoutManager(new LinearLayoutManager(this));
        LanguageAdapter adapter = new LanguageAdapter(this, languages);
        adapter.setOnLanguageClickListener((language, position) -> {
            selectedLanguageCode = language.getLanguageCode();
            // apply writes to disk in the background, but the in-memory preference already holds
            // the new code when this returns; notifyDataSetChanged then redraws every row.
            sharedPreferences.edit().putString("APP_LANGUAGE", selectedLanguageCode).apply();
            adapter.notifyDataSetChanged();
            Toast.makeText(this, R.string.language_next_start, Toast.LENGTH_SHORT).show();
        });
        list.setAdapter(adapter);
    }
}
