package com.zennenor.empoweredtls.utils;

import com.zennenor.empoweredtls.model.ModelLoginResponse;
import com.zennenor.empoweredtls.model.ModelUserDetails;

/**
 * The signed-in user's session: the token from the login call and what the organisation details
 * gave.
 */
public class UserSession {
    public static ModelLoginResponse loginResponse;
    public static String userId;
    public static String orgCode;
    public static String subOrgValue;
    public static String databaseName;
    public static boolean blobStorageEnabled;
    public static ModelUserDetails userDetails;
    /**
     * True when the last course was opened from the course catalogue.
     */
    public static boolean isEnteredFromCourseLibrary;
    /**
     * When set, media URLs on the content port (":10000/") or under "/org-content/" are rewritten
     * to RetrofitClient.contentPath.
     */
    public static boolean useContentPath;
    /**
     * On the live build, avatar paths are resolved against the API client's base URL.
     */
    public static boolean isLiveBuild;
    /**
     * True while a user is signed in.
     */
    public static boolean isLoggedIn;
    /**
     * When set, documents are served under RetrofitClient.docsPath of the API's base URL.
     */
    public static boolean useApiBaseUrl;
    /**
     * The signed-in user's name, kept with the user id on the offline rows.
     */
    public static String userName;
    /**
     * URL choices for media: with isOffline the media library thumbnails come from mediaFolder,
     * with useApiUrl its pages from contentPath, with useSecureUrl ProFAB thumbnails and media
     * players from securePath, and with useLocal ProFAB images from imageFolder.
     */
    public static boolean isOffline;
    public static boolean useApiUrl;
    public static boolean useSecureUrl;
    public static boolean useLocal;
    /**
     * When set, the central library's covers take the API client's base URL instead of baseUrl.
     */
    public static boolean useDynamicBaseUrl;
    /**
     * When set, profile pictures are served under RetrofitClient.profileImagePath.
     */
    public static boolean useApiImagePath;
    /**
     * The app's brand, which chooses the certificate templates: this build is the "ujjivan" app
     * (its resources live in com.zennenor.ujjivan).
     */
    public static String appName = "ujjivan";
}
