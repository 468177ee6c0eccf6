/*
 * Column names for an Enoch comments table, adding a fav column beside id, title, text and chapter
 * id.
 */
package com.brametra.gillcommentary.table.enoch;

public class ColumnsTableEnoch {
    /**
     * Same value as ColumnTableComment.COL_TABLE_NAME, so both classes name a table called
     * "comments".
     */
    public static final String TABLE_NAME = "comments";
    public static final String COL_ID = "_id";
    public static final String COL_TITLE = "title";
    public static final String COL_TEXT = "text";
    public static final String COL_FAVORITE = "fav";
    public static final String COL_CHAP_ID = "chapter_id";
}
