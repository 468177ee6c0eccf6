/*
 * Each launch empties the Realm store and refills it from the SQLite content database inside one
 * write transaction. onCreate first stores the application context in a static field, then opens
 * the database, runs loadContent and commits. Both handles are closed in a finally block.
 * loadContent reads four tables in turn: books, verses, commentary tree nodes and commentary
 * pages. It turns each cursor row into a model object and copies that object into Realm.
 */
package com.brametra.gillcommentary.common.controller;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brametra.gillcommentary.common.business.SqliteConnectionManager;
import com.brametra.gillcommentary.common.business.SqliteInstallScript;
import com.brametra.gillcommentary.common.model.BibleBook;
import com.brametra.gillcommentary.common.model.BibleVerse;
import com.brametra.gillcommentary.common.model.ChapterCommentary;
import com.brametra.gillcommentary.common.model.Commentary;
import com.brametra.gillcommentary.table.ColumnTableComment;
import com.brametra.gillcommentary.table.ColumnsTableBook;
import com.brametra.gillcommentary.table.ColumnsTableChapter;
import com.brametra.gillcommentary.table.ColumnsTableContent;

import io.realm.Realm;

/**
 * The app's Application: it keeps the context for the classes that have none, and at start loads
 * the content database (copied from assets on first use) into the Realm store that SqliteService
 * reads.
 */
public class CustomApplication extends Application {
    /**
     * Set in onCreate, so getContext returns null if it is called before the Application's
     * onCreate has run.
     */
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the load, so later callers of getContext find it set.
        sContext = getApplicationContext();
        SqliteConnectionManager connection = new SqliteConnectionManager(this);
        // Used only for reading, and closed in the finally block once every row has been copied.
        SQLiteDatabase db = connection.getReadableDatabase();
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // Removes what the previous launch stored. These models carry no primary key and are
            // added with copyToRealm, so without this each start would add another copy of every
            // row.
            realm.deleteAll();
            loadContent(db, realm);
            // The deletion and the reload become visible together at this commit.
            realm.commitTransaction();
        } finally {
            // The Realm instance and the database connection are released even when a query or a
            // copy throws.
            realm.close();
            connection.close();
        }
    }

    /**
     * Rows are read in _id order, which is the order the queries rely on.
     */
    private void loadContent(SQLiteDatabase db, Realm realm) {
        // A null column list selects every column, and getColumnIndex finds each column by name,
        // so the table's column order does not matter. Per the constructor's order, the mode
        // column fills bookCategory and the num column fills numberOfChapter.
        Cursor c = db.query(ColumnsTableBook.COL_TABLE_NAME, null, null, null, null, null, ColumnsTableBook.COL_ID);
        while (c.moveToNext()) {
            realm.copyToRealm(new BibleBook(c.getInt(c.getColumnIndex(ColumnsTableBook.COL_ID)),
                    c.getString(c.getColumnIndex(ColumnsTableBook.COL_TITLE)),
                    c.getString(c.getColumnIndex(ColumnsTableBook.COL_IC_BIBLE_NAME)),
                    c.getString(c.getColumnIndex(ColumnsTableBook.COL_CATEGORY)),
                    c.getString(c.getColumnIndex(ColumnsTableBook.COL_MODE)),
                    c.getString(c.getColumnIndex(ColumnsTableBook.COL_NUM))));
        }
        c.close();

        // The verse table's name comes from SqliteInstallScript. Each row's COL_CHAP_ID goes into
        // BibleVerse's bookId.
        c = db.query(SqliteInstallScript.TABLE_CONTENT, null, null, null, null, null, ColumnsTableContent.COL_ID);
        while (c.moveToNext()) {
            realm.copyToRealm(new BibleVerse(c.getInt(c.getColumnIndex(ColumnsTableContent.COL_ID)),
                    c.getInt(c.getColumnIndex(ColumnsTableContent.COL_CHAP_ID)),
                    c.getString(c.getColumnIndex(ColumnsTableContent.COL_CHAP_NUM)),
                    c.getString(c.getColumnIndex(ColumnsTableContent.COL_POSITION)),
                    c.getString(c.getColumnIndex(ColumnsTableContent.COL_TEXT))));
        }
        c.close();

        c = db.query(ColumnsTableChapter.COL_TABLE_NAME, null, null, null, null, null, ColumnsTableChapter.COL_ID);
        while (c.moveToNext()) {
            // Ids are read as long to match ChapterCommentary's id. Per the constructor's order,
            // COL_MODE fills category, COL_TITLE fills bookTitle and COL_CATEGORY fills
            // bookCategory.
            realm.copyToRealm(new ChapterCommentary(c.getLong(c.getColumnIndex(ColumnsTableChapter.COL_ID)),
                    c.getString(c.getColumnIndex(ColumnsTableChapter.COL_PARENT_ID)),
                    c.getString(c.getColumnIndex(ColumnsTableChapter.COL_MODE)),
                    c.getString(c.getColumnIndex(ColumnsTableChapter.COL_IC_BIBLE_NAME)),
                    c.getString(c.getColumnIndex(ColumnsTableChapter.COL_TITLE)),
                    c.getString(c.getColumnIndex(ColumnsTableChapter.COL_CATEGORY))));
        }
        c.close();

        c = db.query(ColumnTableComment.COL_TABLE_NAME, null, null, null, null, null, ColumnTableComment.COL_ID);
        while (c.moveToNext()) {
            realm.copyToRealm(new Commentary(c.getInt(c.getColumnIndex(ColumnTableComment.COL_ID)),
                    c.getString(c.getColumnIndex(ColumnTableComment.COL_TITLE)),
                    c.getString(c.getColumnIndex(ColumnTableComment.COL_TEXT)),
                    c.getString(c.getColumnIndex(ColumnTableComment.COL_CHAPTER_ID))));
        }
        c.close();
    }
}
