/*
 * Constants naming the book-level table and its columns, including category, number, mode and
 * bible-name icon.
 */
package com.brametra.gillcommentary.table;

/**
* Data table Books
 */

public class ColumnsTableBook {
    /**
     * The table name constant holds "chapters", so queries built from this class read that table.
     */
    public static final String COL_TABLE_NAME = "chapters";

    public static final String COL_IC_BIBLE_NAME = "ic_bible_name";
    public static final String COL_ID = "_id";
    public static final String COL_CATEGORY = "category";
    public static final String COL_NUM = "num";
    public static final String COL_MODE = "mode";
    public static final String COL_TITLE = "title";
}
