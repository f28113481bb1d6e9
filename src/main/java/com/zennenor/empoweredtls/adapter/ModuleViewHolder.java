/*
 * Drives one course-module row. bind stores the module, its course and the row position, looks up
 * the row's views, wires the tap handlers, and then sets icons, visibility and enabled state from
 * the module's data. Each tap handler forwards the currently stored module and position to a
 * CourseModulesListener. updateViews chooses which of four cards to show (pre-assessment, module,
 * post-assessment or feedback) from DateUtils checks on completion, locking, availability and
 * course activity. For downloadable types it also checks whether a file named from the course and
 * module ids exists in the app's internal files directory.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.HashUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.MimeTypeUtils;
import com.zennenor.ujjivan.R;

import java.io.File;
import java.net.URLConnection;
import java.util.HashMap;

/**
 * Binds one course-module row to its views and forwards taps to a CourseModulesListener; call bind
 * again whenever the row shows another module.
 */
public class ModuleViewHolder {
    /**
     * The row view that every lookup in bindViews searches; it stays the same for the life of the
     * holder.
     */
    private View rootView;
    /**
     * May be null; each tap handler checks it first and does nothing when it is absent.
     */
    private CourseModulesListener listener;
    /**
     * The current module, course and position are replaced on every bind and read by the tap
     * handlers at tap time, so a tap always reports the most recently bound module.
     */
    private ModelCourseModules courseModule;
    private ModelCourseDetails courseDetails;
    private int position;
    private Context context;
    
    // Views
    private AppCompatImageView downloadBtn, contentImage, contentCompletedIcon, preAssCompletedIcon, 
            postAssCompletedIcon, moduleCompletedIcon, feedbackCompletedIcon;
    private AppCompatTextView launchBtn, deleteBtn, downloadText, preAssessBtn, assBtn, feedbackBtn;
    private AppCompatTextView onlineLaunchBtn, titleText, preAssStatus, moduleStatus;
    private LinearLayout progressLayout, buttonLayout, scheduleLayoutCode, scheduleDetailsLayout, venueLayout;
    /**
     * The four cards are the alternatives that the card selection in updateViews switches between.
     */
    private CardView cardCourseModule, cardPreAssessment, cardPostAssessment, cardFeedback;
    private AppCompatTextView scheduleCodeText, scheduleTimeText, venueDetailsText, scheduleDateText;
    /**
     * The local file expected for the current downloadable module. It stays null for types that
     * are not downloadable, for modules marked completed in AppConfig2, and when a step before its
     * assignment throws.
     */
    private File resourceFile;

    /**
     * Only stores references; no view is looked up until bind runs.
     */
    public ModuleViewHolder(Context context, View rootView, CourseModulesListener listener) {
        this.context = context;
        this.rootView = rootView;
        this.listener = listener;
    }

    /**
     * The order matters: bindViews fills the view fields that setClickListeners and updateViews
     * dereference, so calling either of them first would hit null fields. Every call looks up the
     * views again and replaces the click listeners.
     */
    public void bind(ModelCourseModules module, ModelCourseDetails courseDetails, int position) {
        this.courseModule = module;
        this.courseDetails = courseDetails;
        this.position = position;
        
        bindViews();
        setClickListeners();
        updateViews();
    }

