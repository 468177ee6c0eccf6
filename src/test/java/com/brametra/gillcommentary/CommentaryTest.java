/*
 * Drives the commentary screen inside the home activity the way a user does. Each test launches
 * the app, waits for the home activity, opens the commentary from the side menu, and then checks
 * the pager position, the toolbar title, the last-read place saved in SavePrefUtil, the links into
 * the reader and the share action. The home activity is kept in a field, so a second
 * openCommentary call in the same test reopens the commentary on the same activity instead of
 * launching again. Every user action is followed by settle, so background loading and delayed
 * screen steps finish before anything is asserted.
 */
package com.brametra.gillcommentary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.brametra.gillcommentary.save.util.SavePrefUtil;
import com.brametra.gillcommentary.screen.home.presenter.atv.HomeAtv;
import com.brametra.gillcommentary.screen.read.presenter.atv.ReadAtv;
import com.brametra.gillcommentary.screen.top.adapter.ChapterCommentaryAdapter;
import com.brametra.gillcommentary.screen.top.frg.ChooseBookFrg;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

public class CommentaryTest extends AppTestCase {
    /**
     * Null until the first openCommentary call in a test. JUnit makes a new instance for each
     * test, so each test launches its own home activity.
     */
    private HomeAtv home;

    /** Opens the commentary from the side menu, as the user does. */
    private ViewPager openCommentary() throws Exception {
        // Only the first call launches. Later calls click the menu entry again on the same
        // activity, which is how the reopen tests check the saved position.
        if (home == null) {
            home = startNext(launch(), HomeAtv.class);
            settle();
        }
        home.findViewById(R.id.tv_menu_commentary).performClick();
        settle();
        return (ViewPager) home.findViewById(R.id.pager_chap);
    }

    private String title() {
        return ((TextView) home.findViewById(R.id.tv_title_toolbar)).getText().toString();
    }

    /**
     * Reads the view from the fragment that the adapter registered for the current item, so the
     * page must already be created. Call this only after settle.
     */
    private TextView page(ViewPager pager, int id) {
        return (TextView) ((ChapterCommentaryAdapter) pager.getAdapter()).getmRegisteredFragments()
                .get(pager.getCurrentItem()).getView().findViewById(id);
    }

    @Test
    public void opensOnTheFirstPageWithItsTitle() throws Exception {
        ViewPager pager = openCommentary();

        // Seventeen pages, the same count that SqliteService.getListComment returns in
        // SharedCallsTest.
        assertEquals(17, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // The toolbar title ("Genesis Introduction") is worded differently from the page's own
        // title ("Introduction to Genesis").
        assertEquals("Genesis Introduction", title());
        assertEquals("Introduction to Genesis", page(pager, R.id.tv_title).getText().toString());
        assertEquals("Genesis tells of beginnings: of the world, of people and of the families God called. "
                + "Its story goes on in Exodus 1.", page(pager, R.id.tv_enoch_detail).getText().toString().trim());
    }

    @Test
    public void aPageChangeIsSavedAndReopened() throws Exception {
        ViewPager pager = openCommentary();

        // Moving to item 9 must both retitle the toolbar and save the item index and its book name
        // as the last-read commentary. The double space in "Psalms  2" is part of the expected
        // title.
        pager.setCurrentItem(9);
        settle();
        assertEquals("Psalms  2", title());
        assertEquals(9, SavePrefUtil.getInstance().getLastReadCommentary().getmCurrentItem());
        assertEquals("Psalms", SavePrefUtil.getInstance().getLastReadCommentary().getmBookName());

        // Reopening on the same home activity must come back to item 9 with the same title.
        pager = openCommentary();
        assertEquals(9, pager.getCurrentItem());
        assertEquals("Psalms  2", title());
        assertEquals("Psalms 2:1-3", page(pager, R.id.tv_title).getText().toString());
    }

    @Test
    public void reopeningShowsTheTitleOfThePageShown() throws Exception {
        ViewPager pager = openCommentary();
        // Jumps to item 3 through the title popup and then moves back to item 0. The reopened
        // screen must show the title of page 0, not the one the popup chose.
        home.findViewById(R.id.tv_title_toolbar).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(2));
        settle();
        pager.setCurrentItem(0);
        settle();

        pager = openCommentary();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Genesis Introduction", title());
    }

    @Test
    public void thePopupAndTheBookChooserMoveToTheirCommentary() throws Exception {
        ViewPager pager = openCommentary();

        home.findViewById(R.id.tv_title_toolbar).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The title popup has three entries. Picking the third one ("Genesis 2") moves the pager
        // to item 3.
        assertEquals(3, popup.getMenu().size());
        assertEquals("Genesis 2", popup.getMenu().getItem(2).getTitle().toString());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(2));
        settle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Genesis  2", title());

        shadowOf(home).clickMenuItem(R.id.it_book);
        settle();
        // The chooser dialog is a child fragment of the fragment in fl_container, registered under
        // the tag "choose book dialog".
        ChooseBookFrg chooser = (ChooseBookFrg) home.getSupportFragmentManager().findFragmentById(R.id.fl_container)
                .getChildFragmentManager().findFragmentByTag("choose book dialog");
        ViewPager tabs = (ViewPager) chooser.getView().findViewById(R.id.choose_book_vp);
        // The chooser's second tab lists Matthew and John. Clicking John must move the pager to
        // item 13 (John's introduction) and dismiss the dialog.
        tabs.setCurrentItem(1);
        settle();
        RecyclerView books = (RecyclerView) tabs.getChildAt(1).findViewById(R.id.rv);
        assertEquals(Arrays.asList("Matthew", "John"), texts(books));
        books.getChildAt(1).findViewById(R.id.ll_it_book).performClick();
        settle();

        assertEquals(13, pager.getCurrentItem());
        assertEquals("John Introduction", title());
        assertEquals("Introduction to John", page(pager, R.id.tv_title).getText().toString());
        assertNull(chooser.getDialog());
    }

    @Test
    public void aLinkOpensTheReaderAtItsChapterUnlessTheBookIsNotStored() throws Exception {
        ViewPager pager = openCommentary();
        TextView text = page(pager, R.id.tv_enoch_detail);
        Spanned spanned = (Spanned) text.getText();
        // The first link on page 0 must start the reader at Exodus chapter 1, with book id "2".
        // The same tap on item 3 must start nothing.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ReadAtv.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList("2", "Exodus", "1"), Arrays.asList(intent.getStringExtra("id"),
                intent.getStringExtra("book"), intent.getStringExtra("chapter_num")));

        pager.setCurrentItem(3);
        settle();
        text = page(pager, R.id.tv_enoch_detail);
        spanned = (Spanned) text.getText();
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void shareSendsThePageAsAnImage() throws Exception {
        openCommentary();

        // No settle is needed here; the chooser intent is asked for directly by the menu click.
        shadowOf(home).clickMenuItem(R.id.it_share);

        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertJpeg((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Checks only the first two bytes of the file at the Uri's path. They must be FF D8, the
     * start-of-image marker that every JPEG file begins with. The Uri must therefore point at a
     * real local file. ShareTest reuses this check.
     */
    static void assertJpeg(Uri uri) throws Exception {
        FileInputStream in = new FileInputStream(new File(uri.getPath()));
        byte[] head = new byte[2];
        assertEquals(2, in.read(head));
        in.close();
        assertEquals(Arrays.asList((byte) 0xFF, (byte) 0xD8), Arrays.asList(head[0], head[1]));
    }
}
