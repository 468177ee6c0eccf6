package com.brametra.gillcommentary.common.util;

import android.content.Context;

import com.brametra.gillcommentary.common.controller.CustomApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * The ids of the bookmarked commentaries, kept in preferences so that they outlive a new copy of
 * the database.
 */
public class BookmarkPreference {
    private static final String PREF_FILE_NAME = "bookmark commentary";
    private static final String PREF_SET_BOOKMARK = "set bookmark";

    private static BookmarkPreference mInstance;

    public static BookmarkPreference getInstance() {
        if (mInstance == null) {
            mInstance = new BookmarkPreference();
        }
        return mInstance;
    }

    /**
     * Empty when nothing is bookmarked.
     */
    public Set<String> getSetBookmark() {
        return CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)
                .getStringSet(PREF_SET_BOOKMARK, new HashSet<String>());
    }
}
