/*
 * Opens ReadAtv directly from an intent carrying the extras the home screen and the commentary
 * send. The tests check the starting chapter and its verses, the mark-read button and how it stays
 * hidden on read chapters, the chapter chooser dialog, and switching books from the title popup.
 * startReader, shownPage and pickBook are package-static, so HomeTest and ShareTest reuse them.
 * The pager is zero-based, so chapter "2" is item 1.
 */
package com.brametra.gillcommentary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.brametra.gillcommentary.common.controller.CustomApplication;
import com.brametra.gillcommentary.save.util.SavePrefUtil;
import com.brametra.gillcommentary.screen.read.presenter.adapter.ChapterPagerAdapter;
import com.brametra.gillcommentary.screen.read.presenter.atv.ReadAtv;
import com.brametra.gillcommentary.screen.read.presenter.frg.ChooseChapterDialogFrg;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

public class ReadTest extends AppTestCase {

    /** Opens the reader with the extras the home screen and the commentary send. */
    static ReadAtv openReader(String bookId, String book, String chapterNum) throws Exception {
        ReadAtv reader = startReader(bookId, book, chapterNum);
        settle();
        return reader;
    }

    /**
     * Builds and sets up the activity without settling. Callers such as ShareTest can therefore
     * act before the book's background load runs. The two colour extras are fixed values; the
     * assertions here do not depend on them.
     */
    static ReadAtv startReader(String bookId, String book, String chapterNum) {
        Intent intent = new Intent(CustomApplication.getContext(), ReadAtv.class)
                .putExtra("color", 0xFF26A69A).putExtra("color dark", 0xFF00796B)
                .putExtra("id", bookId).putExtra("book", book).putExtra("chapter_num", chapterNum);
        return Robolectric.buildActivity(ReadAtv.class, intent).setup().get();
    }

    static String shownPage(ReadAtv reader) {
        ViewPager pager = (ViewPager) reader.findViewById(R.id.pager_chap);
        // Reads the verses text of the fragment the adapter registered for the current item. That
        // page must already exist.
        Fragment page = ((ChapterPagerAdapter) pager.getAdapter()).getmRegisteredFragments().get(pager.getCurrentItem());
        return ((TextView) page.getView().findViewById(R.id.tv_chapter_verses)).getText().toString();
    }

    @Test
    public void opensAtTheGivenChapterWithItsVerses() throws Exception {
        ReadAtv reader = openReader("5", "John", "2");

        assertEquals("John", ((TextView) reader.findViewById(R.id.tv_title_toolbar)).getText().toString());
        // Chapter "2" opens as item 1.
        assertEquals(1, ((ViewPager) reader.findViewById(R.id.pager_chap)).getCurrentItem());
        assertEquals("1 On the third day there was a wedding at Cana in Galilee.\n"
                + "2 When the wine ran out, his mother told the servants to do as he said.\n"
                + "3 He turned the water into wine, the first of his signs.", shownPage(reader));
    }

    @Test
    public void theButtonMarksTheChapterReadAndStaysHiddenOnIt() throws Exception {
        ReadAtv reader = openReader("2", "Exodus", "2");
        float shown = reader.findViewById(R.id.ib_complete).getTranslationY();
        // A negative offset is how the button appears on a chapter not yet read. After marking,
        // the offset becomes 0.
        assertTrue(shown < 0);

        reader.findViewById(R.id.ib_complete).performClick();
        settle();

        // Marking saves chapter 2 as complete on stored book "2".
        assertEquals(Arrays.asList(2), SavePrefUtil.getInstance().getBookSaved("2").getChapComplete());
        assertEquals(0f, reader.findViewById(R.id.ib_complete).getTranslationY(), 0f);
        // Each openReader builds a new activity. Reopening on chapter 2 keeps the button at 0,
        // while chapter 1 of the same book brings back the original offset.
        assertEquals(0f, openReader("2", "Exodus", "2").findViewById(R.id.ib_complete).getTranslationY(), 0f);
        assertEquals(shown, openReader("2", "Exodus", "1").findViewById(R.id.ib_complete).getTranslationY(), 0f);
    }

    @Test
    public void theChapterChooserMovesThePager() throws Exception {
        ReadAtv reader = openReader("5", "John", "1");

        shadowOf(reader).clickMenuItem(R.id.it_book);
        settle();
        ChooseChapterDialogFrg chooser = (ChooseChapterDialogFrg) reader.getSupportFragmentManager()
                .findFragmentByTag("choose chapter dialog");
        RecyclerView numbers = (RecyclerView) chooser.getDialog().findViewById(R.id.rv);
        // The dialog lists the book name, one number per chapter (John has three) and Close.
        assertEquals(Arrays.asList("John", "1", "2", "3", "Close"), texts(chooser.getDialog().getWindow().getDecorView()));

        // Child 2 is chapter 3, so the pager must move to item 2 and the dialog must be removed
        // from the fragment manager.
        numbers.getChildAt(2).performClick();
        settle();

        assertEquals(2, ((ViewPager) reader.findViewById(R.id.pager_chap)).getCurrentItem());
        assertTrue(shownPage(reader).startsWith("1 A leader named Nicodemus came to Jesus by night."));
        assertNull(reader.getSupportFragmentManager().findFragmentByTag("choose chapter dialog"));
    }

    /**
     * Opens the title popup, checks that the entry at index carries name, fires the popup's
     * listener with it, settles, and expects the toolbar title to become name. It takes any
     * activity; HomeTest passes the home activity.
     */
    static void pickBook(Activity reader, int index, String name) throws Exception {
        reader.findViewById(R.id.tv_title_toolbar).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(name, popup.getMenu().getItem(index).getTitle().toString());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(index));
        settle();
        assertEquals(name, ((TextView) reader.findViewById(R.id.tv_title_toolbar)).getText().toString());
    }

    @Test
    public void aBookPickedInTheTitlePopupOpensAtItsFirstChapter() throws Exception {
        ReadAtv reader = openReader("5", "John", "3");
        float shown = reader.findViewById(R.id.ib_complete).getTranslationY();

        pickBook(reader, 2, "Psalms");
        ViewPager pager = (ViewPager) reader.findViewById(R.id.pager_chap);
        // The picked book (Psalms, two chapters) always opens on item 0, whatever chapter the
        // previous book was on.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(shownPage(reader).startsWith("1 Happy is the one who does not walk"));

        // Marking Psalms 1 hides the button. Switching to Genesis must show it again at the offset
        // recorded on John 3, because Genesis 1 is not marked.
        reader.findViewById(R.id.ib_complete).performClick();
        settle();
        assertEquals(0f, reader.findViewById(R.id.ib_complete).getTranslationY(), 0f);
        pickBook(reader, 0, "Genesis");
        assertEquals(0, pager.getCurrentItem());
        assertEquals(shown, reader.findViewById(R.id.ib_complete).getTranslationY(), 0f);
    }
}
