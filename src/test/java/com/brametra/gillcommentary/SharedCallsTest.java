/*
 * Calls the SqliteService and SavePrefUtil singletons directly, with no screens involved. The
 * tests check reading progress grouped by testament and category, bookmark keys and replacement,
 * the operation counter and one-shot flags, how the premium flag is read back, the database copy
 * restoring favourite marks, Parcelable round trips, how verses are grouped into chapters, and
 * commentary indexes and titles. Several tests rely on starting from an empty preference state,
 * for example the counter and the null bookmark lookup.
 */
package com.brametra.gillcommentary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.brametra.gillcommentary.common.business.SqliteConnectionManager;
import com.brametra.gillcommentary.common.business.SqliteService;
import com.brametra.gillcommentary.common.controller.CustomApplication;
import com.brametra.gillcommentary.common.model.BibleVerse;
import com.brametra.gillcommentary.common.model.Commentary;
import com.brametra.gillcommentary.common.util.AESCrypt;
import com.brametra.gillcommentary.save.model.Book;
import com.brametra.gillcommentary.save.util.SavePrefUtil;
import com.brametra.gillcommentary.screen.bookmark.model.BookmarkAndNotes;
import com.brametra.gillcommentary.screen.bookprogress.model.MyProgress;
import com.brametra.gillcommentary.screen.read.presenter.model.Chap;
import com.brametra.gillcommentary.screen.top.model.Comment;

