package com.brametra.gillcommentary.common.model;

import io.realm.RealmObject;

/**
 * One commentary page, from the "comments" table: commentary is HTML, chapterId the id of the
 * ChapterCommentary node it belongs to.
 */
public class Commentary extends RealmObject {
    private int id;
    private String title;
    private String commentary;
    private String chapterId;

    public Commentary(int id, String title, String commentary, String chapterId) {
        this.id = id;
        this.title = title;
        this.commentary = commentary;
        this.chapterId = chapterId;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCommentary() {
        return commentary;
    }

    public String getChapterId() {
        return chapterId;
    }
}
