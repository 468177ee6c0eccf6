/*
 * Mutable event object that carries a book name and two color ints. ChooseBookFrg subscribes to it
 * through EventBus on the main thread and dismisses itself when one arrives, without reading any
 * of its fields.
 */
package com.brametra.gillcommentary.screen.top.event;

public class EventBookClick {

    private String mBookName;
    private int mColorPrimary;
    private int mColorPrimaryDark;

    /**
     * Stores the values as given; no checks, so a null book name or a zero color is kept
     * unchanged.
     */
    public EventBookClick(String mBookName, int mColorPrimary, int mColorPrimaryDark) {
        this.mBookName = mBookName;
        this.mColorPrimary = mColorPrimary;
        this.mColorPrimaryDark = mColorPrimaryDark;
    }

    public int getmColorPrimary() {
        return mColorPrimary;
    }

    public int getmColorPrimaryDark() {
        return mColorPrimaryDark;
    }

    public String getmBookName() {
        return mBookName;
    }

    public void setmColorPrimary(int mColorPrimary) {
        this.mColorPrimary = mColorPrimary;
    }

    public void setmBookName(String mBookName) {
        this.mBookName = mBookName;
    }

    public void setmColorPrimaryDark(int mColorPrimaryDark) {
        this.mColorPrimaryDark = mColorPrimaryDark;
    }
}
