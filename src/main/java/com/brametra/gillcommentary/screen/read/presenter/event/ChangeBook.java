/*
 * A value object: the constructor sets all six fields once and the getters only read them, so a
 * posted event does not change after subscribers receive it.
 */
package com.brametra.gillcommentary.screen.read.presenter.event;

/**
 * Another book was chosen in the reader: the arguments of SqliteService.getListChap and its colour.
 */
public class ChangeBook {
    private String bookId;
    private int color;
    private String bookName;
    private String icBibleName;
    /**
     * Kept as text, while UtilDrawable.getColorStyle takes an int mode, so it must be parsed
     * before asking for colours.
     */
    private String mode;
    private String category;

    public ChangeBook(String bookId, int color, String bookName, String icBibleName, String mode, String category) {
        this.bookId = bookId;
        this.color = color;
        this.bookName = bookName;
        this.icBibleName = icBibleName;
        this.mode = mode;
        this.category = category;
    }

    public String getBookId() {
        return bookId;
    }

    public int getColor() {
        return color;
    }

    public String getBookName() {
        return bookName;
    }

    public String getIcBibleName() {
        return icBibleName;
    }

    public String getMode() {
        return mode;
    }

    public String getCategory() {
        return category;
    }
}
