package com.brametra.gillcommentary.screen.bookmark.model;

import java.util.TreeMap;

/**
 * All bookmarks and notes, keyed by book, chapter and verse. The map is typed so that Gson reads
 * its values back as BookmarkAndNotes.
 */
public class Bookmark {
    private TreeMap<String, BookmarkAndNotes> mHashmapBookmark;

    public Bookmark(TreeMap<String, BookmarkAndNotes> mHashmapBookmark) {
        this.mHashmapBookmark = mHashmapBookmark;
    }

    public TreeMap<String, BookmarkAndNotes> getmHashmapBookmark() {
        return mHashmapBookmark;
    }
}
