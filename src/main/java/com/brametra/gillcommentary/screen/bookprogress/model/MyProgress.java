package com.brametra.gillcommentary.screen.bookprogress.model;

import com.brametra.gillcommentary.save.model.Book;

import java.util.HashMap;
import java.util.List;

/**
 * Reading progress: each testament number with its categories in order, and each category with
 * its books (and the chapters read in each).
 */
public class MyProgress {
    private HashMap<String, List<String>> mGroupDescription;
    private HashMap<String, List<Book>> mQueues;

    public MyProgress(HashMap<String, List<String>> mGroupDescription, HashMap<String, List<Book>> mQueues) {
        this.mGroupDescription = mGroupDescription;
        this.mQueues = mQueues;
    }

    public HashMap<String, List<String>> getmGroupDescription() {
        return mGroupDescription;
    }

    public HashMap<String, List<Book>> getmQueues() {
        return mQueues;
    }
}
