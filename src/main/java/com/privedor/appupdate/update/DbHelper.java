/*
 * Stores the app list in one SQLite table, APPLIST, and maps its rows to and from AppModel. The
 * two insert methods differ only in whether AppUpdateStatus is written, and Insert leaves that
 * column at its default of 0. GetUpdateList reads back the rows with one status value, sorted by
 * AppName. DeleteByPackageName removes only rows whose status is 1, so the status column is what
 * separates the two kinds of row.
 */
package com.privedor.appupdate.update;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DbHelper extends SQLiteOpenHelper {

    // Database Name
    public static final String DATABASE_NAME = "AppUpdate.db";

    // Tables Name
    public static final String TABLE_APP_LIST = "APPLIST";

    // Table columns names
    public static final String APPLIST_COLUMN_AppName = "AppName";
    public static final String APPLIST_COLUMN_AppPackageName = "AppPackageName";
    public static final String APPLIST_COLUMN_AppSourceDir = "AppSourceDir";
    public static final String APPLIST_COLUMN_AppVersion = "AppVersion";
    public static final String APPLIST_COLUMN_AppUpdateVersion = "AppUpdateVersion";
    public static final String APPLIST_COLUMN_AppInstalledDate = "AppInstalledDate";
    public static final String APPLIST_COLUMN_AppUpdateDate = "AppUpdateDate";
    public static final String APPLIST_COLUMN_AppType = "AppType";
    public static final String APPLIST_COLUMN_AppUpdateStatus = "AppUpdateStatus";

    public DbHelper(Context context) {
        // Schema version 4. When an existing database has a lower version, SQLiteOpenHelper calls
        // onUpgrade on first open; a new install goes through onCreate only.
        super(context, DATABASE_NAME, null, 4);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the cursor indexes used in GetUpdateList: 0 Id, 1 AppName
        // through 7 AppUpdateDate, 8 AppType and 9 AppUpdateStatus. With AUTOINCREMENT, ids of
        // deleted rows are not reused.
        String createTable = "CREATE TABLE " + TABLE_APP_LIST + "(Id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL," + APPLIST_COLUMN_AppName + " TEXT, " + APPLIST_COLUMN_AppPackageName + " TEXT, " + APPLIST_COLUMN_AppSourceDir + " TEXT, " + APPLIST_COLUMN_AppVersion + " TEXT, " + APPLIST_COLUMN_AppUpdateVersion + " TEXT, " + APPLIST_COLUMN_AppInstalledDate + " TEXT, " + APPLIST_COLUMN_AppUpdateDate + " TEXT, " + APPLIST_COLUMN_AppType + " INTEGER, " + APPLIST_COLUMN_AppUpdateStatus + " INTEGER DEFAULT 0)";
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            // Any version step, such as 3 to 4, runs this same single ALTER. ADD COLUMN appends
            // the column after the existing ones.
            String query = "ALTER TABLE " + TABLE_APP_LIST + " ADD COLUMN " + APPLIST_COLUMN_AppUpdateStatus + " INTEGER DEFAULT 0";
            db.execSQL(query);
        }
    }

    /**
     * Writes every column except AppUpdateStatus, so the row gets the default 0. The row id that
     * insert returns is discarded, so true only means that no exception was thrown.
     */
    public boolean Insert(AppModel model) {
        SQLiteDatabase dbWrite = this.getWritableDatabase();
        try {

            ContentValues contentValues = new ContentValues();
            contentValues.put(APPLIST_COLUMN_AppName, model.getAppName());
            contentValues.put(APPLIST_COLUMN_AppPackageName, model.getAppPackageName());
            contentValues.put(APPLIST_COLUMN_AppSourceDir, model.getAppSourceDir());
            contentValues.put(APPLIST_COLUMN_AppVersion, model.getAppVersion());
            contentValues.put(APPLIST_COLUMN_AppUpdateVersion, model.getNewUpdate());
            contentValues.put(APPLIST_COLUMN_AppInstalledDate, model.getAppInstalledDate());
            contentValues.put(APPLIST_COLUMN_AppUpdateDate, model.getAppUpdateDate());
            contentValues.put(APPLIST_COLUMN_AppType, model.getAppType());
            dbWrite.insert(TABLE_APP_LIST, null, contentValues);
            // The database is closed on both paths, so each call reopens it through
            // getWritableDatabase.
            dbWrite.close();
            return true;

        } catch (Exception ex) {
            dbWrite.close();
            return false;
        }
    }

    /**
     * Same as Insert, but it also stores the model's AppUpdateStatus, which GetUpdateList and
     * DeleteByPackageName later select on.
     */
    public boolean InsertUpdateList(AppModel model) {
        SQLiteDatabase dbWrite = this.getWritableDatabase();
        try {

            ContentValues contentValues = new ContentValues();
            contentValues.put(APPLIST_COLUMN_AppName, model.getAppName());
            contentValues.put(APPLIST_COLUMN_AppPackageName, model.getAppPackageName());
            contentValues.put(APPLIST_COLUMN_AppSourceDir, model.getAppSourceDir());
            contentValues.put(APPLIST_COLUMN_AppVersion, model.getAppVersion());
            contentValues.put(APPLIST_COLUMN_AppUpdateVersion, model.getNewUpdate());
            contentValues.put(APPLIST_COLUMN_AppInstalledDate, model.getAppInstalledDate());
            contentValues.put(APPLIST_COLUMN_AppUpdateDate, model.getAppUpdateDate());
            contentValues.put(APPLIST_COLUMN_AppType, model.getAppType());
            contentValues.put(APPLIST_COLUMN_AppUpdateStatus, model.getAppUpdateStatus());
            dbWrite.insert(TABLE_APP_LIST, null, contentValues);
            dbWrite.close();
            return true;

        } catch (Exception ex) {
            dbWrite.close();
            return false;
        }
    }

    /**
     * Returns one AppModel per row whose AppUpdateStatus equals status, sorted by name, or an
     * empty list when no row matches.
     */
    public List<AppModel> GetUpdateList(int status) {
        List<AppModel> modelList = new ArrayList<>();

        String query = "SELECT * FROM " + TABLE_APP_LIST + " WHERE " + APPLIST_COLUMN_AppUpdateStatus + " = " + status + " ORDER BY " + APPLIST_COLUMN_AppName + " ASC";

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                AppModel model = new AppModel();
                // Columns are read by position and parsed from text. The order from onCreate must
                // therefore hold, and Id, both dates, AppType and AppUpdateStatus must contain
                // numeric text; otherwise parsing throws NumberFormatException.
                model.setId(Integer.parseInt(cursor.getString(0)));
                model.setAppName(cursor.getString(1));
                model.setAppPackageName(cursor.getString(2));
                model.setAppSourceDir(cursor.getString(3));
                model.setAppVersion(cursor.getString(4));
                model.setNewUpdate(cursor.getString(5));
                model.setAppInstalledDate(Long.parseLong(cursor.getString(6)));
                model.setAppUpdateDate(Long.parseLong(cursor.getString(7)));
                model.setAppUpdateStatus(Integer.parseInt(cursor.getString(9)));
                model.setAppType(Integer.parseInt(cursor.getString(8)));
                modelList.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return modelList;
    }

    public boolean DeleteByPackageName(String appPackageName) {
        try {
            SQLiteDatabase dbWrite = this.getWritableDatabase();

            // Removes the package's rows only when their AppUpdateStatus is 1. The name is bound
            // through the ? placeholder. A match of zero rows still returns true; only a thrown
            // exception gives false.
            dbWrite.execSQL("Delete from " + TABLE_APP_LIST + " Where  " + APPLIST_COLUMN_AppPackageName + "=?" + " AND " + APPLIST_COLUMN_AppUpdateStatus + "=1", new Object[]{appPackageName});
            return true;
        } catch (Exception ex) {
            Log.d("Delete islemi hata : ", String.valueOf(ex));
        }
        return false;
    }

    public boolean DeleteAll() {
        try {
            SQLiteDatabase dbWrite = this.getWritableDatabase();
            // Empties the table but keeps it. Unlike the insert methods, neither delete method
            // closes the database.
            dbWrite.execSQL("Delete from " + TABLE_APP_LIST);
            return true;
        } catch (Exception ex) {
            Log.d("Delete islemi hata : ", String.valueOf(ex));
        }
        return false;
    }


}
