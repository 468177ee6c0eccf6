package com.brametra.gillcommentary.screen.read.presenter.event;

/**
 * A chapter was chosen; chapOrder is its zero-based page index.
 */
public class ChangeChap {
    private int chapOrder;

    public ChangeChap(int chapOrder) {
        this.chapOrder = chapOrder;
    }

    public int getChapOrder() {
        return chapOrder;
    }
}
