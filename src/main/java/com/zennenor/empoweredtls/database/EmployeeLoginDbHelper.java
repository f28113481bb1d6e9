/*
 * Stores employee login data in a SQLite database named EmpoweredTLS, at schema version 2, with a
 * single EmployeeLogin table. Callers insert a login, read back the first row, count rows or clear
 * the table. Each method catches its own exceptions and returns a fallback (0 or null) instead of
 * throwing.
 */
package com.zennenor.empoweredtls.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennenor.empoweredtls.model.EmployeeLogin;

public class EmployeeLoginDbHelper extends SQLiteOpenHelper {

    /**
     * uid is assigned by SQLite through AUTOINCREMENT; insertLogin never sets it, and getLogin
     * reads it back.
     */
    String createTableSql = "CREATE TABLE EmployeeLogin (uid INTEGER PRIMARY KEY AUTOINCREMENT , user_id TEXT, password TEXT, org_code TEXT, imei_no TEXT, " +
            "grant_type TEXT, isLoggedin_web TEXT, isSAML INTEGER" +
            ", isDeleted INTEGER )";

    public EmployeeLoginDbHelper(Context context) {
        // Raising this version number makes SQLiteOpenHelper run onUpgrade on databases created at
        // a lower version.
        super(context, "EmpoweredTLS", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops the table and recreates it empty, so stored logins are lost.
        db.execSQL("DROP TABLE IF EXISTS " + "EmployeeLogin");
        onCreate(db);
    }


    //Delete all data
    public int deleteAll() {
        int isDeleted = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // A null where clause deletes every row and returns how many were removed; 0 comes
            // back for an empty table or when an exception is caught.
            isDeleted = db.delete("EmployeeLogin", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDeleted;
    }

    // Count data
    public int countLogins() {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // Counts by selecting all rows and reading the cursor size; a SQLiteException yields
            // 0.
            String queryCount = "SELECT  * FROM EmployeeLogin";
            Cursor cursor = db.rawQuery(queryCount, null);
            int count = cursor.getCount();
            cursor.close();
            return count;

        } catch (SQLiteException sqLiteException) {
            sqLiteException.printStackTrace();
            return 0;
        }
    }

    // Get data
    public EmployeeLogin getLogin() {
        EmployeeLogin login = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String query = "SELECT  * FROM EmployeeLogin";
            Cursor cursor = db.rawQuery(query, null);
            // Reads only the first row the query returns; an empty table or a caught exception
            // leaves the result null.
            if (cursor.moveToFirst()) {
                login = new EmployeeLogin();
                login.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
                login.setPassword(cursor.getString(cursor.getColumnIndex("password")));
                login.setOrg_code(cursor.getString(cursor.getColumnIndex("org_code")));
                login.setImei_no(cursor.getString(cursor.getColumnIndex("imei_no")));
                login.setGrant_type(cursor.getString(cursor.getColumnIndex("grant_type")));
                login.setIsLoggedin_web(cursor.getInt(cursor.getColumnIndex("isLoggedin_web")));
                login.setSAML(cursor.getInt(cursor.getColumnIndex("isSAML")));
                login.setIsDeleted(cursor.getInt(cursor.getColumnIndex("isDeleted")));
                login.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return login;
    }

    // Insert data
    public long insertLogin(EmployeeLogin employeeLogin) {
        long rowId = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("user_id", employeeLogin.getUser_id());
            values.put("password", employeeLogin.getPassword());
            values.put("org_code", employeeLogin.getOrg_code());
            values.put("grant_type", employeeLogin.getGrant_type());
            values.put("imei_no", employeeLogin.getImei_no());
            values.put("isLoggedin_web", employeeLogin.getIsLoggedin_web());
            values.put("isSAML", employeeLogin.isSAML());
            values.put("isDeleted", employeeLogin.getIsDeleted());

            // insert returns the new row id, or -1 when SQLite rejects the row; 0 means an
            // exception was caught here before a row id was obtained.
            rowId = db.insert("EmployeeLogin", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowId;
    }
}
