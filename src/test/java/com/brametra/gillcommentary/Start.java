package com.brametra.gillcommentary;

import android.app.Activity;

import com.brametra.gillcommentary.screen.home.presenter.atv.HomeAtv;

import org.junit.Test;

/**
 * Starts the app the way a device does, from its launcher activity, and prints the screen it
 * reaches: `mvn -q test -Dtest=Start` (see README). Not one of the tests.
 */
public class Start extends AppTestCase {
    @Test
    public void start() throws Exception {
        Activity splash = launch();
        System.out.println("Started " + splash.getClass().getName() + ": " + texts(splash.getWindow().getDecorView()));
        HomeAtv home = startNext(splash, HomeAtv.class);
        settle();
        System.out.println("Showing " + home.getClass().getName() + ":");
        for (String text : texts(home.findViewById(R.id.fl_container))) {
            System.out.println("  " + text);
        }
    }
}
