/*
 * Keeps a list of app entries in the SQLite table package_list, one row per entry holding a
 * display name, the app's package name and an integer status, and hands out one shared helper
 * through getInstance. The write methods (insertPackage, updateStatus, deleteById) each open the
 * writable database and close it before returning. The lookups match on the PACKAGE column and
 * read only the first matching row. getAllPackages returns rows sorted by NAME and takes each icon
 * from the PackageManager when it reads the row, so rows for apps that are no longer installed are
 * left out.
 */
package app.dordavo.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;

import com.zenbedor.crnotification_edge.Model.PackagesModel;

import java.util.ArrayList;

/**
 * SQLite helper managing the "package_list" table.
 * Stores package entries and exposes CRUD helpers for package metadata
 * (name, package name, icon, status).
 */
public class PackageDatabase extends SQLiteOpenHelper
{

    // -----------------------------------------------------------------
    // Constants
    // -----------------------------------------------------------------
    public static final String COLUMN_ICON = "ICON";
    /**
     * Column names are matched by SQLite without regard to case, which is why deleteById's "id =
     * ?" still hits the ID column.
     */
    public static final String COLUMN_ID = "ID";
    public static final String COLUMN_NAME = "NAME";
    public static final String COLUMN_PACKAGE = "PACKAGE";
    public static final String COLUMN_STATUS = "STATUS";
    public static final String CREATE_TABLE_SQL =
        "CREATE TABLE package_list(ID INTEGER PRIMARY KEY AUTOINCREMENT,NAME TEXT,PACKAGE TEXT,ICON BLOB,STATUS INTEGER)";
    public static final String DATABASE_NAME = "package_db";
    public static final int DATABASE_VERSION = 1;
    /**
     * Filled lazily by getInstance; direct use of the public constructor makes a separate helper
     * that does not share this instance.
     */
    public static PackageDatabase instance;
    public static final String TABLE_NAME = "package_list";

    /**
     * Used by getAllPackages to reach the PackageManager; through getInstance it is the
     * application context.
     */
    public Context context;

    // -----------------------------------------------------------------
    // Construction
    // -----------------------------------------------------------------

    public PackageDatabase(Context ctx) {
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = ctx;
    }

    /**
     * Returns the singleton instance, creating it from
     * {@link Context#getApplicationContext()} on first call.
     */
    public static synchronized PackageDatabase getInstance(Context ctx) {
        // The check runs under the class lock, so two threads calling at once still build only one
        // helper. Only the first caller's context is used; later contexts are ignored.
        if (instance == null) {
            // The application context is stored, so the cached helper does not keep the calling
            // component alive.
            instance = new PackageDatabase(ctx.getApplicationContext());
        }
        return instance;
    }

    // -----------------------------------------------------------------
    // Deletion
    // -----------------------------------------------------------------

    /**
     * Deletes the row matching {@code id}.
     *
     * @return number of rows affected.
     */
    public int deleteById(int id) {
        SQLiteDatabase db = getWritableDatabase();
        // The id is bound as a string argument; a missing id deletes nothing and returns 0.
        int affected = db.delete(TABLE_NAME, "id = ?", new String[]{String.valueOf(id)});
        db.close();
        return affected;
    }

    // -----------------------------------------------------------------
    // Insert
    // -----------------------------------------------------------------

