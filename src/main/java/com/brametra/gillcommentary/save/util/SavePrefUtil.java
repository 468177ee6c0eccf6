/*
 * Reads and writes the app's saved state in several SharedPreferences files through one shared
 * instance. Saved books, the bookmark map and last-read positions are stored as Gson JSON, flags
 * and counters as plain values, and the premium flag as AESCrypt-encrypted text. Each read goes to
 * SharedPreferences afresh, and each write uses apply(), which updates the in-memory copy at once
 * and saves to disk in the background. Bookmark changes read the whole map, change one entry and
 * write the whole map back.
 */
package com.brametra.gillcommentary.save.util;

import android.content.Context;

import com.google.gson.Gson;
import com.brametra.gillcommentary.common.controller.CustomApplication;
import com.brametra.gillcommentary.common.util.AESCrypt;
import com.brametra.gillcommentary.save.model.Book;
import com.brametra.gillcommentary.save.model.LastReadCommentaryInfo;
import com.brametra.gillcommentary.screen.bookmark.model.Bookmark;
import com.brametra.gillcommentary.screen.bookmark.model.BookmarkAndNotes;
import com.brametra.gillcommentary.screen.home.model.HomeDisplayingChapter;

import java.util.TreeMap;

public class SavePrefUtil
{
    /**
     * This instance is created on the first getInstance call and reused after that.
     */
    private static SavePrefUtil mSavePref;

    /**
     * The PREF_FILE_* constants and PREF_PREMIUM name files, and the rest are keys.
     * PREF_LAST_READING_NAME and PREF_READING_ANYTHING are used in both the main file and the
     * commentary file and hold separate values in each.
     */
    private static final String PREF_FILE_NAME_COMMENTARY = "save user reading enoch info";
    private static final String PREF_FILE_NAME = "save user reading info";
    private static final String PREF_LAST_READING_NAME = "last reading";
    private static final String PREF_PREMIUM = "premium";
    private static final String PREF_BOOKMARK = "bookmark";
    private static final String PREF_READING_ANYTHING = "is read anything";
    private static final String PREF_PREMIUM_KEY = "premium name";
    private static final String PREF_ENOCH_BOOK = "enoch book";
    private static final String PREF_FILE_OPERATION = "file contains number of operation of the app";
    private static final String PREF_OPERATION = "number of operation of the app";
    private static final String PREF_FILE_SHOW_POPUP = "show popup";
    private static final String PREF_SHOW_POPUP = "is show popup";

    public static SavePrefUtil getInstance() {
        if (mSavePref == null)
        {
            mSavePref = new SavePrefUtil();
        }

        return mSavePref;
    }

    public boolean isNumberOfOperationReached() {
        // A missing counter reads as 1. Starting from 1, calls seeing 1 to 17 increment the
        // counter, and the call seeing 18 returns true and resets it to 1.
        int number = CustomApplication.getContext().getSharedPreferences(PREF_FILE_OPERATION, Context.MODE_PRIVATE).getInt(PREF_OPERATION, 1);

        if (number % 20 == 0 || number % 18 == 0) {
            resetNumberOfOperation();
            return true;
        } else
        {
            incrementNumberOfOperation();
            return false;
        }
    }

    public boolean isShowPopupSuggest () {
        // The stored flag flips on every call, and the new value is returned: the first call
        // returns true, the next false, and so on.
        boolean isShowPopup = CustomApplication.getContext().getSharedPreferences(PREF_FILE_SHOW_POPUP, Context.MODE_PRIVATE).getBoolean(PREF_SHOW_POPUP, false);

        CustomApplication.getContext().getSharedPreferences(PREF_FILE_SHOW_POPUP, Context.MODE_PRIVATE).edit().putBoolean(PREF_SHOW_POPUP, !isShowPopup).apply();

        return !isShowPopup;
    }

    public void incrementNumberOfOperation() {
        int number = CustomApplication.getContext().getSharedPreferences(PREF_FILE_OPERATION, Context.MODE_PRIVATE).getInt(PREF_OPERATION, 1);
        CustomApplication.getContext().getSharedPreferences(PREF_FILE_OPERATION, Context.MODE_PRIVATE).edit().putInt(PREF_OPERATION, number + 1).apply();
    }

    public void resetNumberOfOperation() {
        CustomApplication.getContext().getSharedPreferences(PREF_FILE_OPERATION, Context.MODE_PRIVATE).edit().putInt(PREF_OPERATION, 1).apply();
    }

    /**
     * Books are keyed by name in the same file as the "bookmark", "last reading" and "is read
     * anything" entries, so a bookName must differ from those keys. Returns null when nothing is
     * saved under the name.
     */
    public Book getBookSaved(String bookName) {
        //get info
        String jsonBook = CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).getString(bookName, null);
        if (jsonBook == null) {
            return null;
        }

