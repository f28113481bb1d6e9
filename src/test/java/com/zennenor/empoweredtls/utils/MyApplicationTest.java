/*
 * Checks, under Robolectric, that MyApplication applies a language stored in its preferences when
 * it starts and forces that language back onto later configuration changes. It also checks that
 * without a stored language the device locale is left alone. A third test checks that
 * SignatureHelper derives its single hash from the package name and signing certificate. The tests
 * call onCreate directly on the one application instance, so each writes its preference first, and
 * tearDown restores the default locale because onCreate changes it.
 */
package com.zennenor.empoweredtls.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Configuration;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.signature.SignatureHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    /**
     * Captured when the test object is built, before any onCreate call, so it holds the device
     * default that the tests compare against and restore.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void savedLanguageIsAppliedAndKeptOnConfigurationChange() {
        // commit rather than apply, so the value is on disk before onCreate reads it.
        app.getSharedPreferences("myPreference", Context.MODE_PRIVATE).edit().putString("APP_LANGUAGE", "hi").commit();

        app.onCreate();

        assertEquals("hi", Locale.getDefault().getLanguage());
        assertEquals("hi", app.getResources().getConfiguration().locale.getLanguage());
        Configuration systemChange = new Configuration(app.getResources().getConfiguration());
        systemChange.locale = Locale.FRANCE;
        // The same Configuration object is checked after the call, so the application must rewrite
        // the passed-in locale in place: FRANCE comes back as the saved "hi".
        app.onConfigurationChanged(systemChange);
        assertEquals("hi", systemChange.locale.getLanguage());
    }

    @Test
    public void withoutSavedLanguageTheDeviceLocaleStays() {
        app.onCreate();

        assertEquals(defaultLocale, Locale.getDefault());
        Configuration systemChange = new Configuration(app.getResources().getConfiguration());
        systemChange.locale = Locale.FRANCE;
        app.onConfigurationChanged(systemChange);
        // With nothing saved, the system's FRANCE passes through untouched.
        assertEquals(Locale.FRANCE, systemChange.locale);
    }

    @Test
    public void signatureHashIsTheTruncatedSha256OfPackageAndCertificate() throws Exception {
        String signed = app.getPackageName() + " " + AppHost.SignedPackageManager.SIGNATURE.toCharsString();
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(signed.getBytes(StandardCharsets.UTF_8));
        // Worked: SHA-256 gives 32 bytes, the first 12 encode to exactly 16 Base64 characters (12
        // / 3 * 4), so no padding arises and substring(0, 16) keeps them all.
        String expected = Base64.getEncoder().withoutPadding().encodeToString(Arrays.copyOf(digest, 12)).substring(0, 16);

        assertEquals(List.of(expected), new SignatureHelper(app).getSignatureHashes());
    }
}
