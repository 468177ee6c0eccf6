package com.brametra.gillcommentary.screen.home.model;

import com.brametra.gillcommentary.save.model.Book;

/**
 * The chapter the home screen's header shows: its book, the opening verses and the one-based
 * chapter number. Saved as JSON by SavePrefUtil.
 */
public class HomeDisplayingChapter {
    private Book book;
    private String verses;
    private String chapterNumber;

    public HomeDisplayingChapter(Book book, String verses, String chapterNumber) {
        this.book = book;
        this.verses = verses;
        this.chapterNumber = chapterNumber;
    }

    public Book getBook() {
        return book;
    }

    public String getVerses() {
        return verses;
    }

    public String getChapterNumber() {
        return chapterNumber;
    }
}
