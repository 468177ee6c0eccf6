/*
 * Holds a chapter count, a list of completed chapter numbers, and id, name, icon-name, mode and
 * category fields, and can be passed between Android components as a Parcelable. Completed
 * chapters are kept twice: as Integers in chapComplete and as their decimal strings in
 * chapComleteListString, which is the only form written to a Parcel. The two constructors that
 * take a chapter list fill the string list from it, and the Parcel constructor rebuilds the
 * Integer list from the strings. The other constructors leave both lists empty.
 */
package com.brametra.gillcommentary.save.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Book implements Parcelable
{
    private int totalChap;
    /**
     * The list-taking constructors and setChapComplete keep the caller's list itself rather than a
     * copy.
     */
    private List<Integer> chapComplete = new ArrayList<>();
    /**
     * Only the list-taking constructors and setChapComleteListString change this list;
     * setChapComplete leaves it as it was, and writeToParcel sends only this form.
     */
    private List<String> chapComleteListString = new ArrayList<>();
    private String bookId;
    private String bookName;
    private String icBibleName;
    private int mode;
    private String category;

    public Book(int totalChap, List<Integer> chapComplete)
    {
        this.totalChap = totalChap;
        this.chapComplete = chapComplete;

        // A null chapComplete makes this loop throw NullPointerException. Each chapter becomes its
        // decimal text, e.g. 12 becomes "12".
        for (Integer chapter : this.chapComplete) {
            String chapterString = String.valueOf(chapter);
            chapComleteListString.add(chapterString);
        }
    }

    public Book(int totalChap, List<Integer> chapComplete, String bookId, String bookName, String icBibleName, int mode, String category) {
        this.totalChap = totalChap;
        this.chapComplete = chapComplete;
        this.bookId = bookId;
        this.bookName = bookName;
        this.icBibleName = icBibleName;
        this.mode = mode;
        this.category = category;

        for (Integer chapter : this.chapComplete) {
            String chapterString = String.valueOf(chapter);
            chapComleteListString.add(chapterString);
        }
    }

    public Book(String bookName, int mode, String category, String icBibleName) {
        this.bookName = bookName;
        this.mode = mode;
        this.category = category;
        this.icBibleName = icBibleName;
    }

    public Book(String category) {
        this.category = category;
    }

    public Book(String bookId, int mode, String category) {
        this.bookId = bookId;
        this.mode = mode;
        this.category = category;
    }

    public List<Integer> getChapComplete()
    {
        return chapComplete;
    }

    public List<String> getChapComleteListString() {
        return chapComleteListString;
    }

    public void setChapComleteListString(List<String> chapComleteListString) {
        this.chapComleteListString = chapComleteListString;
    }

    public void setChapComplete(List<Integer> chapComplete)
    {
        this.chapComplete = chapComplete;
    }

    public boolean containChapComplete(int chapOrder)
    {
        // The int is boxed and List.contains(Object) compares with equals, so this asks whether
        // chapter number chapOrder is in the list, not whether index chapOrder exists.
        return chapComplete.contains(chapOrder);
    }

    public int getTotalChap() {
        return  totalChap;
    }

    public void setTotalChap(int totalChap) {
        this.totalChap = totalChap;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getIcBibleName() {
        return icBibleName;
    }

    public void setIcBibleName(String icBibleName) {
        this.icBibleName = icBibleName;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public int describeContents()
    {
        // Zero means no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // The field order here must match the Book(Parcel) constructor exactly, because a Parcel
        // is read back by position and has no field names.
        parcel.writeInt(totalChap);
        parcel.writeStringList( chapComleteListString );
        parcel.writeString(bookId);
        parcel.writeString(bookName);
        parcel.writeString(icBibleName);
        parcel.writeInt(mode);
        parcel.writeString(category);
    }

    /**
     * Android uses this to rebuild Books and Book arrays from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public Book createFromParcel(Parcel parcel)
        {
            return new Book(parcel);
        }

        @Override
        public Book[] newArray(int arrLength)
        {
            return new Book[arrLength];
        }
    };

    public Book(Parcel parcel)
    {
        totalChap =parcel.readInt();
        // The field initializer has already created the list before this body runs, so
        // readStringList fills it; each string is then parsed back, e.g. "7" becomes 7.
        parcel.readStringList(chapComleteListString);
        for (String sReadStatus : chapComleteListString) {
            Integer iReadStatus = Integer.valueOf(sReadStatus);
            this.chapComplete.add(iReadStatus);
        }
        this.bookId = parcel.readString();
        this.bookName = parcel.readString();
        this.icBibleName = parcel.readString();
        this.mode = parcel.readInt();
        this.category = parcel.readString();
    }
}
