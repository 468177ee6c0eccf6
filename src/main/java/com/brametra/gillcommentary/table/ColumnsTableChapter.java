/*
 * Constants naming the chapter table and its columns, where parent_id links a chapter row to its
 * parent.
 */
package com.brametra.gillcommentary.table;

/**
 * Data table Chapters
 */

public class ColumnsTableChapter {
    /**
     * The table name is "cchapters", which keeps it apart from the "chapters" table in
     * ColumnsTableBook.
     */
    public static final String COL_TABLE_NAME = "cchapters";

    public static final String COL_ID = "_id";
    public static final String COL_PARENT_ID = "parent_id";
    public static final String COL_TITLE = "title";
    public static final String COL_CATEGORY = "category";
    public static final String COL_IC_BIBLE_NAME = "ic_bible_name";
    public static final String COL_MODE = "mode";
}