    /**
     * Each lookup is cast to the widget class the fields expect, so a layout that gives one of
     * these ids another view class throws ClassCastException here, outside the try in updateViews.
     */
    private void bindViews() {
        TextView textDescription = (TextView) rootView.findViewById(R.id.textDescription);
        launchBtn = (AppCompatTextView) rootView.findViewById(R.id.btnLaunch);
        onlineLaunchBtn = (AppCompatTextView) rootView.findViewById(R.id.btnOnlineLaunch);
        downloadBtn = (AppCompatImageView) rootView.findViewById(R.id.btnDownload);
        deleteBtn = (AppCompatTextView) rootView.findViewById(R.id.btnDelete);
        preAssessBtn = (AppCompatTextView) rootView.findViewById(R.id.btnPreAssessment);
        assBtn = (AppCompatTextView) rootView.findViewById(R.id.btnAssessment);
        feedbackBtn = (AppCompatTextView) rootView.findViewById(R.id.btnFeedback);
        downloadText = (AppCompatTextView) rootView.findViewById(R.id.downloadProgressText);
        
        contentCompletedIcon = (AppCompatImageView) rootView.findViewById(R.id.contentCompleted);
        preAssCompletedIcon = (AppCompatImageView) rootView.findViewById(R.id.preAssCompleted);
        postAssCompletedIcon = (AppCompatImageView) rootView.findViewById(R.id.postAssCompleted);
        moduleCompletedIcon = (AppCompatImageView) rootView.findViewById(R.id.moduleCompleted);
        feedbackCompletedIcon = (AppCompatImageView) rootView.findViewById(R.id.feedbackCompleted);
        
        ProgressBar progressbar = (ProgressBar) rootView.findViewById(R.id.downloadProgress);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.progressLayut);
        buttonLayout = (LinearLayout) rootView.findViewById(R.id.buttonLayout);
        scheduleLayoutCode = (LinearLayout) rootView.findViewById(R.id.scheduleCodeLayout);
        scheduleDetailsLayout = (LinearLayout) rootView.findViewById(R.id.scheduleDetailsLayout);
        venueLayout = (LinearLayout) rootView.findViewById(R.id.venueLayout);
        
        scheduleCodeText = (AppCompatTextView) rootView.findViewById(R.id.scheduleCode);
        scheduleTimeText = (AppCompatTextView) rootView.findViewById(R.id.scheduleTime);
        venueDetailsText = (AppCompatTextView) rootView.findViewById(R.id.venueDetails);
        scheduleDateText = (AppCompatTextView) rootView.findViewById(R.id.scheduleDate);
        contentImage = (AppCompatImageView) rootView.findViewById(R.id.contentImage);
        
        cardCourseModule = (CardView) rootView.findViewById(R.id.cardCourseModule);
        ConstraintLayout layoutModule = (ConstraintLayout) rootView.findViewById(R.id.layoutModule);
        cardPreAssessment = (CardView) rootView.findViewById(R.id.card_pre_ass);
        cardPostAssessment = (CardView) rootView.findViewById(R.id.card_post_ass);
        cardFeedback = (CardView) rootView.findViewById(R.id.card_feedback);
        
