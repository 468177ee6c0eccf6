package com.brametra.gillcommentary.screen.read.presenter.event;

import com.brametra.gillcommentary.screen.home.model.HomeDisplayingChapter;

/**
 * The reader closed on a chapter, which the home screen's header now shows.
 */
public class NotifyHeaderTop {
    private int color;
    private HomeDisplayingChapter homeDisplayingChapter;

    public NotifyHeaderTop(int color, HomeDisplayingChapter homeDisplayingChapter) {
        this.color = color;
        this.homeDisplayingChapter = homeDisplayingChapter;
    }

    public HomeDisplayingChapter getHomeDisplayingChapter() {
        return homeDisplayingChapter;
    }
}
