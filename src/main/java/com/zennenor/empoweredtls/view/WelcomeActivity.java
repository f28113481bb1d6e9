/*
 * Runs the launch screen that decides where the user goes after start-up. onCreate loads strings
 * from the native library into AppConfig, applies saved preferences, runs device, emulator and
 * root checks, reads notification extras, and then either fetches the latest version record or
 * routes at once when offline. routeToNextScreen uses the number of saved logins; with exactly
 * one, routeAfterLogin either opens a notification target directly or starts a chain of
 * asynchronous Retrofit calls: on-premise flag, login token, organization details, token check,
 * then the terms and password flags. Most failures in that chain open LoginActivity, adding the
 * version history when it is known. The fields versionHistory, isSaml, courseId, notificationType
 * and fromNotification are set early and read later by those callbacks, while onResume asks Play
 * for in-app update info.
 */
package com.zennenor.empoweredtls.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.database.EmployeeLoginDbHelper;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.UpdateDialog;
import com.zennenor.empoweredtls.model.EmployeeLogin;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelBlobStorageStatus;
import com.zennenor.empoweredtls.model.ModelIsTermsAndPassword;
import com.zennenor.empoweredtls.model.ModelLoginResponse;
import com.zennenor.empoweredtls.model.ModelOnPremiseFlag;
import com.zennenor.empoweredtls.model.ModelOrganizationDetails;
import com.zennenor.empoweredtls.model.ModelVersionHistory;
import com.zennenor.empoweredtls.security.DeviceCheck;
import com.zennenor.empoweredtls.security.RootCheck;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.HashUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.SecurityChecks;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.scottyab.rootbeer.RootBeer;

import java.security.MessageDigest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the Play Core success listener so onResume can pass this activity itself to
 * getAppUpdateInfo, and the result comes back through onSuccess below.
 */
public class WelcomeActivity extends AppCompatActivity implements OnSuccessListener<AppUpdateInfo> {

    /**
     * Filled by ButterKnife.bind in onCreate through WelcomeActivity_ViewBinding, and set to GONE
     * in several callbacks before another screen opens.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * The "myPreference" file; applyPreferences reads the saved environment index and the
     * screen-capture flag from it.
     */
    SharedPreferences myPreferences;
    /**
     * The "isSAML" file; its int value is copied into isSaml in onCreate.
     */
    SharedPreferences samlPreferences;
    /**
     * Store of saved logins; routeToNextScreen chooses its route by how many it holds.
     */
    EmployeeLoginDbHelper sessionStore;
    APIInterface apiInterface;
    /**
     * Latest version record from fetchLatestVersion. It stays null when offline, when the call
     * fails or when the body is empty, and then no update dialog appears and no
     * "ModelVersionHistory" extra is attached.
     */
    ModelVersionHistory versionHistory;
    /**
     * Installed version code. If the package lookup fails it stays 1, so any server version above
     * 1 with priority 1 would show the update dialog.
     */
    int versionCode = 1;
    /**
     * Set when any root check fires; onCreate then shows the exit dialog instead of routing.
     */
    private boolean isRooted = false;
    /**
     * Sent unchanged as the last argument of getLoginToken; no method of this class assigns it
     * another value.
     */
    private String deviceToken = "";
    /**
     * 0, the default when nothing is stored, lets checkTermsAndPassword send a user with an
     * unmodified password to ChangePasswordActivity; any other value skips that screen. It is also
     * sent with the login request.
     */
    int isSaml = 0;
    /**
     * Target id taken from notification extras, or later from the dynamic link's "coursename"
     * parameter; routeAfterLogin passes it as the "search" extra.
     */
    String courseId = "";
    /**
     * Set only after a NotificationType extra has been handled without error; routeAfterLogin then
     * opens the target screen without going through the login chain.
     */
    boolean fromNotification = false;
    /**
     * Created in onCreate and queried on every onResume, which the lifecycle always runs after
     * onCreate.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Stays empty unless the launch intent carries NotificationType; routeAfterLogin compares it
     * with the three notification names and falls back to AllCoursesActivity.
     */
    String notificationType = "";

