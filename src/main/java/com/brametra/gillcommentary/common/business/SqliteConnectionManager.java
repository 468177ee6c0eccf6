package com.brametra.gillcommentary.common.business;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.brametra.gillcommentary.common.controller.CustomApplication;
import com.brametra.gillcommentary.common.util.AESCrypt;
import com.brametra.gillcommentary.common.util.BookmarkPreference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;

/**
 * Opens the prebuilt comm_gill.sqlite by copying it from assets on first use, so onCreate never
 * builds a schema.
 */
public class SqliteConnectionManager extends SQLiteOpenHelper {
    private static String TAG = "DataBaseHelper"; // Tag just for the LogCat
    // window

    // destination path (location) of our database on device
    private String dbPath;

    private static final String SP_KEY_DB_VER = "db_ver";
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "comm_gill.sqlite";
    private SQLiteDatabase mDataBase;

    private static SqliteConnectionManager mInstance;

    public SqliteConnectionManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        // From API 17 the data directory comes from ApplicationInfo; older releases use the fixed
        // /data/data/<package> layout. Both paths end in "/databases/" so DATABASE_NAME can be
        // appended directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            dbPath = CustomApplication.getContext()
                    .getApplicationInfo().dataDir + "/databases/";
        } else {
            dbPath = "/data/data/"
                    + CustomApplication.getContext().getPackageName()
                    + "/databases/";
        }

        // delete old database on application update
        initialize();
    }

    private void initialize() {
        // An existing copy whose stored version differs from DATABASE_VERSION is deleted, so the
        // second check below copies the asset again.
        if (checkDataBase()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CustomApplication.getContext());
            // A missing preference reads as 1, so with DATABASE_VERSION at 1 an existing file is
            // kept on first run.
            int currentDbVer = prefs.getInt(SP_KEY_DB_VER, 1);
            if (DATABASE_VERSION != currentDbVer) {
                File dbFile = CustomApplication.getContext().getDatabasePath(DATABASE_NAME);
                if (dbFile != null && !dbFile.delete()) {
                    Log.w(TAG, "Unable to update database");
                }
            }
        }

        // Checked again rather than reusing the first result, because the delete above may have
        // removed the file.
        if (!checkDataBase()) {
            try {
                createDataBase();
                // The version is stored only after a successful copy; an IOException skips both
                // and leaves the stored version unchanged.
                saveDbVersion();
            } catch (IOException e) {
            }
        }
    }

    private void saveDbVersion() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CustomApplication.getContext());
        // commit() writes synchronously, so the version is persisted before the constructor
        // returns.
        prefs.edit().putInt(SP_KEY_DB_VER, DATABASE_VERSION).commit();
    }

    /**
     * Schema changes are handled by deleting and recopying the file in initialize(), not here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    // execute in case database or table dont exist
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (dbExist) {
            // do nothing - database already exists
        } else {

            // Calling this empty database will be created into the default
            // system path
            // of your application. After, we overwrite the database with our
            // own.
            this.getReadableDatabase();

            // Opening once makes the helper create the databases directory and an empty file;
            // closing releases that handle before the copy overwrites the file.
            this.close();

            try {
                // Copy the database from assests
                copyDataBase();

                Log.e(TAG, "createDatabase database created");
            } catch (IOException mIOException) {
                // A failed copy surfaces as an Error, not the declared IOException, so catch
                // blocks for IOException do not see it.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    // Check if the database already exist to avoid re-copying the file each
    // time you open the application.
    // @return true if it exists, false if it doesn't
    private boolean checkDataBase() {

        File dbFile = new File(dbPath + DATABASE_NAME);
        return dbFile.exists();

    }

    // Copies your database from your local assets-folder to the just created
    // empty database in the system folder, from where it can be accessed and
    // handled.
    // This is done by transferring byte stream.
    private void copyDataBase() throws IOException {

        // Open your local db as the input stream
        InputStream mInput = CustomApplication.getContext().getAssets().open(DATABASE_NAME);

        String outFileName = dbPath + DATABASE_NAME;

        // Open the empty db as the output stream
        OutputStream mOutput = new FileOutputStream(outFileName);

        // transfer bytes from the inputfile to the outputfile
        byte[] mBuffer = new byte[1024];
        int mLength;
        // read returns -1 at end of stream; the loop also stops on a zero-length read.
        while ((mLength = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, mLength);
        }

        // Close the streams
        mOutput.flush();
        mOutput.close();
        mInput.close();

        // restore bookmarks
        SQLiteDatabase db = getWritableDatabase();
        // The fresh copy has no fav flags, so bookmarked ids kept in preferences are written back.
        // Ids absent from the new comments table are skipped.
        ContentValues cv = new ContentValues();
        cv.put("fav", "1");
        Set<String> bookMarkSet = BookmarkPreference.getInstance().getSetBookmark();
        if (bookMarkSet.size() > 0) {
            for (String id : bookMarkSet) {
                String idArr[] = new String[]{id};
                // The query only tests that the id exists; the cursor is closed either way.
                Cursor c = db.query("comments", null, "_id= ?;", idArr, null, null, null, null);
                if (c != null && c.getCount() > 0) {
                    c.moveToFirst();
                    db.update("comments", cv, "_id= ?;", idArr);
                }
                if (c != null) {
                    c.close();
                }
            }
        }
    }

    private void encrypt() {

        SQLiteDatabase db = getWritableDatabase();

        Cursor c = db.query(SqliteInstallScript.TABLE_CONTENT, null, null, null,
                null, null, null);

        if (c != null && c.getCount() > 0) {
            c.moveToFirst();

            do {
                String content = c.getString(c.getColumnIndex("text"));

                try {
                    AESCrypt crypt = new AESCrypt("YOUR_AES_KEY");

                    content = crypt.encrypt(content);
                    ContentValues cv = new ContentValues();
                    cv.put("text", content);
                    String idArr[] = new String[]{c.getString(c
                            .getColumnIndex("_id"))};

                    db.update(SqliteInstallScript.TABLE_CONTENT, cv, "_id= ?;",
                            idArr);
                } catch (Exception e) {

                }
            } while (c.moveToNext());
        }

        c.close();
        db.close();
    }

    /**
     * CREATE_IF_NECESSARY makes an empty file at this path if the copy is missing, instead of
     * failing.
     */
    public boolean openDataBase() throws SQLException {

        // Open the database
        String myPath = dbPath + DATABASE_NAME;

        mDataBase = SQLiteDatabase.openDatabase(myPath, null,
            SQLiteDatabase.CREATE_IF_NECESSARY);

        return mDataBase != null;

    }

    /**
     * Closes the handle from openDataBase as well as the helper's own.
     */
    @Override
    public synchronized void close() {

        if (mDataBase != null)
            mDataBase.close();

        super.close();

    }

    /**
     * Later calls return the first instance and ignore ctx; paths come from CustomApplication's
     * context, not ctx.
     */
    public static SQLiteOpenHelper getInstance(Context ctx) {
        if (mInstance == null) {
            mInstance = new SqliteConnectionManager(ctx);
        }
        return mInstance;
    }
}
