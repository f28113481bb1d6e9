package com.zennenor.empoweredtls.service;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app, built against baseUrl. The system property lms.base.url,
 * when set, replaces baseUrl, so a run can point the app at another server.
 */
public class RetrofitClient {

    public static String baseUrl = "https://lms.portal.example";
    /**
     * The path under which the server serves content that the content port (":10000/") used to
     * serve; see UserSession.useContentPath.
     */
    public static String contentPath = "/org-content/";
    /**
     * The server environment chosen in the admin settings: "AZURE", "TESTING" or "DEVELOPMENT".
     */
    public static String environment = "AZURE";

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        baseUrl = System.getProperty("lms.base.url", baseUrl);
        if (retrofit == null || !retrofit.baseUrl().toString().startsWith(baseUrl)) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    // Callbacks run on the main thread, as they do on a device.
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }

    /**
     * The path of the documents under the API's base URL; see UserSession.useApiBaseUrl.
     */
    public static String docsPath = "docs/";
    /**
     * Folders under baseUrl for media library files, secure content, ProFAB images and ProFAB
     * thumbnails (see UserSession's URL choices).
     */
    public static String mediaFolder = "media/";
    public static String securePath = "secure/";
    public static String imageFolder = "images/";
    public static String IMAGE_PATH = "images/";
    public static String profileImagePath = "profile/";
}
