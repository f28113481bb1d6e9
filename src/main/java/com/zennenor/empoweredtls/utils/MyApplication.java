/*
 * Applies a language saved under APP_LANGUAGE in the "myPreference" preferences to the app's
 * resources at startup, and applies it again on each configuration change. onCreate sets appLocale
 * only when the saved code is non-empty and differs from the current language. While appLocale is
 * null, onConfigurationChanged does nothing beyond the superclass call.
 */
package com.zennenor.empoweredtls.utils;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.zennenor.empoweredtls.signature.SignatureHelper;

import java.util.ArrayList;
import java.util.Locale;

public class MyApplication extends Application {

    private Locale appLocale = null;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (appLocale != null) {
            newConfig.locale = appLocale;
            Locale.setDefault(appLocale);
            getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences pref = getSharedPreferences("myPreference",
                MODE_PRIVATE);

        Configuration config = getBaseContext().getResources().getConfiguration();
        SignatureHelper signatureHelper = new SignatureHelper(this);
        ArrayList<String> keyhash = signatureHelper.getSignatureHashes();
        // get(0) needs getSignatureHashes to return at least one entry; an empty list throws
        // IndexOutOfBoundsException.
        String signatureText = "Sha256--> " + keyhash.get(0);
        // Get selected language from shared preferences
        String lang = pref.getString("APP_LANGUAGE", "");
        // Example: a saved "hi" on a device in "en" switches the locale, while a saved "en" there
        // leaves appLocale null.
        if (!"".equals(lang) && !config.locale.getLanguage().equals(lang)) {
            appLocale = new Locale(lang);
            Locale.setDefault(appLocale);
            config.locale = appLocale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
    }
}