import io.realm.Realm;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class SharedCallsTest extends AppTestCase {
    private final SqliteService service = SqliteService.getInstance(CustomApplication.getContext());
    private final SavePrefUtil prefs = SavePrefUtil.getInstance();

    @Test
    public void progressGroupsBooksByTestamentAndCategoryWithTheChaptersRead() {
        // Book "2" is Exodus. Marking its chapter 2 and saving the book must show up in
        // getProgress as Exodus's only completed chapter.
        Book exodus = service.getBook("2");
        exodus.getChapComplete().add(2);
        prefs.setBookSaved("2", exodus);

        MyProgress progress = service.getProgress();

        // Group descriptions are keyed by mode ("1" and "2") and list that mode's categories in
        // order. The queues map each category name to its books.
        assertEquals(Arrays.asList("Law", "Poetry"), progress.getmGroupDescription().get("1"));
        assertEquals(Arrays.asList("Gospels"), progress.getmGroupDescription().get("2"));
        List<Book> law = progress.getmQueues().get("Law");
        assertEquals("Genesis", law.get(0).getBookName());
        assertEquals(Collections.emptyList(), law.get(0).getChapComplete());
        assertEquals("Exodus", law.get(1).getBookName());
        assertEquals(Arrays.asList(2), law.get(1).getChapComplete());
        assertEquals(1, progress.getmQueues().get("Poetry").size());
        assertEquals("John", progress.getmQueues().get("Gospels").get(1).getBookName());
    }

    @Test
    public void bookmarksAndNotesAreSavedTypedReplacedAndDeleted() {
        assertNull(prefs.getBookmarkAndNotes("John", "3", "2"));
        // Two notes on the same book, chapter and verse keep one entry, and the second note
        // replaces the first, so the map ends with 2 entries.
        prefs.putBookmarkNote(new BookmarkAndNotes("John", "3", "2", "first note"));
        prefs.putBookmarkNote(new BookmarkAndNotes("John", "3", "2", "second note"));
        prefs.putBookmarkNote(new BookmarkAndNotes("Psalms", "1", "1", "happy"));

        assertEquals("second note", prefs.getBookmarkAndNotes("John", "3", "2").getNote());
        // lastEntry shows the map is ordered, and the Psalms entry sorts after the John entry.
        BookmarkAndNotes kept = prefs.getHashmapBookmarkAndNotes().getmHashmapBookmark().lastEntry().getValue();
        assertEquals("happy", kept.getNote());
        assertEquals(2, prefs.getHashmapBookmarkAndNotes().getmHashmapBookmark().size());

        // Deleting needs only the book, chapter and verse; the null note does not matter.
        prefs.deleteBookmarkNote(new BookmarkAndNotes("John", "3", "2", null));
        assertNull(prefs.getBookmarkAndNotes("John", "3", "2"));
        assertEquals("happy", prefs.getBookmarkAndNotes("Psalms", "1", "1").getNote());

        // Chapter "1" verse "12" and chapter "11" verse "2" both join to "112" when written
        // without a separator, yet they must stay separate entries.
        prefs.putBookmarkNote(new BookmarkAndNotes("Psalms", "1", "12", "verse twelve"));
        prefs.putBookmarkNote(new BookmarkAndNotes("Psalms", "11", "2", "chapter eleven"));
        assertEquals("verse twelve", prefs.getBookmarkAndNotes("Psalms", "1", "12").getNote());
        assertEquals("chapter eleven", prefs.getBookmarkAndNotes("Psalms", "11", "2").getNote());
    }

    @Test
    public void counterPopupAndReadFlags() {
        // Calls 1 to 17 return false, call 18 returns true, and call 19 is false again, so the
        // count starts over once it is reached.
        for (int call = 1; call < 18; call++) {
            assertFalse("call " + call, prefs.isNumberOfOperationReached());
        }
        assertTrue(prefs.isNumberOfOperationReached());
        assertFalse(prefs.isNumberOfOperationReached());

        // The suggest popup flag alternates true, false, true across successive calls.
        assertTrue(prefs.isShowPopupSuggest());
        assertFalse(prefs.isShowPopupSuggest());
        assertTrue(prefs.isShowPopupSuggest());

        assertFalse(prefs.isReadAnything());
        prefs.setReadEver();
        assertTrue(prefs.isReadAnything());
        assertFalse(prefs.isReadEnochAnything());
        prefs.setReadEnochEver();
        assertTrue(prefs.isReadEnochAnything());
    }

    @Test
    public void premiumIsReadBackOnlyUnderItsOwnKey() throws Exception {
        assertFalse(prefs.isPremium());
        prefs.savePremium(true);
        assertTrue(prefs.isPremium());
        prefs.savePremium(false);
        assertFalse(prefs.isPremium());

        // Each value is written directly into preferences file "premium" under "premium name".
        // None of them was stored by savePremium under the app's own key, so each must read back
        // as not premium.
        for (String stored : new String[]{new AESCrypt("another key").encrypt("true"), "dHJ1ZQ==", "not base64 !"}) {
            CustomApplication.getContext().getSharedPreferences("premium", 0).edit().putString("premium name", stored).commit();
            assertFalse(stored, prefs.isPremium());
        }
    }

    @Test
    public void databaseIsCopiedAgainWithTheBookmarksRestored() {
        Context context = CustomApplication.getContext();
        // Deletes the copied database and writes a bookmark set first, so the new manager copies
        // the database again and then re-marks those comment ids.
        File copy = context.getDatabasePath("comm_gill.sqlite");
        assertTrue(copy.exists());
        assertTrue(copy.delete());
        context.getSharedPreferences("bookmark commentary", 0).edit()
                .putStringSet("set bookmark", new HashSet<>(Arrays.asList("3", "9", "999"))).commit();

        SqliteConnectionManager manager = new SqliteConnectionManager(context);

        SQLiteDatabase db = manager.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT _id FROM comments WHERE fav = ? ORDER BY _id", new String[]{"1"});
        // Only rows 3 and 9 get fav = 1. The id "999" matches no comment, so the count is 2 rather
        // than 3.
        assertEquals(2, c.getCount());
        c.moveToFirst();
        assertEquals(3, c.getInt(0));
        c.moveToNext();
        assertEquals(9, c.getInt(0));
        c.close();
        manager.close();
    }

    @Test
    public void parcelsCarryEveryField() {
        Book book = new Book(3, Arrays.asList(1, 3), "5", "John", "ic_gospels", 2, "Gospels");
        // The round trip must keep every field. The constructor takes the chapter total first, but
        // the list compares it last.
        Book bookBack = parcel(book, Book.CREATOR);
        assertEquals(Arrays.asList(1, 3), bookBack.getChapComplete());
        assertEquals(Arrays.asList("5", "John", "ic_gospels", 2, "Gospels", 3), Arrays.asList(bookBack.getBookId(),
                bookBack.getBookName(), bookBack.getIcBibleName(), bookBack.getMode(), bookBack.getCategory(), bookBack.getTotalChap()));

        // updateComment fills in the derived fields from chapter id "102": Genesis, "Genesis  1"
        // (with a double space), the category "Law" and mode "1". The round trip must then keep
        // those fields as well.
        Comment comment = service.updateComment(new Comment("title", "<p>text</p>", "3", "102"));
        Comment commentBack = parcel(comment, Comment.CREATOR);
        assertEquals(Arrays.asList("title", "<p>text</p>", "3", "102", "Genesis", "Genesis  1", "Law", "1"),
                Arrays.asList(commentBack.getTitle(), commentBack.getTextComment(), commentBack.get_id(), commentBack.getChapter_id(),
                        commentBack.getBookName(), commentBack.getChapterBelong(), commentBack.getBookCategory(), commentBack.getBookMode()));

        Chap chap = service.getChap("3", "2");
        Chap chapBack = parcel(chap, Chap.CREATOR);
        assertEquals("3", chapBack.getBookId());
        assertEquals("2", chapBack.getChapterOrder());
        assertEquals(chap.getListVeser(), chapBack.getListVeser());
        assertEquals("Why do the nations rage and plot for nothing?", chapBack.getListVeser().get(0));
    }

    @SuppressWarnings("unchecked")
    private static <T> T parcel(Parcelable value, Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T back = (T) creator.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }

    @Test
    public void chaptersAreGroupedByRunsOfChapterNumber() {
        // John has three chapters of three verses each, and Genesis's first chapter has five
        // verses.
        List<Chap> chaps = service.getListChap("5", "John", "ic_gospels", "2", "Gospels");
        assertEquals(3, chaps.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(String.valueOf(i + 1), chaps.get(i).getChapterOrder());
            assertEquals(3, chaps.get(i).getListVeser().size());
            assertEquals("John", chaps.get(i).getBookName());
        }
        assertEquals("A leader named Nicodemus came to Jesus by night.", chaps.get(2).getListVeser().get(0));
        assertEquals(5, service.getListChap("1", "Genesis", "ic_law", "1", "Law").get(0).getListVeser().size());

        // A last chapter of a single verse is a chapter too.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Book 6 gets two verses in chapter "1" and one in chapter "2". The grouping must close
        // the final single-verse run as its own chapter.
        realm.copyToRealm(new BibleVerse(901, 6, "1", "1", "The first verse."));
        realm.copyToRealm(new BibleVerse(902, 6, "1", "2", "The second verse."));
        realm.copyToRealm(new BibleVerse(903, 6, "2", "1", "The only verse."));
        realm.commitTransaction();
        chaps = service.getListChap("6", "Jude", "ic_letters", "2", "Letters");
        assertEquals(2, chaps.size());
        assertEquals("2", chaps.get(1).getChapterOrder());
        assertEquals(Arrays.asList("The only verse."), chaps.get(1).getListVeser());
    }

    @Test
    public void commentaryIndexAndTitles() {
        List<Commentary> comments = service.getListComment();
        assertEquals(17, comments.size());
        assertEquals("Introduction to Genesis", comments.get(0).getTitle());

        // Genesis chapters 0 and 1 give indexes 0 and 2, Exodus starts at 4, and John 3 is at 16.
        // Genesis 3 gives 0, the same index as its introduction.
        assertEquals(0, service.getIndex("Genesis", 0));
        assertEquals(2, service.getIndex("Genesis", 1));
        assertEquals(4, service.getIndex("Exodus", 0));
        assertEquals(16, service.getIndex("John", 3));
        assertEquals(0, service.getIndex("Genesis", 3));

        // Chapter id "101" gives "Genesis Introduction", while "120" gives "John  3" with a double
        // space.
        assertEquals("Genesis Introduction", service.updateComment(new Comment("t", "x", "1", "101")).getChapterBelong());
        assertEquals("John  3", service.updateComment(new Comment("t", "x", "17", "120")).getChapterBelong());
    }
}