    static {
        // Loads the native library when the class is initialised, before onCreate calls any native
        // method; without it those calls throw UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Must follow setContentView so that R.id.progressBar exists in the view tree; the binding
        // throws if the view is missing.
        ButterKnife.bind(this);

        // Native method
        AppConfig.algorithmMethod = com.zennenor.empoweredtls.view.WelcomeActivity.getAlgorithmMethod();
        // These values are fetched from native code before any preference, security or network
        // step, and are kept in static AppConfig fields.
        AppConfig.encryptionDecryptionMethod = com.zennenor.empoweredtls.view.WelcomeActivity.getEncryptionDescritionMethod();
        AppConfig.decodeKey = com.zennenor.empoweredtls.view.WelcomeActivity.decodeKey();
        AppConfig.hexKey = com.zennenor.empoweredtls.view.WelcomeActivity.hexKey();
        AppConfig.key = com.zennenor.empoweredtls.view.WelcomeActivity.getKEY();
        com.zennenor.empoweredtls.view.WelcomeActivity.dataBaseName();
        com.zennenor.empoweredtls.view.WelcomeActivity.tableName();
        AppConfig.allowedToProceed = com.zennenor.empoweredtls.view.WelcomeActivity.isAllowedToProceed();
        AppConfig.allowedToProceedSha = com.zennenor.empoweredtls.view.WelcomeActivity.isAllowedToProceedSHA();

        // Mode 0 is Context.MODE_PRIVATE.
        myPreferences = this.getSharedPreferences("myPreference", 0);
        samlPreferences = this.getSharedPreferences("isSAML", Context.MODE_PRIVATE);

        getSharedPreferences("isSAML", MODE_PRIVATE);
        appUpdateManager = AppUpdateManagerFactory.create(this);

        isSaml = samlPreferences.getInt("isSAML", 0);
        Logger.debug("Pref SAMl", "--> " + isSaml);

        // Runs before the security block because it may replace AppConfig2.screenCaptureBlocked
        // with the stored choice, and that flag decides FLAG_SECURE below.
        applyPreferences();

        // Device and Emulator Check
        if (AppConfig2.securityCheckEnabled) {
            // Any exception thrown by the checks is only logged, and start-up continues as if the
            // device had passed.
            try {
                DeviceCheck deviceCheck = new DeviceCheck();
                boolean isEnabled = deviceCheck.isDeviceSecure(this);
                boolean isEmulator = deviceCheck.isEmulator(this);
                // finish() only asks for the activity to close, so onCreate returns right after it
                // and skips routing and the dynamic-link lookup.
                if (!isEnabled) {
                    finish();
                    return;
                }
                if (isEmulator) {
                    finish();
                    return;
                }
                if (!AppConfig2.deviceAllowed) {
                    finish();
                    return;
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        // Prevent Screenshot
        if (AppConfig2.screenCaptureBlocked) {
            // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // check root available or not
        RootBeer rootBeer = new RootBeer(this);
        // Any one of the three checks is enough. The wipe below clears cache, databases,
        // preferences, files and WebView data before isRooted stops all routing.
        if (RootCheck.isDeviceRooted() || rootBeer.isRooted() || rootBeer.isRootedWithoutBusyBoxCheck()) {
            SecurityChecks.clearCache(this);
            SecurityChecks.clearAppData(this);
            SecurityChecks.clearDatabases(this);
            SecurityChecks.clearSharedPreferences(this);
            SecurityChecks.clearFiles(this);
            SecurityChecks.clearWebViewData(this);
            isRooted = true;
        }

        sessionStore = new EmployeeLoginDbHelper(this);

        RetrofitClient.baseUrl = "https://lms.portal.example";
        apiInterface = RetrofitClient.getClient().create(APIInterface.class);
        // Tints the indeterminate spinner with the primary button colour using MULTIPLY blending.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.btnPrimary), PorterDuff.Mode.MULTIPLY);

        try {
            // Only versionCode is kept. The version name is read into a local variable and not
            // used again.
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String version = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Extras are present when the app is opened from a notification; a plain launch gives
            // null and skips this block.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    String value = "Extras received at onCreate:  Key: " + key
                            + " Value: " + bundle.get(key);
                }

                // The notification type picks which extra holds the id. For example,
                // "QuizNotification" reads "QuizId", and any unlisted type reads "CourseCode". If
                // NotificationType maps to null, the switch throws NullPointerException, the catch
                // logs it and fromNotification stays false.
                if (bundle.containsKey("NotificationType")) {
                    notificationType = bundle.getString("NotificationType");
                    switch (bundle.getString("NotificationType")) {
                        case "SurveyNotification":
                            courseId = bundle.getString("SurveyManagementId");
                            break;

                        case "QuizNotification":
                            courseId = bundle.getString("QuizId");
                            break;

                        case "PollNotification":
                            courseId = bundle.getString("PollId");
                            break;

                        default:
                            courseId = bundle.getString("CourseCode");
                    }
                    fromNotification = true;
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        // Three outcomes: rooted shows the exit dialog and never routes; online fetches the
        // version first and routes in its callback; offline routes at once with versionHistory
        // still null.
        if (!isRooted) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                fetchLatestVersion();
            } else {
                routeToNextScreen();
            }
        } else {
            ModelAlertDialog modelData = new ModelAlertDialog();
            modelData.setSuccess(false);
            modelData.setInfo(false);
            modelData.setAlertTitle(getString(R.string.warning));
            modelData.setAlertMsg(getString(R.string.root_detect));
            modelData.setPositiveEnabled(true);
            modelData.setNegativeEnabled(false);
            modelData.setNeutralEnabled(false);
            modelData.setTextPositiveBtn(getString(R.string.exit));

            // The dialog offers only the exit button, so a rooted device has no way forward from
            // this screen.
            CustomAlertDialog dialog = new CustomAlertDialog(this, modelData);

            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Cancelling with back or an outside tap closes only the dialog, and the activity
            // stays open without routing.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            dialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {


                    finish();
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

        // Reached on every path that does not return early, including the rooted one. The lookup
        // finishes asynchronously, so courseId may change before or after routing has read it.
        handleDynamicLink();
    }

    public void handleDynamicLink() {

        // Initialises Firebase before FirebaseDynamicLinks.getInstance() is used.
        FirebaseApp.initializeApp(this);
        // Registering with this activity ties the listener to the activity's lifecycle.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(this, new com.google.android.gms.tasks.OnSuccessListener<PendingDynamicLinkData>() {
            @Override
            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {

                Uri deepLink = null;
                // The data is null when the intent carries no dynamic link; nothing is stored
                // then.
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.getLink();
                }

                if (deepLink != null) {
                    // getQueryParameter gives null when "coursename" is absent, and that null is
                    // what gets stored. commit() writes synchronously to "mysharedpref".
                    courseId = deepLink.getQueryParameter("coursename");

                    SharedPreferences sharedPreferences = getSharedPreferences("mysharedpref", MODE_PRIVATE);
                    SharedPreferences.Editor myEdit = sharedPreferences.edit();
                    myEdit.putString("courseId", courseId);
                    myEdit.commit();
                }
            }
        });
    }

    /**
     * Maps the stored index onto an environment name for RetrofitClient. For example, -1 (nothing
     * saved) or 0 gives "AZURE", and 2 gives "DEVELOPMENT". An index outside 0..2 throws
     * ArrayIndexOutOfBoundsException, and onCreate does not catch it.
     */
    public void applyPreferences() {
        String[] URL = {"AZURE", "TESTING", "DEVELOPMENT"};
        // Uses the current AppConfig2 value as the default, so the flag is unchanged when nothing
        // is stored.
        boolean b = myPreferences.getBoolean("isScreenCaptureBlocked", AppConfig2.screenCaptureBlocked);
        int selectedIndex = myPreferences.getInt("selectedURL", -1);

        if (selectedIndex != -1) {
            RetrofitClient.environment = URL[selectedIndex];
        } else {
            RetrofitClient.environment = URL[0];
        }
        AppConfig2.screenCaptureBlocked = b;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // If an in-app update is already running, resume the update.
        if (appUpdateInfo.updateAvailability() == 3
                || appUpdateInfo.installStatus() != 11 && appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1)) {

            // With && binding tighter than ||, an update starts when the Play Core availability is
            // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS (3), or when it is UPDATE_AVAILABLE (2), the
            // install status is not DOWNLOADED (11) and IMMEDIATE (type 1) is allowed.
            startFlexibleUpdate(appUpdateInfo, 1);
        }
    }

