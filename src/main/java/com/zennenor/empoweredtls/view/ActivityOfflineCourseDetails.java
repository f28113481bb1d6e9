/*
 * Shows one offline course from the local database together with its downloaded modules, and lets
 * the user play or delete each module. onCreate reads the CourseID extra, loads the Course row and
 * calls bindCourseDetails, which fills the header views and hands a module list to
 * OfflineModelSectionAdapter. The adapter's play callback goes to openModule, which picks a player
 * by module type and records a bookmark for some types. Its delete callback asks for confirmation,
 * removes the module's files and database row, and then reloadModules refreshes the list. When no
 * modules remain, a dialog closes the screen.
 */
package com.zennenor.empoweredtls.view;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.OfflineModelSectionAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.offline.database.OfflineDatabase;
import com.zennenor.empoweredtls.offline.entity.BookmarkData;
import com.zennenor.empoweredtls.offline.entity.Course;
import com.zennenor.empoweredtls.offline.entity.CourseSection;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class ActivityOfflineCourseDetails extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.imageCourse)
    AppCompatImageView imageCourse;
    @BindView(R.id.courseCode)
    AppCompatTextView courseCode;
    @BindView(R.id.language)
    AppCompatTextView language;
    @BindView(R.id.courseType)
    AppCompatTextView courseType;
    @BindView(R.id.courseTitleText)
    AppCompatTextView courseTitleText;
    @BindView(R.id.courseDescription)
    AppCompatTextView courseDescription;
    @BindView(R.id.moduleRecycleView)
    RecyclerView moduleRecycleView;

    /**
     * Created in bindCourseDetails and passed to the adapter. reloadModules clears and refills
     * this same instance so the adapter stays in sync with it.
     */
    private List<CourseSection> modules;
    /**
     * A new empty instance created in onCreate and passed as-is to DateUtils.openSection for each
     * opened module.
     */
    public ModelCourseDetails courseDetails;
    private OfflineModelSectionAdapter moduleAdapter;
    /**
     * Editor for the offlineCoursePreference file, used by saveModuleProgress to write its flag.
     */
    private SharedPreferences.Editor prefsEditor;
    Course course;
    long courseId;
    OfflineDatabase courseDao;

    /**
     * Removes the downloaded archive and its unpacked folder from the app's internal Document
     * directory. The archive name is the text after the last slash, and the folder name is the
     * part of it before the first dot. For example, a path ending in /course7.zip deletes
     * Document/course7.zip and the directory Document/course7. An empty path does nothing, and any
     * error is logged rather than thrown.
     */
    private void deleteModuleFiles(CourseSection module) {
        try {
            if (module.getModulePath().length() > 0) {

                String scormModulePath = module.getModulePath();
                int length = scormModulePath.length();
                String moduleZip = scormModulePath.substring(scormModulePath.lastIndexOf("/") + 1, length);
                String fileName = moduleZip.split("\\.")[0];
                String directory = "Document";

                ContextWrapper contextWrapper = new ContextWrapper(this);
                File filepath = contextWrapper.getFilesDir();
                File extDir = new File(filepath, directory);
                File fileToDelete = new File(extDir + "/" + moduleZip);
                fileToDelete.delete();
                File fileDir = new File(extDir + "/" + fileName);
                DateUtils.deleteDirectory(fileDir);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Tells the user there are no offline modules. Pressing OK also finishes this activity, so the
     * user returns to the course list.
     */
    private void showNoModuleDialog() {

        final ModelAlertDialog alert = new ModelAlertDialog();
        alert.setSuccess(true);
        alert.setInfo(true);
        alert.setAlertTitle(getResources().getString(R.string.noOfflineModuleTitle));
        alert.setAlertMsg(getResources().getString(R.string.noOfflineModule));
        alert.setPositiveEnabled(true);
        alert.setNegativeEnabled(false);
        alert.setNeutralEnabled(false);

        alert.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog dialog = new CustomAlertDialog(ActivityOfflineCourseDetails.this, alert);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Called after a deletion. If the database still has modules for this course, they are loaded
     * into the shared list. Otherwise the list stays empty, the adapter is refreshed and the
     * no-module dialog is shown.
     */
    private void reloadModules() {
        modules.clear();
        if (courseDao.hasModules(courseId)) {
            modules.addAll(courseDao.getModules(courseId));
            moduleAdapter.notifyDataSetChanged();
        } else {
            moduleAdapter.notifyDataSetChanged();
            showNoModuleDialog();
        }
    }

    /**
     * Relies on onCreate having already set course, courseId and courseDao.
     */
    private void bindCourseDetails() {

        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().error(R.mipmap.default_image_square_ratio).placeholder(R.mipmap.default_image_square_ratio);

        // With an empty image URL no load starts and the view keeps its layout image. Otherwise
        // Glide shows the default square image while loading and if loading fails.
        if (course.getImageUrl().length() > 0)
            com.bumptech.glide.Glide.with(this).load(course.getImageUrl()).apply(requestOptions).into(imageCourse);

        courseCode.setText(course.getCourseCode());
        courseDescription.setText(course.getCourseDescription());
        courseTitleText.setText(course.getCourseTitle());
        courseType.setText(course.getCourseType());

        // Loaded without a hasModules check, so a course with no modules just shows an empty list
        // here. The no-module dialog appears only through reloadModules.
        modules = courseDao.getModules(courseId);
        moduleAdapter = new OfflineModelSectionAdapter(this, modules);

        // Unlike the course list, modules are laid out top to bottom in the order the database
        // returns them.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        moduleRecycleView.setLayoutManager(mLinearLayoutManager);
        moduleRecycleView.setAdapter(moduleAdapter);

        moduleAdapter.setOnSectionActionListener(new OfflineModelSectionAdapter.OnSectionActionListener() {
            @Override
            public void onDeleteClick(CourseSection module, int pos) {
                final ModelAlertDialog alert = new ModelAlertDialog();
                alert.setSuccess(true);
                alert.setInfo(true);
                alert.setAlertTitle(getResources().getString(R.string.delete));
                alert.setAlertMsg(getResources().getString(R.string.delete_y_n));
                alert.setPositiveEnabled(true);
                alert.setNegativeEnabled(true);
                alert.setNeutralEnabled(false);

                alert.setTextPositiveBtn(getResources().getString(R.string.yes));
                alert.setTextNegativeBtn(getResources().getString(R.string.no));

                final CustomAlertDialog dialog = new CustomAlertDialog(ActivityOfflineCourseDetails.this, alert);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                // The files are removed while the CourseSection object still supplies the module
                // path, and then the row is deleted. The list is reloaded last so the deleted row
                // disappears from it.
                dialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();

                        deleteModuleFiles(module);
                        // The row to delete is identified by the course, module and section ids
                        // together.
                        courseDao.deleteModule(module.getCourseId(), module.getModuleId(), module.getSectionId());

                        reloadModules();
                    }
                });
                dialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void onPlayClick(CourseSection module, int pos) {
                openModule(module);
            }
        });
    }

    /**
     * Marks that a document-type course was opened and upserts a bookmark for the session user
     * with the current time. commit writes the flag synchronously before the bookmark work starts.
     * The bookmark is updated when hasBookmark finds a match and inserted otherwise, so repeated
     * opens keep one record with the latest time. The courseId parameter hides the field of the
     * same name. Errors are printed, not rethrown.
     */
    private void saveModuleProgress(int courseId, int moduleId) {
        long time = Calendar.getInstance().getTimeInMillis();

        prefsEditor.putBoolean("isDocumentTypeCourse", true);
        prefsEditor.commit();

        String dateTime = DateUtils.formatDate(time, "yyyy-MM-dd hh:mm:ss");

        try {
            BookmarkData bookmark = new BookmarkData(UserSession.userId, UserSession.userName, courseId, moduleId,
                    "", "", 0, dateTime);

            if (courseDao.hasBookmark(bookmark)) {
                courseDao.updateBookmark(bookmark);
            } else {
                courseDao.insertBookmark(bookmark);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Maps the module type, ignoring case, to 0 for scorm, 1 for document, 2 for video, 3 for
     * audio or 4 for classroom. Any other type keeps -1 and nothing is opened. A null type throws
     * inside the try and is only logged.
     */
    public void openModule(CourseSection module) {
        try {
            int position = -1;
            switch (module.getModuleType().toLowerCase()) {
                case "scorm":
                    position = 0;
                    break;
                case "document":
                    position = 1;
                    break;
                case "video":
                    position = 2;
                    break;
                case "audio":
                    position = 3;
                    break;
                case "classroom":
                    position = 4;
                    break;
            }

            switch (position) {
                case 0:
                    // SCORM modules go to CoursePlayerActivity with both the local and the online
                    // module paths, and no bookmark is saved for them here.
                    Intent intent = new Intent(this, CoursePlayerActivity.class);
                    intent.putExtra("courseID", module.getCourseId());
                    intent.putExtra("ModulePath", module.getModulePath());
                    intent.putExtra("ModulePathOnline", module.getModulePathOnline());
                    intent.putExtra("ModuleID", module.getModuleId());
                    startActivity(intent);
                    break;
                case 1:
                    // Document, video and audio modules are opened by DateUtils.openSection and
                    // then recorded as progress.
                    DateUtils.openSection(ActivityOfflineCourseDetails.this, null, module,
                            module.getCourseId(), courseDetails);
                    saveModuleProgress(module.getCourseId(), module.getModuleId());
                    break;
                case 2:
                    DateUtils.openSection(ActivityOfflineCourseDetails.this, null, module,
                            module.getCourseId(), courseDetails);
                    saveModuleProgress(module.getCourseId(), module.getModuleId());
                    break;
                case 3:
                    DateUtils.openSection(ActivityOfflineCourseDetails.this, null, module,
                            module.getCourseId(), courseDetails);
                    saveModuleProgress(module.getCourseId(), module.getModuleId());
                    break;
                case 4:
                    // Classroom modules are opened the same way, but no progress bookmark is
                    // written for them.
                    DateUtils.openSection(ActivityOfflineCourseDetails.this, null, module,
                            module.getCourseId(), courseDetails);
                    break;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        ButterKnife.bind(this);

        if (AppConfig2.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); // screen Capture不能

        setSupportActionBar(mToolbar);

        // A failure getting the preferences editor or the action bar is logged, and setup
        // continues.
        try {
            getSharedPreferences("offlineCoursePreference", MODE_PRIVATE);
            prefsEditor = sharedPreferences.edit();

            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            Logger.logException(e);
        }
        courseDao = new OfflineDatabase(this);
        // Falls back to 0 when the extra is missing, but getExtras() itself must be non-null or
        // this line throws.
        courseId = getIntent().getExtras().getLong("CourseID", 0);
        // courseDao and courseId must be set before this call, because bindCourseDetails reads
        // course, courseId and courseDao.
        course = courseDao.getCourse(courseId);
        courseDetails = new ModelCourseDetails();
        bindCourseDetails();
    }
}
