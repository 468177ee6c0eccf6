/*
 * Holds the argument key under which ChooseBookFrg reads its color int.
 */
package com.brametra.gillcommentary.screen.top.bundle;

public class KeyForChooseBookDialog {
    public static final String KEY_COLOR = "color";
}