    private void startFlexibleUpdate(final AppUpdateInfo appUpdateInfo, final int REQUEST_CODE_UPDATE_FLEXIBLE) {
        final Activity activity = this;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // In startUpdateFlowForResult the second argument is the update type, so the 1
                    // passed in requests an IMMEDIATE flow, and 99 is the request code for the
                    // activity result.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, REQUEST_CODE_UPDATE_FLEXIBLE, activity, 99);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. Play answers asynchronously and this activity's onSuccess receives
        // the info.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this);
    }

    /**
     * Every outcome (a body, an empty body, an exception or a network failure) ends in
     * routeToNextScreen; the only difference is whether versionHistory gets set first.
     */
    private void fetchLatestVersion() {
        Call<ModelVersionHistory> versionHistoryCall = apiInterface.getLatestVersionNew("sampleorg");
        versionHistoryCall.enqueue(new Callback<ModelVersionHistory>() {
            @Override
            public void onResponse(Call<ModelVersionHistory> call, Response<ModelVersionHistory> response) {

                try {
                    if (response.body() != null) {
                        versionHistory = response.body();
                    }
                    routeToNextScreen();
                } catch (Exception e) {
                    e.printStackTrace();
                    routeToNextScreen();
                }
            }

            @Override
            public void onFailure(Call<ModelVersionHistory> call, Throwable t) {
                routeToNextScreen();
            }
        });
    }