        RelativeLayout layoutPreAss = (RelativeLayout) rootView.findViewById(R.id.layout_pre_ass);
        RelativeLayout layoutPostAss = (RelativeLayout) rootView.findViewById(R.id.layout_post_ass);
        RelativeLayout layoutFeedback = (RelativeLayout) rootView.findViewById(R.id.layout_feedback);
        titleText = (AppCompatTextView) rootView.findViewById(R.id.title_module);
        preAssStatus = (AppCompatTextView) rootView.findViewById(R.id.pre_ass_status);
        moduleStatus = (AppCompatTextView) rootView.findViewById(R.id.module_status);
        AppCompatTextView postAssStatus = (AppCompatTextView) rootView.findViewById(R.id.post_ass_status);
        AppCompatTextView feedbackStatus = (AppCompatTextView) rootView.findViewById(R.id.feedback_status);
    }

    /**
     * The lambdas read courseModule and position only when tapped, so rebinding the holder changes
     * what an existing listener reports.
     */
    private void setClickListeners() {
        launchBtn.setOnClickListener(v -> onLaunchClick(v));
        onlineLaunchBtn.setOnClickListener(v -> onOnlineLaunchClick(v));
        downloadBtn.setOnClickListener(v -> onDownloadClick(v));
        deleteBtn.setOnClickListener(v -> onDeleteClick(v));
        
        cardPreAssessment.setOnClickListener(v -> onPreAssessmentCardClick(v));
        cardPostAssessment.setOnClickListener(v -> onPostAssessmentCardClick(v));
        cardFeedback.setOnClickListener(v -> onFeedbackCardClick(v));
        cardCourseModule.setOnClickListener(v -> onModuleCardClick(v));
    }

    /**
     * The handlers map each view to one listener call: launch to onModulePause, online launch to
     * onModuleComplete, download to onModuleRetry, delete to onModuleSelected. The pre-assessment,
     * post-assessment, feedback and module cards call onModuleRemove, onModuleShare,
     * onModuleResume and onModuleStart.
     */
    private void onLaunchClick(View view) {
        if (listener != null) {
            listener.onModulePause(courseModule, position);
        }
    }

    private void onOnlineLaunchClick(View view) {
        if (listener != null) {
            listener.onModuleComplete(courseModule, position);
        }
    }

    private void onDownloadClick(View view) {
        if (listener != null) {
            listener.onModuleRetry(courseModule, position);
        }
    }

    private void onDeleteClick(View view) {
        if (listener != null) {
            listener.onModuleSelected(courseModule, position);
        }
    }

    private void onPreAssessmentCardClick(View view) {
        if (listener != null) {
            listener.onModuleRemove(courseModule, position);
        }
    }

    private void onPostAssessmentCardClick(View view) {
        if (listener != null) {
            listener.onModuleShare(courseModule, position);
        }
    }

    private void onFeedbackCardClick(View view) {
        if (listener != null) {
            listener.onModuleResume(courseModule, position);
        }
    }

    private void onModuleCardClick(View view) {
        if (listener != null) {
            listener.onModuleStart(courseModule, position);
        }
    }

    /**
     * The whole body runs inside one try. Any exception, such as a null module type, waiver status
     * or training request status, is logged and ends the update there, and views not yet reached
     * keep what an earlier bind set.
     */
    private void updateViews() {
        try {
            // Cleared first so that the card checks further down never see a file found for the
            // module this holder showed before.
            resourceFile = null;
            titleText.setText(courseModule.getModuleName());

            // Types are compared ignoring case; any type not listed, SCORM included, gets the same
            // e-learning icon as Microlearning.
            if (courseModule.getModuleType().equalsIgnoreCase("assessment")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.content_assessment));
            } else if (courseModule.getModuleType().equalsIgnoreCase("classroom")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.content_classroom));
            } else if (courseModule.getModuleType().equalsIgnoreCase("youtube")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.content_youtube));
            } else if (courseModule.getModuleType().equalsIgnoreCase("externallink")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.content_external_link));
            } else if (courseModule.getModuleType().equalsIgnoreCase("document")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.content_doc));
            } else if (courseModule.getModuleType().equalsIgnoreCase("webinar")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.content_video_icon));
            } else if (courseModule.getModuleType().equalsIgnoreCase("video")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.content_video));
            } else if (courseModule.getModuleType().equalsIgnoreCase("audio")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.content_audio));
            } else if (courseModule.getModuleType().equalsIgnoreCase("Microlearning")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.content_ic_elearning));
            } else {
                contentImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.content_ic_elearning));
            }

            // Visibility settings
            if (courseModule.getModuleType().equalsIgnoreCase("SCORM")) {
                onlineLaunchBtn.setVisibility(View.GONE);
            } else if (courseModule.getModuleType().equalsIgnoreCase("AUDIO")) {
                onlineLaunchBtn.setVisibility(View.GONE);
            } else if (courseModule.getModuleType().equalsIgnoreCase("VIDEO")) {
                onlineLaunchBtn.setVisibility(View.GONE);
            } else if (courseModule.getModuleType().equalsIgnoreCase("Document")) {
                String mimeType = URLConnection.guessContentTypeFromName(courseModule.getPath());
                if (MimeTypeUtils.isAudioExtension(MimeTypeUtils.toExtension(mimeType))) {
                    onlineLaunchBtn.setVisibility(View.GONE);
                } else if (MimeTypeUtils.isVideoExtension(MimeTypeUtils.toExtension(mimeType))) {
                    onlineLaunchBtn.setVisibility(View.GONE);
                } else if (MimeTypeUtils.isDocumentExtension(MimeTypeUtils.toExtension(mimeType))) {
                    onlineLaunchBtn.setVisibility(View.GONE);
                } else {
                    onlineLaunchBtn.setVisibility(View.GONE);
                }
            } else {
                onlineLaunchBtn.setVisibility(View.GONE);
            }
            
            // The post-assessment card appears only for modules with an assessment. matches treats
            // WAIVER as a regex that must cover the whole string, so only an exact, upper-case
            // WAIVER leaves the card visible but disabled and dimmed to 70% opacity. Without an
            // assessment, both the card and the assessment button are removed.
            if (courseModule.isAssessment()) {
                if (courseModule.getWaiverStatus().matches("WAIVER")) {
                    cardPostAssessment.setVisibility(View.VISIBLE);
                    cardPostAssessment.setEnabled(false);
                    cardPostAssessment.setClickable(false);
                    cardPostAssessment.setAlpha(0.7f);
                } else {
                    cardPostAssessment.setVisibility(View.VISIBLE);
                    cardPostAssessment.setEnabled(true);
                    cardPostAssessment.setClickable(true);
                    cardPostAssessment.setAlpha(1f);
                }
            } else {
                cardPostAssessment.setVisibility(View.GONE);
                assBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.assessment_disabled));
                assBtn.setEnabled(false);
                assBtn.setVisibility(View.GONE);
            }
            
            // Without a pre-assessment, both the card and its button are removed; with one, only
            // the card's visibility is set here.
            if (courseModule.isPreAssessment()) {
                cardPreAssessment.setVisibility(View.VISIBLE);
            } else {
                cardPreAssessment.setVisibility(View.GONE);
                preAssessBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.preassessment_disabled));
                preAssessBtn.setEnabled(false);
                preAssessBtn.setVisibility(View.GONE);
            }
            
            // Follows the same waiver rule as the post-assessment card: an exact WAIVER shows the
            // card disabled at 70% opacity.
            if (courseModule.isFeedback()) {
                if (courseModule.getWaiverStatus().matches("WAIVER")) {
                    cardFeedback.setVisibility(View.VISIBLE);
                    cardFeedback.setEnabled(false);
                    cardFeedback.setClickable(false);
                    cardFeedback.setAlpha(0.7f);
                } else {
                    cardFeedback.setVisibility(View.VISIBLE);
                    cardFeedback.setEnabled(true);
                    cardFeedback.setClickable(true);
                    cardFeedback.setAlpha(1f);
                }
            } else {
                cardFeedback.setVisibility(View.GONE);
                feedbackBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.feedback_disabled));
                feedbackBtn.setEnabled(false);
                feedbackBtn.setVisibility(View.GONE);
            }
            
            // The content-completed icon ends up hidden whatever the status, null included.
            if (courseModule.getStatus() != null) {
                if (courseModule.getStatus().equalsIgnoreCase("completed")) {
                    contentCompletedIcon.setVisibility(View.GONE);
                } else {
                    contentCompletedIcon.setVisibility(View.GONE);
                }
            } else {
                contentCompletedIcon.setVisibility(View.GONE);
            }
            
            // The tick shows only when the module has a pre-assessment and DateUtils reports it
            // done, and then the status text is hidden. On the other path only the tick is hidden,
            // and preAssStatus is left as it was.
            if (!courseModule.isPreAssessment() || !DateUtils.isPreAssessmentCompleted(courseModule)) {
                preAssCompletedIcon.setVisibility(View.GONE);
            } else {
                preAssStatus.setVisibility(View.GONE);
                preAssCompletedIcon.setVisibility(View.VISIBLE);
            }
            
            // The module tick and the module status text are swapped, so exactly one of them is
            // visible.
            if (DateUtils.isModuleCompleted(courseModule)) {
                moduleCompletedIcon.setVisibility(View.VISIBLE);
                moduleStatus.setVisibility(View.GONE);
            } else {
                moduleCompletedIcon.setVisibility(View.GONE);
                moduleStatus.setVisibility(View.VISIBLE);
            }
            
            // Same rule for the post-assessment tick: it needs both an assessment and its
            // completion.
            if (!courseModule.isAssessment() || !DateUtils.isAssessmentCompleted(courseModule)) {
                postAssCompletedIcon.setVisibility(View.GONE);
            } else {
                postAssCompletedIcon.setVisibility(View.VISIBLE);
            }
            
            if (!courseModule.isFeedback() || !DateUtils.isFeedbackCompleted(courseModule)) {
                feedbackCompletedIcon.setVisibility(View.GONE);
            } else {
                feedbackCompletedIcon.setVisibility(View.VISIBLE);
            }

            // Downloadable modules: see if the file is present in the app's files directory
            if ((courseModule.getModuleType().equalsIgnoreCase("SCORM") && courseModule.getZipPath().length() > 0) ||
                    (courseModule.getModuleType()).equalsIgnoreCase("Document") && courseModule.getPath().length() > 0 ||
                    (courseModule.getModuleType()).equalsIgnoreCase("Video") && courseModule.getPath().length() > 0 ||
                    (courseModule.getModuleType()).equalsIgnoreCase("Audio") && courseModule.getPath().length() > 0) {

                // check if module is completed
                HashMap<Integer, Boolean> completedModules = AppConfig2.completedModules;
                // A type counts as downloadable when it is SCORM with a non-empty zip path, or
                // Document, Video or Audio with a non-empty path. Such a module counts as
                // completed only when AppConfig2.completedModules exists and holds true for its
                // id; a null map or a missing key means not completed.
                boolean isCompleted = completedModules != null && completedModules.containsKey(courseModule.getModuleId())
                        ? AppConfig2.completedModules.get(courseModule.getModuleId()).booleanValue() : false;

                // Completed: all three action buttons are disabled and hidden, and the progress
                // layout takes the place of the button row.
                if (isCompleted) {
                    // Disable actions for completed modules
                    launchBtn.setEnabled(false);
                    launchBtn.setVisibility(View.GONE);
                    launchBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.launch_disabled));

                    downloadBtn.setEnabled(false);
                    downloadBtn.setVisibility(View.GONE);
                    downloadBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.download_disabled));

                    deleteBtn.setEnabled(false);
                    deleteBtn.setVisibility(View.GONE);
                    deleteBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.delete_disabled));

                    progressLayout.setVisibility(View.VISIBLE);
                    buttonLayout.setVisibility(View.GONE);

                } else {
                    // Normal flow for non-completed modules
                    ContextWrapper cw = new ContextWrapper(context);
                    // Downloaded files are looked up in a Document folder under the app's internal
                    // files directory.
                    File directory = new File(cw.getFilesDir(), "Document");
                    // If decoding a non-SCORM path fails, name stays NA, which has no dot, so the
                    // extension lookup below throws and the outer catch ends the update.
                    String name = "NA";
                    if ((courseModule.getModuleType()).equalsIgnoreCase("SCORM")) {
                        String url = null;
                        // If the SCORM zip path fails to decode, url stays null, so url.length()
                        // throws and the outer catch ends the update.
                        try {
                            url = HashUtils.decode(courseModule.getZipPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        int cut1 = url.length();
                        // Keeps the text after the last slash, so a/b/lesson.zip gives lesson.zip;
                        // with no slash, lastIndexOf returns -1 and the whole string is kept.
                        name = url.substring(url.lastIndexOf("/") + 1, cut1);
                    } else {
                        try {
                            String url = HashUtils.decode((courseModule.getPath()));
                            int cut = url.length();
                            name = url.substring(url.lastIndexOf("/") + 1, cut);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Takes the extension, dot included, from the last dot. The stored file is
                    // named from the ids instead of the original name: course 12, module 7 and
                    // lesson.zip give 12_7.zip.
                    String name1 = name.substring(name.lastIndexOf("."));
                    name = courseDetails.getCourseId() + "_" + courseModule.getModuleId() + name1;

                    // Kept in the field so that the card selection below tests the same path.
                    resourceFile = new File(directory, name);

                    // When the file is present, launch and delete are shown and enabled and
                    // download is hidden. When it is absent, only download is shown, and its icon
                    // is set as the image rather than the background.
                    if (resourceFile.exists()) {
                        launchBtn.setEnabled(true);
                        launchBtn.setVisibility(View.VISIBLE);
                        launchBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_play_course));

                        downloadBtn.setEnabled(false);
                        downloadBtn.setVisibility(View.GONE);
                        downloadBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.download_disabled));

                        deleteBtn.setEnabled(true);
                        deleteBtn.setVisibility(View.VISIBLE);
                        deleteBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_delete_course));

                        progressLayout.setVisibility(View.GONE);
                        buttonLayout.setVisibility(View.VISIBLE);

                    } else {
                        launchBtn.setEnabled(false);
                        launchBtn.setVisibility(View.GONE);
                        launchBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.launch_disabled));

                        downloadBtn.setEnabled(true);
                        downloadBtn.setVisibility(View.VISIBLE);
                        downloadBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ionic_download));

                        deleteBtn.setEnabled(false);
                        deleteBtn.setVisibility(View.GONE);
                        deleteBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.delete_disabled));

                        progressLayout.setVisibility(View.GONE);
                        buttonLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Online-only types enable and show launch.
                if (courseModule.getModuleType().equalsIgnoreCase("YouTube") ||
                        courseModule.getModuleType().equalsIgnoreCase("ExternalLink") ||
                        (courseModule.getModuleType()).equalsIgnoreCase("Assessment") ||
                        courseModule.getModuleType().equalsIgnoreCase("Classroom") ||
                        courseModule.getModuleType().equalsIgnoreCase("webinar") ||
                        courseModule.getModuleType().equalsIgnoreCase("Microlearning")) {

                    launchBtn.setEnabled(true);
                    launchBtn.setVisibility(View.VISIBLE);
                    launchBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_play_course));
                } else {
                    // Any other type that is not downloadable, such as SCORM with an empty zip
                    // path or Document with an empty path, gets no launch button.
                    launchBtn.setEnabled(false);
                    launchBtn.setVisibility(View.GONE);
                    launchBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.launch_disabled));
                }

                // Download and delete never apply outside the downloadable case, and the button
                // row is shown rather than the progress layout.
                downloadBtn.setEnabled(false);
                downloadBtn.setVisibility(View.GONE);
                downloadBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.download_disabled));

                deleteBtn.setEnabled(false);
                deleteBtn.setVisibility(View.GONE);
                deleteBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.delete_disabled));

                progressLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
            }

            // Card selection; errors here are logged and the schedule details below are still updated
            try {
                // False for types that are not downloadable and for completed modules, because
                // resourceFile stays null for them.
                boolean fileExists = resourceFile != null && resourceFile.exists();
                // The branches are tried in order, and only the first that matches changes the
                // cards; if none matches, the cards keep the states set above. This first branch
                // wins whenever the module's pre-assessment is unfinished and the course is
                // active, and only the pre-assessment card is shown.
                if (courseModule.isPreAssessment() && !DateUtils.isPreAssessmentCompleted(courseModule) &&
                        DateUtils.isCourseActive(courseDetails)) {
                    DateUtils.showView(cardPreAssessment);
                    DateUtils.hideView(cardCourseModule);
                    DateUtils.hideView(cardPostAssessment);
                    DateUtils.hideView(cardFeedback);
                } else if (fileExists && courseModule.isPreAssessment() && DateUtils.isPreAssessmentCompleted(courseModule) &&
                        !DateUtils.isModuleLocked(courseModule) && DateUtils.isModuleAvailable(courseDetails, courseModule) ||
                        fileExists && !courseModule.isPreAssessment() && courseDetails.isPreAssessment() && DateUtils.isCourseActive(courseDetails) &&
                                !DateUtils.isModuleLocked(courseModule) && DateUtils.isModuleAvailable(courseDetails, courseModule) ||
                        fileExists && !courseModule.isPreAssessment() && !courseDetails.isPreAssessment() && !DateUtils.isModuleLocked(courseModule) &&
                                DateUtils.isModuleAvailable(courseDetails, courseModule)) {
                    // && binds tighter than ||, so each pair of lines is one alternative. All need
                    // the file present and the module unlocked and available. In addition, the
                    // module's own pre-assessment must be done, or the module has none and the
                    // course is either active with a pre-assessment or has none. Launch and delete
                    // are enabled again and only the module card shows.
                    launchBtn.setVisibility(View.VISIBLE);

                    deleteBtn.setEnabled(true);
                    deleteBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_delete_course));
                    deleteBtn.setVisibility(View.VISIBLE);

                    downloadBtn.setVisibility(View.GONE);

                    launchBtn.setEnabled(true);
                    launchBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_play_course));

                    DateUtils.hideView(cardPreAssessment);
                    DateUtils.showView(cardCourseModule);
                    DateUtils.hideView(cardPostAssessment);
                    DateUtils.hideView(cardFeedback);
                } else if (!fileExists && courseModule.isPreAssessment() && DateUtils.isPreAssessmentCompleted(courseModule) && !DateUtils.isModuleLocked(courseModule) &&
                        courseDetails.isPreAssessment() && DateUtils.isCourseActive(courseDetails) &&
                        DateUtils.isModuleAvailable(courseDetails, courseModule) ||
                        !fileExists && !courseModule.isPreAssessment() && !DateUtils.isModuleLocked(courseModule) && courseDetails.isPreAssessment()
                                && DateUtils.isCourseActive(courseDetails) && DateUtils.isModuleAvailable(courseDetails, courseModule) ||
                        !fileExists && courseDetails.isPreAssessment() && DateUtils.isCourseActive(courseDetails) && !DateUtils.isModuleLocked(courseModule) ||
                        !fileExists && !DateUtils.isModuleLocked(courseModule) && !courseDetails.isPreAssessment() && DateUtils.isModuleAvailable(courseDetails, courseModule)) {
                    // Also covers modules that are not downloadable, since fileExists is false for
                    // them. Taken together, the alternatives reduce to an unlocked module with no
                    // local file where either the course has a pre-assessment and is active, or
                    // the course has none and the module is available. Only the module card shows.
                    DateUtils.showView(cardCourseModule);
                    DateUtils.hideView(cardPreAssessment);
                    DateUtils.hideView(cardPostAssessment);
                    DateUtils.hideView(cardFeedback);
                } else if (courseModule.isAssessment() && !DateUtils.isAssessmentCompleted(courseModule) && DateUtils.isModuleLocked(courseModule) &&
                        courseModule.isPreAssessment() && DateUtils.isPreAssessmentCompleted(courseModule) ||
                        courseModule.isAssessment() && !DateUtils.isAssessmentCompleted(courseModule) && !courseModule.isPreAssessment() && DateUtils.isModuleLocked(courseModule)) {
                    // A locked module with an unfinished assessment shows only the post-assessment
                    // card, provided its pre-assessment is done or it has none.
                    DateUtils.hideView(cardPreAssessment);
                    DateUtils.hideView(cardCourseModule);
                    DateUtils.showView(cardPostAssessment);
                    DateUtils.hideView(cardFeedback);
                } else if (courseModule.isFeedback() && !DateUtils.isFeedbackCompleted(courseModule) && courseModule.isAssessment() &&
                        DateUtils.isAssessmentCompleted(courseModule) && DateUtils.isModuleLocked(courseModule) ||
                        courseModule.isFeedback() && !DateUtils.isFeedbackCompleted(courseModule) && !courseModule.isPreAssessment() && !courseModule.isAssessment() &&
                                DateUtils.isModuleLocked(courseModule) ||
                        courseModule.isFeedback() && !DateUtils.isFeedbackCompleted(courseModule) && courseModule.isPreAssessment() && DateUtils.isPreAssessmentCompleted(courseModule) && DateUtils.isModuleLocked(courseModule) ||
                        courseModule.isFeedback() && !DateUtils.isFeedbackCompleted(courseModule) && !courseModule.isPreAssessment() && DateUtils.isModuleLocked(courseModule) && courseModule.isAssessment() && DateUtils.isAssessmentCompleted(courseModule) ||
                        courseModule.isFeedback() && !DateUtils.isFeedbackCompleted(courseModule) && !courseModule.isPreAssessment() && DateUtils.isModuleLocked(courseModule) ||
                        courseModule.isFeedback() && !DateUtils.isFeedbackCompleted(courseModule) && !courseModule.isPreAssessment() && !courseModule.isAssessment() && DateUtils.isModuleLocked(courseModule)) {
                    // Taken together, the alternatives need unfinished feedback on a locked module
                    // that has no pre-assessment, a finished pre-assessment, or a finished
                    // assessment. Because the previous branch is tried first, a pending assessment
                    // in the same state shows the post-assessment card instead.
                    DateUtils.hideView(cardPreAssessment);
                    DateUtils.hideView(cardCourseModule);
                    DateUtils.hideView(cardPostAssessment);
                    DateUtils.showView(cardFeedback);
                }
            } catch (Exception e) {
                Logger.logError(e);
            }

            // For a classroom module whose training request is Registered or Approved, compared
            // ignoring case, the schedule code, dates, times and venue are written into the text
            // views. All three schedule layouts end up GONE in every branch, so that text stays
            // hidden.
            if (courseModule.getModuleType().equalsIgnoreCase("Classroom")) {
                if (courseModule.getTrainingRequestStatus().equalsIgnoreCase("Registered") ||
                        courseModule.getTrainingRequestStatus().equalsIgnoreCase("Approved")) {
                    scheduleCodeText.setText(courseModule.getScheduleCode());

                    String date = "date: " + courseModule.getStartDate();
                    // The date text is formatDate(start) followed by " - " and formatDate(end),
                    // and the time text joins the start and end times the same way.
                    scheduleDateText.setText(DateUtils.formatDate(courseModule.getStartDate()) + " - " + DateUtils.formatDate(courseModule.getEndDate()));
                    scheduleTimeText.setText(courseModule.getStartTime() + " - " + courseModule.getEndTime());
                    // The venue is built as address, a space, place name, a comma and a space,
                    // then city. Starting with setText clears the text a previous bind appended.
                    venueDetailsText.setText(courseModule.getAddress());
                    venueDetailsText.append(" ");
                    venueDetailsText.append(courseModule.getPlaceName());
                    venueDetailsText.append(", ");
                    venueDetailsText.append(courseModule.getCity());

                    scheduleLayoutCode.setVisibility(View.GONE);
                    scheduleDetailsLayout.setVisibility(View.GONE);
                    venueLayout.setVisibility(View.GONE);
                } else {
                    scheduleLayoutCode.setVisibility(View.GONE);
                    scheduleDetailsLayout.setVisibility(View.GONE);
                    venueLayout.setVisibility(View.GONE);
                }
            } else {
                scheduleLayoutCode.setVisibility(View.GONE);
                scheduleDetailsLayout.setVisibility(View.GONE);
                venueLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    
    }
}
