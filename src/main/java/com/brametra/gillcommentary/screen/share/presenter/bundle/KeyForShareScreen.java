/*
 * Names the string keys used to pass the chapter number, verse number, book id and book name to
 * the share screen.
 */
package com.brametra.gillcommentary.screen.share.presenter.bundle;

public class KeyForShareScreen {
    public static final String KEY_CHAP_NUM = "chapter_num";
    public static final String KEY_VERSE_NUM = "verse_num";
    public static final String KEY_BOOK_ID = "id";
    public static final String KEY_BOOK_NAME = "book";
}
