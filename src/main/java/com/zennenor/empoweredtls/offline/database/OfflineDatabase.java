/*
 * Keeps offline courses, their modules and bookmarks in three SQLite tables that have no primary
 * keys, so the insert methods keep rows single themselves: insertCourse checks for the course per
 * user first, and insertModule deletes the module's old row before inserting. A bookmark stays
 * single only when hasBookmark is asked before choosing insertBookmark or updateBookmark. Course
 * and bookmark lookups compare users through ifnull and arg, so a null id or name equals an empty
 * one. Reads map each cursor row through course, text and number into Course and CourseSection
 * objects.
 */
package com.zennenor.empoweredtls.offline.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennenor.empoweredtls.offline.entity.BookmarkData;
import com.zennenor.empoweredtls.offline.entity.Course;
import com.zennenor.empoweredtls.offline.entity.CourseSection;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's store of downloaded courses, their modules and the user's bookmarks in them. A
 * module whose status is 0 is no longer downloaded and is left out of the offline lists.
 */
public class OfflineDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "offline_courses.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file, and raising it
     * makes onUpgrade run on existing installs.
     */
    private static final int DATABASE_VERSION = 1;

    public OfflineDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // course_id is not unique, because one course can hold a row per user; image_url refuses
        // NULL, which is why insertCourse passes the URL through arg.
        db.execSQL("CREATE TABLE course (course_id INTEGER, user_id TEXT, user_name TEXT, course_code TEXT,"
                + " course_title TEXT, course_description TEXT, course_type TEXT, image_url TEXT NOT NULL DEFAULT '')");
        // status defaults to 1, so a row inserted without it, as insertModule does, is listed by
        // getModules; any other status hides the row.
        db.execSQL("CREATE TABLE module (course_id INTEGER, section_id INTEGER, section_title TEXT,"
                + " section_item_count INTEGER, module_id INTEGER, module_title TEXT, module_description TEXT,"
                + " module_type TEXT, module_path TEXT, module_path_online TEXT, status INTEGER NOT NULL DEFAULT 1)");
        // No column limits bookmarks to one row per user and module; that depends on callers
        // asking hasBookmark before insertBookmark.
        db.execSQL("CREATE TABLE bookmark (user_id TEXT, user_name TEXT, course_id INTEGER, module_id INTEGER,"
                + " location TEXT, suspend_data TEXT, progress INTEGER, date_time TEXT)");
    }

    /**
     * SQLiteOpenHelper runs this only when DATABASE_VERSION exceeds the file's version; it leaves
     * the tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** A missing user id or name matches rows stored without one. */
    private static String arg(String value) {
        // Paired with ifnull(column, '') in the SQL, both sides turn null into "", so a null
        // userId matches rows stored with null or with "".
        return value == null ? "" : value;
    }

    public List<Course> getCourses(String userId, String userName) {
        List<Course> courses = new ArrayList<>();
        // ORDER BY rowid returns the courses in the order insertCourse stored them.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM course WHERE ifnull(user_id, '') = ?"
                + " AND ifnull(user_name, '') = ? ORDER BY rowid", new String[]{arg(userId), arg(userName)})) {
            while (c.moveToNext()) {
                courses.add(course(c));
            }
        }
        return courses;
    }

    public Course getCourse(long courseId) {
        // Looks up by course_id alone, with no user filter; when several users stored the course,
        // the first row the cursor yields is used, and null means no row.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM course WHERE course_id = ?",
                new String[]{String.valueOf(courseId)})) {
            return c.moveToFirst() ? course(c) : null;
        }
    }

    /**
     * getColumnIndexOrThrow makes a renamed or missing column fail with IllegalArgumentException
     * instead of reading a wrong index.
     */
    private static Course course(Cursor c) {
        return new Course(c.getLong(c.getColumnIndexOrThrow("course_id")), text(c, "course_code"),
                text(c, "course_title"), text(c, "course_description"), text(c, "course_type"), text(c, "image_url"));
    }

    public boolean hasModules(long courseId) {
        // Loads and maps every listed module only to test for one; an empty list means no module
        // with status 1.
        return !getModules(courseId).isEmpty();
    }

    public List<CourseSection> getModules(long courseId) {
        List<CourseSection> modules = new ArrayList<>();
        // Sorting by section, then module id keeps each section's modules together: section 1
        // modules 4 and 7 come before section 2 module 3.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM module WHERE course_id = ? AND status = 1"
                + " ORDER BY section_id, module_id", new String[]{String.valueOf(courseId)})) {
            while (c.moveToNext()) {
                modules.add(new CourseSection(number(c, "course_id"), number(c, "section_id"), text(c, "section_title"),
                        number(c, "section_item_count"), number(c, "module_id"), text(c, "module_title"),
                        text(c, "module_description"), text(c, "module_type"), text(c, "module_path"),
                        text(c, "module_path_online")));
            }
        }
        return modules;
    }

    /** Stores the course for the user, once. */
    public void insertCourse(String userId, String userName, Course course) {
        // Existence is checked per course and user, so a second user gets a row of their own,
        // while a repeat by the same user changes nothing, even if the title or image has changed.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM course WHERE course_id = ? AND ifnull(user_id, '') = ?"
                + " AND ifnull(user_name, '') = ?", new String[]{String.valueOf(course.getCourseId()), arg(userId), arg(userName)})) {
            if (c.moveToFirst()) {
                return;
            }
        }
        ContentValues values = new ContentValues();
        values.put("course_id", course.getCourseId());
        // user_id and user_name are stored as given, possibly null; lookups still find them
        // through ifnull.
        values.put("user_id", userId);
        values.put("user_name", userName);
        values.put("course_code", course.getCourseCode());
        values.put("course_title", course.getCourseTitle());
        values.put("course_description", course.getCourseDescription());
        values.put("course_type", course.getCourseType());
        values.put("image_url", arg(course.getImageUrl()));
        getWritableDatabase().insert("course", null, values);
    }

    /** Stores a downloaded module's row in place of any earlier row of the module. */
    public void insertModule(CourseSection m) {
        // Deleting across all sections keeps one row per course and module; the new row omits
        // status, so the default 1 makes a hidden module visible again.
        getWritableDatabase().delete("module", "course_id = ? AND module_id = ?",
                new String[]{String.valueOf(m.getCourseId()), String.valueOf(m.getModuleId())});
        ContentValues values = new ContentValues();
        values.put("course_id", m.getCourseId());
        values.put("section_id", m.getSectionId());
        values.put("section_title", m.getSectionTitle());
        values.put("section_item_count", m.getSectionItemCount());
        values.put("module_id", m.getModuleId());
        values.put("module_title", m.getModuleTitle());
        values.put("module_description", m.getModuleDescription());
        values.put("module_type", m.getModuleType());
        values.put("module_path", m.getModulePath());
        values.put("module_path_online", m.getModulePathOnline());
        getWritableDatabase().insert("module", null, values);
    }

    public void deleteModule(int courseId, int moduleId, int sectionId) {
        // Unlike insertModule, this also matches section_id, so a row of the module stored under
        // another section stays.
        getWritableDatabase().delete("module", "course_id = ? AND module_id = ? AND section_id = ?",
                new String[]{String.valueOf(courseId), String.valueOf(moduleId), String.valueOf(sectionId)});
    }

    public void updateModuleStatus(int courseId, int moduleId, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        // When no row matched, a row holding only the two ids and the status is inserted, with its
        // titles, paths and section columns left null.
        if (getWritableDatabase().update("module", values, "course_id = ? AND module_id = ?",
                new String[]{String.valueOf(courseId), String.valueOf(moduleId)}) == 0) {
            values.put("course_id", courseId);
            values.put("module_id", moduleId);
            getWritableDatabase().insert("module", null, values);
        }
    }

    /**
     * Selects one user's bookmark for one module: user fields compare through ifnull, so null and
     * "" match, and course and module ids must be equal.
     */
    private static final String BOOKMARK_KEY = "ifnull(user_id, '') = ? AND ifnull(user_name, '') = ?"
            + " AND course_id = ? AND module_id = ?";

    private static String[] bookmarkKey(BookmarkData b) {
        return new String[]{arg(b.userId()), arg(b.userName()), String.valueOf(b.courseId()), String.valueOf(b.moduleId())};
    }

    public boolean hasBookmark(BookmarkData bookmark) {
        try (Cursor c = getReadableDatabase().query("bookmark", null, BOOKMARK_KEY, bookmarkKey(bookmark),
                null, null, null)) {
            return c.getCount() > 0;
        }
    }

    public void updateBookmark(BookmarkData bookmark) {
        // Rewrites every column of the matching rows, key columns included; nothing happens when
        // no row matches.
        getWritableDatabase().update("bookmark", values(bookmark), BOOKMARK_KEY, bookmarkKey(bookmark));
    }

    public void insertBookmark(BookmarkData bookmark) {
        // Adds a row without checking; a second call for the same key leaves two rows.
        getWritableDatabase().insert("bookmark", null, values(bookmark));
    }

    private static ContentValues values(BookmarkData b) {
        ContentValues values = new ContentValues();
        values.put("user_id", b.userId());
        values.put("user_name", b.userName());
        values.put("course_id", b.courseId());
        values.put("module_id", b.moduleId());
        values.put("location", b.location());
        values.put("suspend_data", b.suspendData());
        values.put("progress", b.progress());
        values.put("date_time", b.dateTime());
        return values;
    }

    private static String text(Cursor c, String column) {
        // Gives null for a NULL column, so getters on the mapped objects can return null.
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static int number(Cursor c, String column) {
        return c.getInt(c.getColumnIndexOrThrow(column));
    }
}
