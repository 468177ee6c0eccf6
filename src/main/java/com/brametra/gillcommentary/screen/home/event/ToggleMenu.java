package com.brametra.gillcommentary.screen.home.event;

/**
 * Posted by a screen's menu button: the activity that holds the side menu opens or closes it.
 */
public class ToggleMenu {
}
