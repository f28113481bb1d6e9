package com.zennenor.empoweredtls.database.offline;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The device's record of downloaded modules: status 1 when a module's file is on the device, 0
 * when it was deleted.
 */
public class OfflineDatabase extends SQLiteOpenHelper {

    public OfflineDatabase(Context context) {
        super(context, "OfflineContent", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ModuleStatus (course_id INTEGER, module_id INTEGER, status INTEGER, "
                + "PRIMARY KEY (course_id, module_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void updateModuleStatus(int courseId, int moduleId, int status) {
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO ModuleStatus (course_id, module_id, status) VALUES (?, ?, ?)",
                new Object[]{courseId, moduleId, status});
    }
}
