/*
 * A value holder: all four values are set once in the constructor and only read through getters.
 * Chapter and verse numbers are kept and returned as text, not as numbers.
 */
package com.brametra.gillcommentary.screen.bookmark.model;

/**
 * A bookmarked verse and the note written on it.
 */
public class BookmarkAndNotes {
    private String bookName;
    private String chapterOrder;
    private String verseNum;
    private String note;

    public BookmarkAndNotes(String bookName, String chapterOrder, String verseNum, String note) {
        this.bookName = bookName;
        this.chapterOrder = chapterOrder;
        this.verseNum = verseNum;
        this.note = note;
    }

    public String getBookName() {
        return bookName;
    }

    public String getChapterOrder() {
        return chapterOrder;
    }

    public String getVerseNum() {
        return verseNum;
    }

    public String getNote() {
        return note;
    }
}
