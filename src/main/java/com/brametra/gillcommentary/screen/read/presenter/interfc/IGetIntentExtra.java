package com.brametra.gillcommentary.screen.read.presenter.interfc;

/**
 * Reads the screen's starting values from its intent, arguments or saved preferences.
 */
public interface IGetIntentExtra {
    void getExtra();
}
