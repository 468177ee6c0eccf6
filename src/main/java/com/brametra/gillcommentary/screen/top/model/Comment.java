/*
 * Holds one commentary entry as four core fields (title, text, id, chapter id) plus four optional
 * book-context fields (book name, chapter, category, mode), which setters fill after construction.
 * Implements Parcelable so a Comment can travel inside an Android Bundle or Intent. writeToParcel
 * and the Parcel constructor must handle the same eight strings in the same order, since the
 * Parcel holds no field names.
 */
package com.brametra.gillcommentary.screen.top.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Comment implements Parcelable {
    private String title;
    private String textComment;
    private String _id;
    private String chapter_id;

    private String bookName;
    private String chapterBelong;
    private String bookCategory;
    private String bookMode;

    /**
     * Sets only the four core fields; bookName, chapterBelong, bookCategory and bookMode stay null
     * until their setters run.
     */
    public Comment(String title, String textComment, String id, String chapter_id) {
        this.title = title;
        this.textComment = textComment;
        this._id = id;
        this.chapter_id = chapter_id;
    }

    public String getBookCategory() {
        return bookCategory;
    }

    public void setBookCategory(String bookCategory) {
        this.bookCategory = bookCategory;
    }

    public String getBookMode() {
        return bookMode;
    }

    public void setBookMode(String bookMode) {
        this.bookMode = bookMode;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getChapterBelong() {
        return chapterBelong;
    }

    public void setChapterBelong(String chapterBelong) {
        this.chapterBelong = chapterBelong;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    /**
     * Returns the same static CREATOR instance declared below.
     */
    public static Creator getCREATOR() {
        return CREATOR;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTextComment() {
        return textComment;
    }

    public void setTextComment(String textComment) {
        this.textComment = textComment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(textComment);
        parcel.writeString(_id);
        parcel.writeString(chapter_id);
        parcel.writeString(bookName);
        parcel.writeString(chapterBelong);
        parcel.writeString(bookCategory);
        parcel.writeString(bookMode);
    }

    /**
     * Reads strings in the order writeToParcel wrote them, so a null field written there is
     * restored as null here.
     */
    public Comment(Parcel parcel) {
        this.title = parcel.readString();
        this.textComment = parcel.readString();
        this._id = parcel.readString();
        this.chapter_id = parcel.readString();
        this.bookName = parcel.readString();
        this.chapterBelong = parcel.readString();
        this.bookCategory = parcel.readString();
        this.bookMode = parcel.readString();
    }

        /**
         * Raw Creator type; its two methods still return Comment and Comment[] via covariant
         * return types.
         */
        public static final Creator CREATOR = new Creator() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
