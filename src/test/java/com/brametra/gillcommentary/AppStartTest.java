package com.brametra.gillcommentary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.brametra.gillcommentary.screen.home.presenter.atv.HomeAtv;
import com.brametra.gillcommentary.screen.splash.SplashAtv;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

public class AppStartTest extends AppTestCase {

    @Test
    public void splashOpensHomeWithTheDailyVersesOfTheDatabase() throws Exception {
        Activity splash = launch();
        HomeAtv home = startNext(splash, HomeAtv.class);
        settle();

        RecyclerView grid = (RecyclerView) home.findViewById(R.id.rv_daily_verses);
        List<String> shown = texts(grid);
        // The header: the default chapter, Genesis 1, with its first verses.
        assertEquals("Genesis 1", shown.get(0));
        assertTrue(shown.get(1).startsWith("All things began when God made the sky and the land."));
        // Then a card per daily verse: its text and "book chapter:verse", one from each book.
        assertEquals(1 + 5, grid.getAdapter().getItemCount());
        assertTrue(shown.get(3), shown.get(3).matches("(Genesis|Exodus|Psalms|Matthew|John) [1-3]:[1-5]"));
    }

    /** Turned during its delay, the splash opens Home once, from the screen shown. */
    @Test
    public void aTurnedSplashOpensHomeOnce() throws Exception {
        ActivityController<SplashAtv> splash = Robolectric.buildActivity(SplashAtv.class).setup();
        splash.recreate();
        long turned = System.currentTimeMillis();

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        idleUntil(() -> app.peekNextStartedActivity() != null);
        assertEquals(HomeAtv.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(Math.max(0, turned + 2500 - System.currentTimeMillis()));
        assertNull(app.getNextStartedActivity());
    }
}
