package com.brametra.gillcommentary.common.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A node of the commentary's tree, from the "cchapters" table: a book node titled with the book's
 * title, or one of its children ("Introduction", "Chapter 1", ...) whose parentId is the book
 * node's id. category holds the testament number, bookCategory the book's group.
 */
public class ChapterCommentary extends RealmObject {
    private long id;
    private String parentId;
    private String category;
    private String icBibleName;
    private String bookTitle;
    private String bookCategory;
    private RealmList<Commentary> listCommentary;

    public ChapterCommentary(long id, String parentId, String category, String icBibleName, String bookTitle, String bookCategory) {
        this.id = id;
        this.parentId = parentId;
        this.category = category;
        this.icBibleName = icBibleName;
        this.bookTitle = bookTitle;
        this.bookCategory = bookCategory;
    }

    public long getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getCategory() {
        return category;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getBookCategory() {
        return bookCategory;
    }
}
