/*
 * Column names for content rows keyed by chapter id, chapter number and position; no table name is
 * declared here.
 */
package com.brametra.gillcommentary.table;

public class ColumnsTableContent {
    public static final String COL_ID = "_id";
    public static final String COL_TEXT = "text";
    public static final String COL_CHAP_ID = "chapter_id";
    public static final String COL_CHAP_NUM = "chapter_num";
    public static final String COL_POSITION = "position";
}
