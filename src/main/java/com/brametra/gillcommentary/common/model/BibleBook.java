package com.brametra.gillcommentary.common.model;

import io.realm.RealmObject;

/**
 * A book of the Bible, from the "chapters" table. bookCategory is the testament ("1" Old, "2"
 * New) and category the group of books within it.
 */
public class BibleBook extends RealmObject {
    private int bookId;
    private String bookTitle;
    private String icBibleName;
    private String category;
    private String bookCategory;
    private String numberOfChapter;

    public BibleBook(int bookId, String bookTitle, String icBibleName, String category, String bookCategory, String numberOfChapter) {
        this.bookId = bookId;
        this.bookTitle = bookTitle;
        this.icBibleName = icBibleName;
        this.category = category;
        this.bookCategory = bookCategory;
        this.numberOfChapter = numberOfChapter;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getIcBibleName() {
        return icBibleName;
    }

    public String getCategory() {
        return category;
    }

    public String getBookCategory() {
        return bookCategory;
    }

    public String getNumberOfChapter() {
        return numberOfChapter;
    }
}
