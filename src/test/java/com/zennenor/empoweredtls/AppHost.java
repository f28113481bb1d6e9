package com.zennenor.empoweredtls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.ujjivan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lms.stub.LmsServer;

/**
 * The host's part of a run under Robolectric: the stand-in LMS server on 127.0.0.1 with the app's
 * base-URL setting (lms.base.url) pointed at it, the app started from the manifest's launcher, and
 * the main looper run while the server answers, following each screen the app starts. As on a
 * device, the installed package holds a signing certificate (SignedPackageManager).
 *
 * Its test is the start: {@code mvn -q test -Dtest=AppHost} prints the screen that shows and its
 * texts, and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    private static LmsServer server;

    /**
     * The package manager of the simulated device, which gives the app's package the certificate
     * it was signed with (robolectric.properties names it).
     */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class SignedPackageManager extends ShadowApplicationPackageManager {

        public static final Signature SIGNATURE = new Signature("3082010a0282010100c0ffee");

        @Implementation
        @Override
        protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
            PackageInfo info = super.getPackageInfo(packageName, flags);
            if ((flags & PackageManager.GET_SIGNATURES) != 0 && info.signatures == null) {
                info.signatures = new Signature[]{SIGNATURE};
            }
            return info;
        }
    }

    /**
     * A fresh stand-in server (seed state) for each run or test.
     */
    public static LmsServer startServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = LmsServer.start(0);
        System.setProperty("lms.base.url", server.url());
        return server;
    }

    public static void stopServer() {
        server.stop();
    }

    /**
     * The launcher activity of the manifest, started as the launcher starts it.
     */
    public static Activity launchApp() {
        Application app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * From the start: signs in on the sign-in screen and returns the screen the app then shows
     * (the dashboard for a user with terms accepted and password changed).
     */
    public static Activity signIn(String userId, String password, String orgCode) {
        Activity login = settle(launchApp());
        ((TextView) login.findViewById(R.id.inputUserID)).setText(userId);
        ((TextView) login.findViewById(R.id.inputPassword)).setText(password);
        ((TextView) login.findViewById(R.id.inputOrg)).setText(orgCode);
        login.findViewById(R.id.btnLogin).performClick();
        return follow();
    }

    /**
     * The next screen the app starts, once it starts one.
     */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Starts the next screen the app starts.
     */
    public static Activity follow() {
        return launch(nextStarted());
    }

    /**
     * Runs the main looper until the condition holds (at most 10 s).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(20);
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Follows the app's own screens as they start, until nothing new starts for 1.5 s.
     */
    public static Activity settle(Activity activity) {
        Application app = RuntimeEnvironment.getApplication();
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 1500) {
            idle(20);
            Intent next = shadowOf(app).peekNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && app.getPackageName().equals(next.getComponent().getPackageName())) {
                shadowOf(app).getNextStartedActivity();
                activity = launch(next);
                quietSince = System.currentTimeMillis();
            }
        }
        return activity;
    }

    /** The course screen as the course list opens it (after its applicability check), its sections expanded. */
    public static ActivityController<CourseDetailsNewActivity> openCourse(int courseId, String code, String title) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE).edit()
                .putBoolean("isCourseApplicable", true).commit();
        Intent intent = new Intent(app, CourseDetailsNewActivity.class);
        intent.putExtra("ThumbnailPath", "");
        intent.putExtra("CourseCode", code);
        intent.putExtra("CourseTitle", title);
        intent.putExtra("CourseDescription", "");
        intent.putExtra("CourseId", courseId);
        intent.putExtra("CourseType", "elearning");
        intent.putExtra("IsCourseCourseApplicable", true);
        intent.putExtra("CourseApprovalStatus", "Enrolled");
        return showCourse(intent);
    }

    /** The course screen started with the Intent, once its modules show (every section expanded). */
    public static ActivityController<CourseDetailsNewActivity> showCourse(Intent intent) {
        ActivityController<CourseDetailsNewActivity> course = Robolectric.buildActivity(CourseDetailsNewActivity.class, intent).setup();
        Activity activity = course.get();
        waitFor(() -> activity.findViewById(R.id.expandableModuleList) != null);
        ExpandableListView list = activity.findViewById(R.id.expandableModuleList);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            list.expandGroup(i);
        }
        idle(50);
        return course;
    }

    /** The row view of a module in the course screen's list, by its title. */
    public static View moduleRow(Activity activity, String moduleName) {
        ExpandableListView list = activity.findViewById(R.id.expandableModuleList);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title_module);
            if (title != null && moduleName.equals(title.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + moduleName);
    }

    /**
     * The texts shown in the view tree: each visible text view's text, or an empty field's hint.
     */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text.length() == 0 && view instanceof EditText && textView.getHint() != null) {
                text = "[" + textView.getHint() + "]";
            }
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(visibleTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void start() throws Exception {
        startServer();
        Activity activity = settle(launchApp());
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + visibleTexts(dialog.getWindow().getDecorView()));
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        stopServer();
    }
}
