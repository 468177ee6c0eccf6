/*
 * A value object filled once through the constructor; DailyVerseAdapter reads it for each card's
 * text and colour and for the reader it opens.
 */
package com.brametra.gillcommentary.screen.home.model;

/**
 * One verse of the home screen's daily list, with the book it comes from. mode is the testament.
 */
public class DailyVerse {
    private String chapterNumber;
    private String verseNumber;
    private String verse;
    private String bookName;
    private String icBibleName;
    private String category;
    /**
     * Kept as an int because getColorStyle takes the testament as a number, so mode 1 with
     * category "Law" resolves to category_1_law.
     */
    private int mode;
    /**
     * Kept as text, and passed as the reader's "id" extra as it is.
     */
    private String bookId;

    public DailyVerse(String chapterNumber, String verseNumber, String verse, String bookName, String icBibleName,
                      String category, int mode, String bookId) {
        this.chapterNumber = chapterNumber;
        this.verseNumber = verseNumber;
        this.verse = verse;
        this.bookName = bookName;
        this.icBibleName = icBibleName;
        this.category = category;
        this.mode = mode;
        this.bookId = bookId;
    }

    public String getChapterNumber() {
        return chapterNumber;
    }

    public String getVerseNumber() {
        return verseNumber;
    }

    public String getVerse() {
        return verse;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCategory() {
        return category;
    }

    public int getMode() {
        return mode;
    }

    public String getBookId() {
        return bookId;
    }
}
