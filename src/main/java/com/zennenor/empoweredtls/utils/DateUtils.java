package com.zennenor.empoweredtls.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelSection;
import com.zennenor.empoweredtls.offline.entity.CourseSection;
import com.zennenor.empoweredtls.view.LoginActivity;
import com.zennenor.empoweredtls.view.OpenMediaActivity;
import com.zennenor.empoweredtls.view.VideoOpenerActivity;
import com.zennenor.ujjivan.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class DateUtils<T> {

    /**
     * The organisation's database name: the customer code in lower case, then "_" and the
     * sub-organisation value when there is one. A null customer code throws.
     */
    public static String getDatabaseName(String customerCode, String subOrgValue) {
        String name = customerCode.trim().toLowerCase();
        if (subOrgValue != null && !subOrgValue.trim().isEmpty()) {
            name = name + "_" + subOrgValue.trim().toLowerCase();
        }
        return name;
    }

    /**
     * Checks a server reply before the caller reads it. An unsuccessful reply is logged; a 401
     * means the session's token is no longer accepted, so the session is dropped and the sign-in
     * screen opens in place of the app's screens.
     */
    public void validateResponse(Response<?> response, Context context) {
        if (response == null || response.isSuccessful()) {
            return;
        }
        Logger.logError("Response", response.code() + " " + response.message() + " " + response.raw().request().url());
        if (response.code() == 401 && context != null) {
            UserSession.loginResponse = null;
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    // course details and modules: the rules of a course's steps and its modules' gates

    private static boolean done(String status) {
        return "completed".equalsIgnoreCase(status);
    }

    /** True when the course has no pre-assessment or it is completed. */
    public static boolean isPreAssessmentCompleted(ModelCourseDetails course) {
        return !course.isPreAssessment() || done(course.getPreAssessmentStatus());
    }

    public static boolean isAssessmentCompleted(ModelCourseDetails course) {
        return !course.isAssessment() || done(course.getAssessmentStatus());
    }

    public static boolean isFeedbackCompleted(ModelCourseDetails course) {
        return !course.isFeedback() || done(course.getFeedbackStatus());
    }

    /** True when every module of the course is completed. */
    public static boolean isCourseContentCompleted(ModelCourseDetails course) {
        for (ModelCourseModules module : allModules(course)) {
            if (!isModuleContentCompleted(module)) {
                return false;
            }
        }
        return true;
    }

    /** A course is active until its completion period has run out (negative days left). */
    public static boolean isCourseActive(ModelCourseDetails course) {
        return course.getCompletionPeriodDays() >= 0;
    }

    public static boolean isPreAssessmentCompleted(ModelCourseModules module) {
        return !module.isPreAssessment() || done(module.getPreAssessmentStatus());
    }

    public static boolean isModulePreAssessmentCompleted(ModelCourseModules module) {
        return isPreAssessmentCompleted(module);
    }

    public static boolean isAssessmentCompleted(ModelCourseModules module) {
        return !module.isAssessment() || done(module.getAssessmentStatus());
    }

    public static boolean isModuleAssessmentCompleted(ModelCourseModules module) {
        return isAssessmentCompleted(module);
    }

    public static boolean isFeedbackCompleted(ModelCourseModules module) {
        return !module.isFeedback() || done(module.getFeedbackStatus());
    }

    public static boolean isModuleFeedbackCompleted(ModelCourseModules module) {
        return isFeedbackCompleted(module);
    }

    public static boolean isModuleContentCompleted(ModelCourseModules module) {
        return done(module.getStatus());
    }

    /** The module and all its steps are completed. */
    public static boolean isModuleCompleted(ModelCourseModules module) {
        return isModuleContentCompleted(module) && isPreAssessmentCompleted(module)
                && isAssessmentCompleted(module) && isFeedbackCompleted(module);
    }

    /** The module's content is done, so it opens no more; its assessment and feedback come next. */
    public static boolean isModuleLocked(ModelCourseModules module) {
        return isModuleContentCompleted(module);
    }

    /** Waived modules are not available to the learner. */
    public static boolean isModuleAvailable(ModelCourseDetails course, ModelCourseModules module) {
        return !"WAIVER".equals(module.getWaiverStatus());
    }

    /** True unless a module before this one in the course's module sequence is not completed. */
    public static boolean isPrerequisiteCompleted(ModelCourseDetails course, ModelCourseModules module) {
        return getPrerequisiteName(course, module).isEmpty();
    }

    /** The name of the first module before this one in the sequence that is not completed, else "". */
    public static String getPrerequisiteName(ModelCourseDetails course, ModelCourseModules module) {
        List<Integer> sequence = course.getModuleSequenceList();
        if (sequence == null || !sequence.contains(module.getModuleId())) {
            return "";
        }
        for (Integer id : sequence.subList(0, sequence.indexOf(module.getModuleId()))) {
            for (ModelCourseModules other : allModules(course)) {
                if (other.getModuleId() == id && !isModuleContentCompleted(other)) {
                    return other.getModuleName();
                }
            }
        }
        return "";
    }

    private static List<ModelCourseModules> allModules(ModelCourseDetails course) {
        List<ModelCourseModules> modules = new ArrayList<>();
        if (course.getSections() != null && !course.getSections().isEmpty()) {
            for (ModelSection section : course.getSections()) {
                modules.addAll(section.getModulesList());
            }
        } else if (course.getModulesList() != null) {
            modules.addAll(course.getModulesList());
        }
        return modules;
    }

    /** The next step to take: full strength. */
    public static void highlightButton(AppCompatImageView button) {
        button.setAlpha(1f);
    }

    /** A step that is not next: faded. */
    public static void dimButton(AppCompatImageView button) {
        button.setAlpha(0.4f);
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /** The user's download preference ("isDownloadAllowed", on unless turned off). */
    public static boolean isDownloadAllowed(AppCompatActivity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isDownloadAllowed", true);
    }

    public static void deleteDirectory(File directory) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDirectory(file);
            }
        }
        directory.delete();
    }

    /**
     * Opens the downloaded copy of a document, video or audio module
     * (filesDir/Document/<courseId>_<moduleId><ext>, named in FileName) in its player; a document
     * goes by its media family or else its MIME type, as OpenMediaActivity knows them. OnLinePath
     * is the module's online URL, as the online launch sends it: the document viewer loads that.
     */
    public static void openDownloadedContent(Activity activity, ModelCourseModules module, String fileName,
                                             int courseId, ModelCourseDetails course) {
        String source = HashUtils.decode(module.getPath());
        String path = activity.getFilesDir() + "/Document/" + courseId + "_" + module.getModuleId()
                + source.substring(source.lastIndexOf("."));
        String type = module.getModuleType().toLowerCase();
        if (type.equals("document")) {
            type = MimeTypeUtils.getMediaType(URLConnection.guessContentTypeFromName(path));
        }
        Intent intent = new Intent(activity, type.equals("video") ? VideoOpenerActivity.class : OpenMediaActivity.class);
        intent.putExtra("Module", module);
        intent.putExtra("ModulePath", path);
        intent.putExtra("FileName", path.substring(path.lastIndexOf("/") + 1));
        intent.putExtra("ModuleName", module.getModuleName());
        intent.putExtra("Type", type);
        intent.putExtra("IsOnline", false);
        intent.putExtra("OnLinePath", module.isMultilingual() ? module.getMultiLangContentPath() : source);
        intent.putExtra("courseID", courseId);
        activity.startActivity(intent);
    }

    /**
     * Marks a dashboard card as the one to look at: the highlight background and a raised card.
     */
    public static void highlight(CardView card) {
        card.setCardBackgroundColor(ContextCompat.getColor(card.getContext(), R.color.colorHighlight));
        card.setCardElevation(card.getCardElevation() + 6);
    }

    /**
     * A server date ("yyyy-MM-dd'T'HH:mm:ss", fractions ignored) as "dd MMM yyyy"; text that is
     * not such a date is returned as it is.
     */
    public static String format(String date) {
        return reformat(date, "dd MMM yyyy");
    }

    /**
     * A server date as "dd MMM yyyy, hh:mm a"; text that is not such a date is returned as it is.
     */
    public static String formatDate(String date) {
        return reformat(date, "dd MMM yyyy, hh:mm a");
    }

    private static String reformat(String date, String pattern) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(date);
            return new SimpleDateFormat(pattern, Locale.ENGLISH).format(parsed);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Opens a downloaded module from filesDir/Document: videos in VideoOpenerActivity, audio and
     * documents in OpenMediaActivity (documents by the media family, else the MIME type, of the
     * file's extension), with the row's online URL as OnLinePath for the document viewer.
     * Classroom modules have no file to show, so nothing opens for them.
     */
    public static void openSection(Activity activity, Object caller, CourseSection section, int courseId,
                                   ModelCourseDetails courseDetails) {
        String type = section.getModuleType().toLowerCase();
        String modulePath = section.getModulePath();
        String fileName = modulePath.substring(modulePath.lastIndexOf("/") + 1);
        Intent intent = new Intent();
        if (type.equals("video")) {
            intent.setClass(activity, VideoOpenerActivity.class);
            intent.putExtra("courseID", courseId);
        } else if (type.equals("audio")) {
            intent.setClass(activity, OpenMediaActivity.class);
        } else if (type.equals("document")) {
            intent.setClass(activity, OpenMediaActivity.class);
            type = MimeTypeUtils.getMediaType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase()));
        } else {
            return;
        }
        intent.putExtra("Type", type);
        intent.putExtra("IsOnline", false);
        intent.putExtra("ModulePath", modulePath);
        intent.putExtra("ModuleName", section.getModuleTitle());
        intent.putExtra("FileName", fileName);
        intent.putExtra("OnLinePath", section.getModulePathOnline());
        activity.startActivity(intent);
    }

    /** Hides the screen's loading indicator (its view with id progressBar), if it has one. */
    public static void hideLoader(Activity activity) {
        View loader = activity.findViewById(R.id.progressBar);
        if (loader != null) {
            loader.setVisibility(View.GONE);
        }
    }

    /** A date read with inFormat and written with outFormat; the text as it is when it does not parse. */
    public static String formatDate(String date, String inFormat, String outFormat) {
        try {
            return convertDate(date, inFormat, outFormat);
        } catch (ParseException e) {
            return date;
        }
    }

    /** A date read with inFormat and written with outFormat. */
    public static String convertDate(String date, String inFormat, String outFormat) throws ParseException {
        return new SimpleDateFormat(outFormat, Locale.ENGLISH).format(new SimpleDateFormat(inFormat, Locale.ENGLISH).parse(date));
    }

    /** Whether the text is an absolute http(s) URL. */
    public static boolean isUrl(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }

    /** The bitmap as PNG bytes in Base64 (no line breaks). */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
