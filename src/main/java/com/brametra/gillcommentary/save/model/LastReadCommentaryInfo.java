/*
 * Holds the last-read commentary position (book name, chapter order, current item) and two colour
 * values. The getters substitute fixed defaults for unset fields, so an object from the empty
 * constructor still yields usable colours and "Genesis" as the book name.
 */
package com.brametra.gillcommentary.save.model;

public class LastReadCommentaryInfo {
    //for color
    private int mColorPrimary;
    private int mColorPrimaryDark;

    private String mBookName;
    private int chapOrder;
    private int mCurrentItem;

    public LastReadCommentaryInfo() {
    }

    public LastReadCommentaryInfo(int mColorPrimary, int mColorPrimaryDark, String mBookName, int chapOrder, int mCurrentItem) {
        this.mColorPrimary = mColorPrimary;
        this.mColorPrimaryDark = mColorPrimaryDark;
        this.mBookName = mBookName;
        this.chapOrder = chapOrder;
        this.mCurrentItem = mCurrentItem;
    }

    public int getmColorPrimary() {
        // A stored colour of 0 cannot be told apart from an unset one, so 0 is always replaced by
        // the fixed value.
        if (mColorPrimary == 0)
        {
            return 0xFFB74A4A;
        }
        return mColorPrimary;
    }

    public void setmColorPrimary(int mColorPrimary) {
        this.mColorPrimary = mColorPrimary;
    }

    public int getmColorPrimaryDark() {
        if (mColorPrimaryDark == 0)
        {
            return 0xFFAE3333;
        }
        return mColorPrimaryDark;
    }

    public void setmColorPrimaryDark(int mColorPrimaryDark) {
        this.mColorPrimaryDark = mColorPrimaryDark;
    }

    public String getmBookName() {
        if (mBookName == null)
        {
            return "Genesis";
        }
        return mBookName;
    }

    public void setmBookName(String mBookName) {
        this.mBookName = mBookName;
    }

    /**
     * There is no fallback here: chapOrder and mCurrentItem read as 0 when never set.
     */
    public int getChapOrder() {
        return chapOrder;
    }

    public void setChapOrder(int chapOrder) {
        this.chapOrder = chapOrder;
    }

    public int getmCurrentItem() {
        return mCurrentItem;
    }

    public void setmCurrentItem(int mCurrentItem) {
        this.mCurrentItem = mCurrentItem;
    }
}
