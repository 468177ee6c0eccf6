package com.brametra.gillcommentary.screen.read.presenter.event;

import java.util.List;

/**
 * The chapters of the current book marked read changed; they are one-based chapter numbers.
 */
public class ChangeListChapComlete {
    private List<Integer> mListChapComplete;

    public ChangeListChapComlete(List<Integer> mListChapComplete) {
        this.mListChapComplete = mListChapComplete;
    }

    public List<Integer> getmListChapComplete() {
        return mListChapComplete;
    }
}
