package com.brametra.gillcommentary.screen.read.presenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One chapter of a book with its verses in order; handed to ChapterFrg as a Parcelable.
 */
public class Chap implements Parcelable {
    private String bookId;
    private String chapterOrder;
    private String bookName;
    private String icBibleName;
    private String mode;
    private String category;
    private List<String> listVeser = new ArrayList<>();

    public Chap() {
    }

    public List<String> getListVeser() {
        return listVeser;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(String chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setIcBibleName(String icBibleName) {
        this.icBibleName = icBibleName;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The read order in Chap(Parcel) must match this write order.
        parcel.writeString(bookId);
        parcel.writeString(chapterOrder);
        parcel.writeString(bookName);
        parcel.writeString(icBibleName);
        parcel.writeString(mode);
        parcel.writeString(category);
        parcel.writeStringList(listVeser);
    }

    protected Chap(Parcel parcel) {
        bookId = parcel.readString();
        chapterOrder = parcel.readString();
        bookName = parcel.readString();
        icBibleName = parcel.readString();
        mode = parcel.readString();
        category = parcel.readString();
        parcel.readStringList(listVeser);
    }

    public static final Creator<Chap> CREATOR = new Creator<Chap>() {
        @Override
        public Chap createFromParcel(Parcel parcel) {
            return new Chap(parcel);
        }

        @Override
        public Chap[] newArray(int size) {
            return new Chap[size];
        }
    };
}
