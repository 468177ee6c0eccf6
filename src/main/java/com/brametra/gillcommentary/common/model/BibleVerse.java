package com.brametra.gillcommentary.common.model;

import io.realm.RealmObject;

/**
 * One verse, from the "texts" table: bookId is the book's id, position the verse number within
 * its chapter.
 */
public class BibleVerse extends RealmObject {
    private int verseId;
    private int bookId;
    private String chapterNumber;
    private String position;
    private String verse;

    public BibleVerse(int verseId, int bookId, String chapterNumber, String position, String verse) {
        this.verseId = verseId;
        this.bookId = bookId;
        this.chapterNumber = chapterNumber;
        this.position = position;
        this.verse = verse;
    }

    public String getChapterNumber() {
        return chapterNumber;
    }

    public String getPosition() {
        return position;
    }

    public String getVerse() {
        return verse;
    }
}