        Gson gson = new Gson();
        // Gson rebuilds the Book from its JSON fields, including both chapter lists, and does not
        // go through the Parcel constructor.
        return gson.fromJson(jsonBook, Book.class);
    }

    public void setBookSaved(String bookName, Book book) {
        CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit().putString(bookName, new Gson().toJson(book)).apply();
    }

    public void putBookmarkNote(BookmarkAndNotes bookmarkAndNotes) {
        // When no bookmarks are saved yet, this starts from an empty map.
        Bookmark bookmark = getHashmapBookmarkAndNotes();

        // set value
        String key = generateKey(bookmarkAndNotes.getBookName(), bookmarkAndNotes.getChapterOrder(), bookmarkAndNotes.getVerseNum());
        // An entry for the same book, chapter and verse replaces the earlier one.
        bookmark.getmHashmapBookmark().put(key, bookmarkAndNotes);

        // save into shared preferences
        CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit().putString(PREF_BOOKMARK, new Gson().toJson(bookmark)).apply();
    }

    public void deleteBookmarkNote(BookmarkAndNotes bookmarkAndNotes) {
        Bookmark bookmark = getHashmapBookmarkAndNotes();

        // remove value
        String key = generateKey(bookmarkAndNotes.getBookName(), bookmarkAndNotes.getChapterOrder(), bookmarkAndNotes.getVerseNum());
        // Removing a key that is not there changes nothing, but the map is still written back.
        bookmark.getmHashmapBookmark().remove(key);

        // save into shared preferences
        CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit().putString(PREF_BOOKMARK, new Gson().toJson(bookmark)).apply();
    }

    public Bookmark getHashmapBookmarkAndNotes() {
        String stringHashmap = CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).getString(PREF_BOOKMARK, null);
        if (stringHashmap != null)
        {
            return new Gson().fromJson(stringHashmap, Bookmark.class);
        } else
        {
            // An empty TreeMap means callers get a map to read or change even before any bookmark
            // is saved.
            return new Bookmark(new TreeMap<>());
        }
    }

    public BookmarkAndNotes getBookmarkAndNotes(String bookName, String chapterOrder, String verseNum) {
        String stringHashmap = CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).getString(PREF_BOOKMARK, null);
        if (stringHashmap != null)
        {
            Bookmark bookmark = new Gson().fromJson(stringHashmap, Bookmark.class);
            String key = generateKey(bookName, chapterOrder, verseNum);

            // Returns null when no bookmark data is saved or no entry has this key.
            return bookmark.getmHashmapBookmark().get(key);
        }

        return null;
    }

    /**
     * The parts are joined with "_", so ("Job", "1", "12") and ("Job", "11", "2") give different
     * keys.
     */
    private String generateKey(String bookName, String chapOrder, String verseOrder) {
        return (bookName + "_" + chapOrder + "_" + verseOrder);
    }


    public HomeDisplayingChapter getHomeDisplayingChapter() {
        //get info
        String jsonChapter = CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).getString(PREF_LAST_READING_NAME, null);
        // Returns null when nothing is saved, unlike getLastReadCommentary, which returns a
        // default object.
        if (jsonChapter == null) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(jsonChapter, HomeDisplayingChapter.class);
    }

    public void setHomeDisplayingChapter(HomeDisplayingChapter homeDisplayingChapter) {
        CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit().putString(PREF_LAST_READING_NAME, new Gson().toJson(homeDisplayingChapter)).apply();
    }

    public void setCommentaryDisplayingChapter(LastReadCommentaryInfo lastReadCommentaryInfo) {
        // Uses the commentary file, so it does not overwrite the home position stored under the
        // same key in PREF_FILE_NAME.
        CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME_COMMENTARY, Context.MODE_PRIVATE).edit().putString(PREF_LAST_READING_NAME, new Gson().toJson(lastReadCommentaryInfo)).apply();
    }

    public LastReadCommentaryInfo getLastReadCommentary(){
        //get info
        String info = CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME_COMMENTARY, Context.MODE_PRIVATE).getString(PREF_LAST_READING_NAME, null);
        if (info == null) {
            // The getters of this empty object supply the default colours and book name.
            return new LastReadCommentaryInfo();
        }

        Gson gson = new Gson();
        return gson.fromJson(info, LastReadCommentaryInfo.class);
    }

    public boolean isReadEnochAnything() {
        // Reads false until setReadEnochEver is called; no method here sets it back.
        return CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME_COMMENTARY, Context.MODE_PRIVATE).getBoolean(PREF_READING_ANYTHING, false);
    }

    public void setReadEnochEver() {
        CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME_COMMENTARY, Context.MODE_PRIVATE).edit().putBoolean(PREF_READING_ANYTHING, true).apply();
    }

    public boolean isReadAnything() {
        // Reads false until setReadEver is called; no method here sets it back.
        return CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).getBoolean(PREF_READING_ANYTHING, false);
    }

    public void setReadEver() {
        CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(PREF_READING_ANYTHING, true).apply();
    }

    public void savePremium(boolean isPremium) {
        // The boolean is stored as the encrypted text of "true" or "false"; if encryption throws,
        // nothing is written and the earlier value stays.
        try {
            CustomApplication.getContext().getSharedPreferences(PREF_PREMIUM, Context.MODE_PRIVATE).edit().putString(PREF_PREMIUM_KEY,
                    new AESCrypt("hsbilbeolytsie").encrypt(String.valueOf(isPremium))).apply();
        } catch (Exception ignored) {
        }
    }

    public boolean isPremium() {
        String isPremium = CustomApplication.getContext().getSharedPreferences(PREF_PREMIUM, Context.MODE_PRIVATE).getString(PREF_PREMIUM_KEY, "false");
        try {
            // Boolean.valueOf gives true only for the text "true", in any letter case, so any
            // decryption failure or any other decrypted text yields false.
            return Boolean.valueOf(new AESCrypt("hsbilbeolytsie").decrypt(isPremium));
        } catch (Exception ignored) {
        }
        return false;
    }
}