    /**
     * Implemented in the library loaded by the static block; each of the nine returns a String.
     */
    native public static String getAlgorithmMethod();

    native public static String getEncryptionDescritionMethod();

    native public static String decodeKey();

    native public static String hexKey();

    native public static String getKEY();

    native public static String dataBaseName();

    native public static String tableName();

    native public static String isAllowedToProceed();

    native public static String isAllowedToProceedSHA();

    /**
     * Needs UserSession.loginResponse from performLogin, because the header is built as token
     * type, a space and the access token. On HTTP 200 it stores the organization values and goes
     * on to verifyUserToken; any other status opens LoginActivity.
     */
    private void loadOrganizationDetails(EmployeeLogin employeeLogin) {
        String token = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        Call<ModelOrganizationDetails> call = apiInterface.getOrganizationDetail(token);
        call.enqueue(new Callback<ModelOrganizationDetails>() {
            @Override
            public void onResponse(Call<ModelOrganizationDetails> call, Response<ModelOrganizationDetails> response) {
                // A non-200 reply sends the user to LoginActivity with the version history when
                // known.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        UserSession.subOrgValue = response.body().getSubOrgValue();
                        UserSession.orgCode = response.body().getCustomerCode();
                        String customerCode = UserSession.orgCode;
                        try {
                            // If deriving the name from the customer code throws, the catch below
                            // derives it again with "ent" as the code, so UserSession.databaseName
                            // is still set.
                            String databaseName = DateUtils.getDatabaseName(customerCode, UserSession.subOrgValue);
                            UserSession.databaseName = databaseName;
                        } catch (Exception e) {
                            e.printStackTrace();
                            String databaseName = DateUtils.getDatabaseName("ent", UserSession.subOrgValue);
                            UserSession.databaseName = databaseName;
                        }
                    }
                    // Runs for every 200 reply, even when the body is null and the organization
                    // values were left unchanged.
                    verifyUserToken(employeeLogin);
                } else {
                    progressBar.setVisibility(View.GONE);
                    Intent intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, LoginActivity.class);
                    ModelVersionHistory versionHistory = com.zennenor.empoweredtls.view.WelcomeActivity.this.versionHistory;
                    if (versionHistory != null) {
                        intent.putExtra("ModelVersionHistory", versionHistory);
                    }
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ModelOrganizationDetails> call, Throwable t) {
                try {
                    Toast.makeText(com.zennenor.empoweredtls.view.WelcomeActivity.this, getResources().getString(R.string.loadFailed),
                            Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    Intent intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, LoginActivity.class);
                    ModelVersionHistory versionHistory = com.zennenor.empoweredtls.view.WelcomeActivity.this.versionHistory;
                    if (versionHistory != null) {
                        intent.putExtra("ModelVersionHistory", versionHistory);
                    }
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    Logger.logException((Exception) t);
                }
            }
        });
    }

    /**
     * Only the HTTP status matters; the Integer body is never read. A 200 moves on to
     * checkTermsAndPassword, and anything else, an exception or a failure opens LoginActivity.
     */
    private void verifyUserToken(EmployeeLogin employeeLogin) {
        String token = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        apiInterface.checkUserToken(token).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                try {

                    if (response.code() == 200) {
                        checkTermsAndPassword(employeeLogin);

                    } else {
                        Intent intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, LoginActivity.class);
                        ModelVersionHistory versionHistory = com.zennenor.empoweredtls.view.WelcomeActivity.this.versionHistory;
                        if (versionHistory != null) {
                            intent.putExtra("ModelVersionHistory", versionHistory);
                        }
                        startActivity(intent);
                        finish();

                    }
                } catch (Exception e) {

                    Intent intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, LoginActivity.class);
                    ModelVersionHistory versionHistory = com.zennenor.empoweredtls.view.WelcomeActivity.this.versionHistory;
                    if (versionHistory != null) {
                        intent.putExtra("ModelVersionHistory", versionHistory);
                    }
                    startActivity(intent);
                    finish();

                    Logger.logException(e);
                }

            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                try {
                    progressBar.setVisibility(View.GONE);
                    Intent intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, LoginActivity.class);
                    ModelVersionHistory versionHistory = com.zennenor.empoweredtls.view.WelcomeActivity.this.versionHistory;
                    if (versionHistory != null) {
                        intent.putExtra("ModelVersionHistory", versionHistory);
                    }
                    startActivity(intent);
                    finish();

                } catch (Exception e) {
                    Logger.logException(e);
                    Intent intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, LoginActivity.class);
                    ModelVersionHistory versionHistory = com.zennenor.empoweredtls.view.WelcomeActivity.this.versionHistory;
                    if (versionHistory != null) {
                        intent.putExtra("ModelVersionHistory", versionHistory);
                    }
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * The checks run in a fixed order: mandatory update, then terms, then password (non-SAML users
     * only), then the dashboard. A null body throws NullPointerException inside the try, which
     * shows the toast and opens LoginActivity.
     */
    private void checkTermsAndPassword(EmployeeLogin employeeLogin) {
        String token = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        apiInterface.getTermsConditionPasswordFlag(token).enqueue(new Callback<ModelIsTermsAndPassword>() {
            @Override
            public void onResponse(Call<ModelIsTermsAndPassword> call, Response<ModelIsTermsAndPassword> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // Shows a mandatory update only when the server version is higher and priority
                    // is 1. For example, installed 12 and server "15" show the dialog, while
                    // server "12" or priority 2 proceed. A non-numeric version throws into the
                    // catch below, which shows the toast and opens the sign-in screen.
                    if (versionHistory != null && versionCode < Integer.parseInt(versionHistory.getVersionCode()) && versionHistory.getPriorityLevel() == 1) {
                        Dialog dialog = new UpdateDialog(com.zennenor.empoweredtls.view.WelcomeActivity.this, versionHistory);
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // The update dialog cannot be cancelled, so the user stays on it and no
                        // other screen is opened.
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        if (!response.body().isTermsConditionsAccepted()) {
                            Intent intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, TermsConditionActivity.class);
                            // Passes the password-modified flag on, because this branch is chosen
                            // before the password check is reached.
                            intent.putExtra("isPasswordModified", response.body().isPasswordModified());
                            startActivity(intent);
                            finish();
                        } else if (isSaml == 0 && !response.body().isPasswordModified()) {
                            Intent intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, ChangePasswordActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, UjjivanDashboardActivity.class);
                            AppConfig2.dashboardLoaded = false;
                            startActivity(intent);
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(com.zennenor.empoweredtls.view.WelcomeActivity.this, getResources().getString(R.string.loadFailed),
                            Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, LoginActivity.class);
                    ModelVersionHistory versionHistory = com.zennenor.empoweredtls.view.WelcomeActivity.this.versionHistory;
                    if (versionHistory != null) {
                        intent.putExtra("ModelVersionHistory", versionHistory);
                    }
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ModelIsTermsAndPassword> call, Throwable t) {
                Toast.makeText(com.zennenor.empoweredtls.view.WelcomeActivity.this, getResources().getString(R.string.loadFailed),
                        Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                Intent intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, LoginActivity.class);
                ModelVersionHistory versionHistory = com.zennenor.empoweredtls.view.WelcomeActivity.this.versionHistory;
                if (versionHistory != null) {
                    intent.putExtra("ModelVersionHistory", versionHistory);
                }
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Sends the stored credentials, with the password already transformed by
     * loginWithOnPremiseCheck, together with isSaml and deviceToken. Any non-200 reply, exception
     * or failure opens LoginActivity.
     */
    private void performLogin(EmployeeLogin employeeLogin) {
        Call<ModelLoginResponse> modelLoginResponseCall = apiInterface.getLoginToken(employeeLogin.getUser_id(),
                employeeLogin.getPassword(), employeeLogin.getOrg_code(),
                employeeLogin.getGrant_type(), employeeLogin.getImei_no(),
                employeeLogin.getIsLoggedin_web(), isSaml, deviceToken);
        modelLoginResponseCall.enqueue(new Callback<ModelLoginResponse>() {
            @Override
            public void onResponse(Call<ModelLoginResponse> call, Response<ModelLoginResponse> response) {
                try {

                    // Cleared first so that a failed attempt leaves no earlier login response
                    // behind.
                    UserSession.loginResponse = null;
                    if (response.raw().code() == 200) {
                        ModelLoginResponse resBody = response.body();
                        // A 200 reply with a null body throws here, and the catch below opens
                        // LoginActivity.
                        resBody.setStatusCode(response.raw().code());
                        UserSession.loginResponse = resBody;
                        UserSession.userDetails = resBody.getUserDetails();
                        UserSession.orgCode = employeeLogin.getOrg_code();
                        UserSession.userId = employeeLogin.getUser_id();

                        // Both calls read UserSession.loginResponse, so it must be assigned above.
                        // They run in parallel: the first continues routing, the second only sets
                        // the blob-storage flag.
                        loadOrganizationDetails(employeeLogin);
                        fetchBlobStorageStatus();
                    } else {
                        Intent intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, LoginActivity.class);
                        ModelVersionHistory versionHistory = com.zennenor.empoweredtls.view.WelcomeActivity.this.versionHistory;
                        if (versionHistory != null) {
                            intent.putExtra("ModelVersionHistory", versionHistory);
                        }
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ex) {
                    Intent intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, LoginActivity.class);
                    ModelVersionHistory versionHistory = com.zennenor.empoweredtls.view.WelcomeActivity.this.versionHistory;
                    if (versionHistory != null) {
                        intent.putExtra("ModelVersionHistory", versionHistory);
                    }
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ModelLoginResponse> call, Throwable t) {
                try {
                    progressBar.setVisibility(View.GONE);
                    Intent intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, LoginActivity.class);
                    ModelVersionHistory versionHistory = com.zennenor.empoweredtls.view.WelcomeActivity.this.versionHistory;
                    if (versionHistory != null) {
                        intent.putExtra("ModelVersionHistory", versionHistory);
                    }
                    startActivity(intent);
                    finish();

                } catch (Exception e) {
                    Logger.logException(e);
                    Intent intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, LoginActivity.class);
                    ModelVersionHistory versionHistory = com.zennenor.empoweredtls.view.WelcomeActivity.this.versionHistory;
                    if (versionHistory != null) {
                        intent.putExtra("ModelVersionHistory", versionHistory);
                    }
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Rewrites the saved password before performLogin, in one of three forms. If the server marks
     * the organization on-premise, a salt derived from the user id is prepended, the result is
     * passed through HashUtils.encrypt, and whitespace is trimmed. If not, or on a non-200 or
     * empty reply, the result is HashUtils.encrypt of the SHA-512 hex. On a network failure it is
     * the SHA-512 hex alone.
     */
    private void loginWithOnPremiseCheck(EmployeeLogin employeeLogin) {

        apiInterface.getOnPremiseFlag(employeeLogin.getOrg_code()).enqueue(new Callback<ModelOnPremiseFlag>() {

            @Override
            public void onResponse(Call<ModelOnPremiseFlag> call, Response<ModelOnPremiseFlag> response)   {
                try {
                    // True whenever a usable reply arrived; the body's own isOnPremise flag then
                    // chooses the branch.
                    boolean isOnPremise = response.code() == 200 && response.body() != null;
                    if (isOnPremise) {
                        if (response.body().isOnPremise()) {
                            final String salt = HashUtils.getSalt(employeeLogin.getUser_id());
                            employeeLogin.setPassword(HashUtils.encrypt(salt + employeeLogin.getPassword()).trim());
                            performLogin(employeeLogin);
                        } else {
                            employeeLogin.setPassword(HashUtils.encrypt(hashPassword(employeeLogin.getPassword())));
                            performLogin(employeeLogin);
                        }
                    } else {
                        employeeLogin.setPassword(HashUtils.encrypt(hashPassword(employeeLogin.getPassword())));
                        performLogin(employeeLogin);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    try {
                        employeeLogin.setPassword(HashUtils.encrypt(hashPassword(employeeLogin.getPassword())));
                        performLogin(employeeLogin);
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelOnPremiseFlag> call, Throwable t) {
                employeeLogin.setPassword(hashPassword(employeeLogin.getPassword()));
                performLogin(employeeLogin);
            }
        });
    }

    /**
     * Gives the upper-case hex SHA-512 of the password's bytes in the platform default charset,
     * which is 128 characters. A null password or a digest error is caught, and the method returns
     * "".
     */
    static String hashPassword(String password) {
        String encrypted = "";
        try {
            byte[] hash = MessageDigest.getInstance("SHA-512").digest(password.getBytes());
            StringBuilder hexString = new StringBuilder();

            for (int i = 0; i < hash.length; i++) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1,
                // keeping a leading zero. For example, byte 0x0A becomes 266, then "10a", then
                // "0a".
                hexString.append(Integer.toString((hash[i] & 0xff) + 0x100, 16).substring(1));
            }
            encrypted = hexString.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }

    /**
     * More than one saved login clears them all and opens LoginActivity. Exactly one is handed to
     * routeAfterLogin. None opens LoginActivity, with the version history attached when known.
     */
    private void routeToNextScreen() {
        Intent intent = null;
        int count = sessionStore.countLogins();

        if (count > 1) {
            sessionStore.deleteAll();
            intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, LoginActivity.class);
            if (versionHistory != null) {
                intent.putExtra("ModelVersionHistory", versionHistory);
            }

        } else if (count == 1) {
            EmployeeLogin employeeLogin = sessionStore.getLogin();

            routeAfterLogin(employeeLogin);
            // Returns because routeAfterLogin starts the next screen itself; falling through would
            // pass a null intent to startActivity.
            return;

        } else {
            intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, LoginActivity.class);
            if (versionHistory != null) {
                intent.putExtra("ModelVersionHistory", versionHistory);
            }
        }
        startActivity(intent);
        finish();
    }

    /**
     * When online and not launched from a notification, it starts the asynchronous login chain and
     * returns. A notification launch opens its target directly, online or offline, without logging
     * in. Offline without a notification opens LoginActivity.
     */
    private void routeAfterLogin(EmployeeLogin employeeLogin) {
        Intent intent = null;
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (!fromNotification) {
                loginWithOnPremiseCheck(employeeLogin);
                return;

            } else {
                // notificationType is never null here, because a null NotificationType throws in
                // onCreate's switch before fromNotification is set. matches() with these plain
                // names acts as an exact whole-string comparison.
                if (notificationType.matches("SurveyNotification")) {
                    intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, SurveyActivity.class);
                } else if (notificationType.matches("QuizNotification")) {
                    intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, ActivityQuizCorner.class);
                } else if (notificationType.matches("PollNotification")) {
                    intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, OpinionPollListActivity.class);
                } else {
                    intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, AllCoursesActivity.class);
                }
                intent.putExtra("search", courseId);
                intent.putExtra("fromNotification", "fromNotification");
                // CLEAR_TOP closes any activities above an existing instance of the target in the
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        } else {
            if (!fromNotification) {
                intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, LoginActivity.class);
                if (versionHistory != null) {
                    intent.putExtra("ModelVersionHistory", versionHistory);
                }
            } else {
                if (notificationType.matches("SurveyNotification")) {
                    intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, SurveyActivity.class);
                } else if (notificationType.matches("QuizNotification")) {
                    intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, ActivityQuizCorner.class);
                } else if (notificationType.matches("PollNotification")) {
                    intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, OpinionPollListActivity.class);
                } else {
                    intent = new Intent(com.zennenor.empoweredtls.view.WelcomeActivity.this, AllCoursesActivity.class);
                }
                intent.putExtra("search", courseId);
                intent.putExtra("fromNotification", "fromNotification");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
        // intent is non-null here, because every branch that reaches this line assigns one.
        startActivity(intent);
        finish();
    }

    /**
     * Only an exact "No" turns blob storage off; any other status turns it on. A non-200 reply, a
     * null body, a null status (caught) or a failure leaves UserSession.blobStorageEnabled
     * unchanged.
     */
    private void fetchBlobStorageStatus() {
        String token = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        Call<ModelBlobStorageStatus> call = apiInterface.getBlobStorageStatus(token);
        call.enqueue(new Callback<ModelBlobStorageStatus>() {
            @Override
            public void onResponse(Call<ModelBlobStorageStatus> call, Response<ModelBlobStorageStatus> response) {
                try {
                    if (response.code() == 200 && response.body() != null) {
                        String status = response.body().getStorageStatus();
                        if (status.matches("No")) {
                            UserSession.blobStorageEnabled = false;
                        } else {
                            UserSession.blobStorageEnabled = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failure is ignored, and the flag keeps whatever value it had before.
            @Override
            public void onFailure(Call<ModelBlobStorageStatus> call, Throwable t) {

            }
        });
    }


}
