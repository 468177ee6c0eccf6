/*
 * Declares a single no-argument callback, setListImgShare, that returns nothing.
 */
package com.brametra.gillcommentary.screen.share.presenter.interfc;

public interface ISetListImgShare {
    void setListImgShare();
}
