/*
 * Names the comments table and its id, title, text and chapter-id columns for building queries.
 */
package com.brametra.gillcommentary.table;

public class ColumnTableComment {
    public static final String COL_TABLE_NAME = "comments";
    public static final String COL_ID = "_id";
    public static final String COL_TITLE = "title";
    public static final String COL_TEXT = "text";
    public static final String COL_CHAPTER_ID = "chapter_id";
}