    /**
     * Inserts a new package entry.
     *
     * @param model the package metadata to store.
     * @return the row ID of the newly inserted row.
     */
    public long insertPackage(PackagesModel model) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        // No ICON value is put here, so inserted rows keep NULL in that column; icons are resolved
        // from the PackageManager in getAllPackages.
        cv.put(COLUMN_NAME, model.appName);
        cv.put(COLUMN_PACKAGE, model.packageName);
        cv.put(COLUMN_STATUS, Integer.valueOf(model.status));
        // SQLiteDatabase.insert returns -1 when the row could not be written, otherwise the new
        // AUTOINCREMENT ID.
        long id = db.insert(TABLE_NAME, null, cv);
        db.close();
        return id;
    }

    // -----------------------------------------------------------------
    // Queries
    // -----------------------------------------------------------------

    /**
     * Looks up a package by its exact package name.
     *
     * @return the model, or {@code null} if not found / on error.
     */
    public PackagesModel findByPackage(String pkgName) {
        PackagesModel packagesModel;
        // If several rows share the package name, only the first one the query returns is used.
        Cursor c = getReadableDatabase().query(TABLE_NAME,
            new String[]{COLUMN_ID, COLUMN_NAME, COLUMN_PACKAGE, COLUMN_ICON, COLUMN_STATUS},
            "PACKAGE=?", new String[]{String.valueOf(pkgName)},
            null, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    // The icon argument is null because the stored ICON column is not read back;
                    // callers that need icons use getAllPackages.
                    packagesModel = new PackagesModel(
                        c.getInt(c.getColumnIndex(COLUMN_ID)),
                        c.getString(c.getColumnIndex(COLUMN_NAME)),
                        c.getString(c.getColumnIndex(COLUMN_PACKAGE)),
                        null,
                        c.getInt(c.getColumnIndex(COLUMN_STATUS)));
                    packagesModel.setId(c.getInt(c.getColumnIndex(COLUMN_ID)));
                } else {
                    c.close();
                    return null;
                }
            } catch (IllegalStateException e) { e.printStackTrace(); return null; }
            finally { c.close(); }
        } else {
            c.close();
            return null;
        }
        return packagesModel;
    }

    /**
     * Returns the DB row ID for a package, or -1 if not found.
     */
    public int getIdByPackage(String pkgName) {
        // Stays -1 unless a row matches, so -1 means the package is not stored. For example,
        // asking for a package that was never inserted gives -1.
        int id = -1;
        Cursor c = getReadableDatabase().query(TABLE_NAME,
            new String[]{COLUMN_ID},
            "PACKAGE=?", new String[]{String.valueOf(pkgName)},
            null, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    id = c.getInt(c.getColumnIndex(COLUMN_ID));
                } else {
                    c.close();
                    return -1;
                }
            } catch (IllegalStateException e) { e.printStackTrace(); return -1; }
            finally { c.close(); }
        } else {
            c.close();
            return -1;
        }
        return id;
    }

    /**
     * Returns the package name column value for a given package string.
     */
    public String findPackageName(String pkgName) {
        // The result equals the argument whenever a row exists, so the method works as a
        // membership test: a non-null result means the package is stored, null means it is not.
        String name;
        Cursor c = getReadableDatabase().query(TABLE_NAME,
            new String[]{COLUMN_PACKAGE},
            "PACKAGE=?", new String[]{String.valueOf(pkgName)},
            null, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    name = c.getString(c.getColumnIndex(COLUMN_PACKAGE));
                } else {
                    c.close();
                    return null;
                }
            } catch (IllegalStateException e) { e.printStackTrace(); return null; }
            finally { c.close(); }
        } else {
            c.close();
            return null;
        }
        return name;
    }

    /**
     * Returns the raw list of all package name strings.
     */
    public ArrayList<String> getAllPackageNames() {
        ArrayList<String> result = new ArrayList<String>();
        // Reads every column of every row in table order; only PACKAGE is taken. An empty table
        // gives an empty list.
        Cursor c = getWritableDatabase().rawQuery("SELECT  * FROM package_list", null);
        try {
            if (c.moveToFirst()) {
                do {
                    result.add(c.getString(c.getColumnIndex(COLUMN_PACKAGE)));
                } while (c.moveToNext());
            }
        } catch (Exception e) { c.close(); e.printStackTrace(); }
        c.close();
        return result;
    }

    /**
     * Returns the full list of packages with their resolved icons from the
     * PackageManager.
     */
    public ArrayList<PackagesModel> getAllPackages() {
        ArrayList<PackagesModel> result = new ArrayList<PackagesModel>();
        // Sorted by display name, so the list order follows NAME rather than insertion order.
        Cursor c = getWritableDatabase().rawQuery("SELECT  * FROM package_list  ORDER BY NAME", null);
        try {
            // Icons come from the installed app itself, so a stored row counts only while its
            // package is still installed.
            PackageManager pm = this.context.getPackageManager();
            if (c.moveToFirst()) {
                do {
                    Drawable icon;
                    try {
                        // NameNotFoundException is thrown when the package is not installed on the
                        // device.
                        icon = pm.getApplicationIcon(c.getString(c.getColumnIndex(COLUMN_PACKAGE)));
                    } catch (PackageManager.NameNotFoundException e) {
                        // An uninstalled package is left out; the rows after it still load.
                        continue;
                    }
                    // The icon resolved above goes into the model; the ICON blob column is not
                    // consulted.
                    PackagesModel packagesModel = new PackagesModel(
                        c.getInt(c.getColumnIndex(COLUMN_ID)),
                        c.getString(c.getColumnIndex(COLUMN_NAME)),
                        c.getString(c.getColumnIndex(COLUMN_PACKAGE)),
                        icon,
                        c.getInt(c.getColumnIndex(COLUMN_STATUS)));
                    result.add(packagesModel);
                } while (c.moveToNext());
            }
        } catch (Exception e) { c.close(); e.printStackTrace(); }
        c.close();
        return result;
    }

    /**
     * Counts the packages whose status is 0.
     */
    public int countActive() {
        int count = 0;
        // Selects only ID for rows whose STATUS equals PackagesModel.packageActive; the count is
        // the number of rows in the result.
        Cursor c = getReadableDatabase().query(TABLE_NAME,
            new String[]{COLUMN_ID},
            "STATUS=?", new String[]{String.valueOf(PackagesModel.packageActive)},
            null, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    // getCount gives the size of the whole result, not of the current row; for
                    // three matching rows the method returns 3.
                    count = c.getCount();
                } else {
                    c.close();
                    return 0;
                }
            } catch (IllegalStateException e) { e.printStackTrace(); return 0; }
            finally { c.close(); }
        } else {
            c.close();
            return 0;
        }
        return count;
    }

    // -----------------------------------------------------------------
    // Update
    // -----------------------------------------------------------------

    /**
     * Sets the STATUS column for a given row.
     *
     * @return the number of rows updated.
     */
    public long updateStatus(int status, int id) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_STATUS, Integer.valueOf(status));
        // Matches on the primary key, so the return value is 1 when the row exists and 0 when it
        // does not.
        long affected = db.update(TABLE_NAME, cv, "ID=?", new String[]{String.valueOf(id)});
        db.close();
        return affected;
    }

    // -----------------------------------------------------------------
    // Clear
    // -----------------------------------------------------------------

    /** Removes every row from the table. */
    public void clearAll() {
        SQLiteDatabase db = getWritableDatabase();
        // A plain DELETE keeps the table and its AUTOINCREMENT counter, so new rows get IDs past
        // the ones removed.
        db.execSQL("DELETE FROM package_list");
    }

    // -----------------------------------------------------------------
    // SQLiteOpenHelper lifecycle
    // -----------------------------------------------------------------

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file is first created.
        db.execSQL(CREATE_TABLE_SQL);
    }

    /**
     * Called only when DATABASE_VERSION is higher than the version stored in the file; it does
     * nothing, so raising the version keeps the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
