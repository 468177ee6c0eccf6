/*
 * Holds three SQLite table names as constants so queries elsewhere share one spelling.
 */
package com.brametra.gillcommentary.common.business;

public class SqliteInstallScript {

    public static final String TABLE_BOOK = "chapters";

    public static final String TABLE_CONTENT = "texts";

    public static final String TABLE_ENOCH = "comments";

}
