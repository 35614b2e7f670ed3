/*
 * Creates one table the first time the file is opened and adds rows one at a time. Each insert
 * opens a writable connection and closes it again.
 */
package com.belsaren.freegiftcardgenerator.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The apps installed while the app was present, one row each (app_name, package).
 */
public class InstalledAppsDatabase extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "installed_apps.db";
    public static final String TABLE_INSTALLED_APPS = "installed_apps";
    private static final int DATABASE_VERSION = 1;

    public InstalledAppsDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids from being reused. Nothing makes package unique, so inserting
        // one app twice gives two rows.
        db.execSQL("CREATE TABLE " + TABLE_INSTALLED_APPS
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, app_name TEXT, package TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored row and starts with an empty table. It only runs once
        // DATABASE_VERSION is raised above 1.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_INSTALLED_APPS);
        onCreate(db);
    }

    /**
     * Returns the new row id, or -1 when SQLite refuses the row. The connection is closed in every
     * case.
     */
    public long insert(ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            return db.insert(TABLE_INSTALLED_APPS, null, values);
        } finally {
            db.close();
        }
    }
}
