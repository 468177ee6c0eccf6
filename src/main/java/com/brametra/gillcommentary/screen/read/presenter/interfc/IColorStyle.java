package com.brametra.gillcommentary.screen.read.presenter.interfc;

/**
 * Applies the screen's current colours to its bars and widgets.
 */
public interface IColorStyle {
    void notifyColorStyle();
}
