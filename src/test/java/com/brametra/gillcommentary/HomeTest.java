/*
 * Exercises the home activity through its real navigation. The daily-verses grid opens the reader
 * with the tapped verse's book, chapter, id and colours. Closing the reader changes the verse
 * shown at the top of the grid. The side drawer swaps the fragment in fl_container between the
 * commentary, Bible and daily screens. Leaving before the verses load must still leave the
 * commentary shown. On the Bible screen, share works at once and the mark-read button follows the
 * picked book. Drawer moves need slide, and the one test that holds the background queue idles the
 * looper by hand, because settle would wait on that queue forever.
 */
package com.brametra.gillcommentary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.brametra.gillcommentary.common.business.SqliteService;
import com.brametra.gillcommentary.common.controller.CustomApplication;
import com.brametra.gillcommentary.common.util.UtilDrawable;
import com.brametra.gillcommentary.save.model.Book;
import com.brametra.gillcommentary.save.util.SavePrefUtil;
import com.brametra.gillcommentary.screen.home.presenter.atv.HomeAtv;
import com.brametra.gillcommentary.screen.home.presenter.frg.HomeFrg;
import com.brametra.gillcommentary.screen.home.presenter.frg.TopFrg;
import com.brametra.gillcommentary.screen.read.presenter.atv.ReadAtv;
import com.brametra.gillcommentary.screen.read.presenter.frg.ReadFrg;
import com.brametra.gillcommentary.screen.share.presenter.atv.ShareAtv;
import com.brametra.gillcommentary.screen.share.presenter.bundle.KeyForShareScreen;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class HomeTest extends AppTestCase {

    private HomeAtv openHome() throws Exception {
        HomeAtv home = startNext(launch(), HomeAtv.class);
        settle();
        return home;
    }

    @Test
    public void aTappedVerseOpensTheReaderAtItsBookAndChapter() throws Exception {
        HomeAtv home = openHome();
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.rv_daily_verses);
        // The grid cell's label has the form "Book chapter:verse". The part before the colon must
        // equal the book extra, a space and the chapter extra; for example, "Genesis 1:1" must
        // give book "Genesis" and chapter "1".
        String where = ((TextView) grid.getChildAt(2).findViewById(R.id.tv_daily_book)).getText().toString();

        grid.getChildAt(2).performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ReadAtv.class.getName(), intent.getComponent().getClassName());
        String book = intent.getStringExtra("book");
        assertEquals(where.substring(0, where.indexOf(':')), book + " " + intent.getStringExtra("chapter_num"));
        // The id extra must match the stored book's id. The two colour extras must match
        // UtilDrawable's style for that book's category and mode: element 0 goes to "color" and
        // element 1 to "color dark".
        Book stored = SqliteService.getInstance(CustomApplication.getContext()).getBookFromName(book);
        assertEquals(stored.getBookId(), intent.getStringExtra("id"));
        int[] colors = UtilDrawable.getmInstance().getColorStyle(stored.getCategory(), stored.getMode());
        assertEquals(colors[0], intent.getIntExtra("color", 0));
        assertEquals(colors[1], intent.getIntExtra("color dark", 0));

        // The first cell must open Genesis chapter 1, whose book id is "1".
        grid.getChildAt(0).performClick();
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Arrays.asList("Genesis", "1", "1"), Arrays.asList(intent.getStringExtra("book"),
                intent.getStringExtra("chapter_num"), intent.getStringExtra("id")));
    }

    @Test
    public void theReaderClosingChangesTheHeader() throws Exception {
        HomeAtv home = openHome();
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.rv_daily_verses);
        grid.getChildAt(0).performClick();
        // startNext waits until home has asked for the reader and then builds it from that same
        // intent.
        ReadAtv reader = startNext(home, ReadAtv.class);
        settle();
        ((ViewPager) reader.findViewById(R.id.pager_chap)).setCurrentItem(1);
        settle();

        reader.onBackPressed();
        settle();

        assertTrue(reader.isFinishing());
        assertEquals("2", SavePrefUtil.getInstance().getHomeDisplayingChapter().getChapterNumber());
        assertEquals(Arrays.asList("Genesis 2", "So the sky and the land were finished, with all that fills them. "
                + "On the seventh day God rested from the work he had done. "
                + "He blessed that day and set it apart as holy. "), texts(grid.getChildAt(0)));
    }

    @Test
    public void theMenuOpensAndEachEntryShowsItsScreen() throws Exception {
        HomeAtv home = openHome();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // menuButton also checks the "Menu" content description, so the test fails if the toolbar
        // shows a back button instead.
        menuButton(home).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // A menu entry both closes the drawer and swaps the fragment. The slide lets the drawer
        // finish closing before isDrawerOpen is checked.
        home.findViewById(R.id.tv_menu_commentary).performClick();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(shown(home) instanceof TopFrg);

        menuButton(home).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.findViewById(R.id.tv_menu_bible).performClick();
        slide(drawer);
        assertTrue(shown(home) instanceof ReadFrg);
        // Opening the Bible screen titles the toolbar with Genesis, the book it starts on.
        assertEquals("Genesis", ((TextView) home.findViewById(R.id.tv_title_toolbar)).getText().toString());

        menuButton(home).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.findViewById(R.id.tv_menu_daily).performClick();
        settle();
        assertTrue(shown(home) instanceof HomeFrg);
    }

    /** The user leaves for the commentary before the daily verses have loaded. */
    @Test
    public void homeLeftBeforeItsVersesLoad() throws Exception {
        // Released only after the screen has changed. Until then, the task blocks the home
        // activity's background loading behind it.
        CountDownLatch loading = new CountDownLatch(1);
        // Holds the background tasks, which run one after another, until the screen is left.
        AsyncTask.execute(() -> {
            try {
                loading.await();
            } catch (InterruptedException ignored) {
            }
        });
        // The home activity starts while the blocking task still holds the queue, so its verses
        // cannot load yet.
        HomeAtv home = startNext(launch(), HomeAtv.class);

        home.findViewById(R.id.tv_menu_commentary).performClick();
        // Idles only the looper here. settle waits until the task pool is empty and has no time
        // limit, so it would never return while the latch task is waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Releasing the latch lets the delayed verse load finish after the screen has changed. The
        // container must still show the commentary fragment.
        loading.countDown();
        settle();

        assertTrue(shown(home) instanceof TopFrg);
    }

    /** On the Bible screen: Share before the book is read, then a picked book's mark-read button. */
    @Test
    public void theBibleScreenSharesAtOnceAndShowsThePickedBooksButton() throws Exception {
        HomeAtv home = openHome();
        home.findViewById(R.id.tv_menu_bible).performClick();
        // A bare idle instead of settle, so Share is pressed before the book's background load has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).clickMenuItem(R.id.it_share);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(ShareAtv.class.getName(), share.getComponent().getClassName());
        assertEquals("Genesis", share.getStringExtra(KeyForShareScreen.KEY_BOOK_NAME));
        settle();

        // Records the button's visible offset. After the click it must be 0. After Exodus is
        // picked through ReadTest.pickBook (popup index 1) it must return to that same offset.
        View button = home.findViewById(R.id.ib_complete);
        float shown = button.getTranslationY();
        button.performClick();
        settle();
        assertEquals(0f, button.getTranslationY(), 0f);
        ReadTest.pickBook(home, 1, "Exodus");
        assertEquals(shown, button.getTranslationY(), 0f);
    }

    /** Runs the drawer's slide, which moves on as the screen is drawn. */
    private static void slide(DrawerLayout drawer) throws Exception {
        settle();
        // Thirty steps of 50 ms give 1.5 s of looper time. computeScroll is called after each
        // step, so the drawer applies its next scroll position.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    /** The shown screen's menu button, which carries the word "Menu". */
    private static View menuButton(HomeAtv home) {
        // navigationButton returns the toolbar's first ImageButton child.
        View button = navigationButton((Toolbar) home.findViewById(R.id.toolbar));
        assertEquals("Menu", button.getContentDescription());
        return button;
    }

    private static Object shown(HomeAtv home) {
        // The fragment currently in fl_container, which is the screen the drawer last switched to.
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }
}
