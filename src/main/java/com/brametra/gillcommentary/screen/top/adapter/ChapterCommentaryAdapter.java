/*
 * Pages through a chapter's commentaries with one CommentFrg per entry of the RealmResults. Each
 * fragment gets a parcelable Comment built from the entry's title, text, id as a string and
 * chapter id, plus the shared color. instantiateItem and destroyItem keep mRegisteredFragments in
 * step with the pages the pager holds, so callers can reach a live page through
 * getmRegisteredFragments. getItemPosition always answers POSITION_NONE, so notifyDataSetChanged
 * makes the pager recreate its pages instead of keeping the existing ones.
 */
package com.brametra.gillcommentary.screen.top.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.brametra.gillcommentary.common.model.Commentary;
import com.brametra.gillcommentary.screen.top.frg.CommentFrg;
import com.brametra.gillcommentary.screen.top.model.Comment;

import io.realm.RealmResults;

public class ChapterCommentaryAdapter extends FragmentStatePagerAdapter {
    private RealmResults<Commentary> commentList;

    /**
     * Keyed by page position, it holds a page only between instantiateItem and destroyItem, so
     * looking up a page that is not held returns null.
     */
    private SparseArray<Fragment> mRegisteredFragments = new SparseArray<Fragment>();

    private int color;

    public RealmResults<Commentary> getCommentList() {
        return commentList;
    }

    public ChapterCommentaryAdapter(FragmentManager fm, RealmResults<Commentary> commentList, int color) {
        super(fm);
        this.commentList = commentList;
        this.color = color;
    }

    @Override
    public Fragment getItem(int position) {
        CommentFrg fragment = new CommentFrg();
        Bundle args = new Bundle();
        Commentary commentary = commentList.get(position);
        args.putParcelable("comment", new Comment(commentary.getTitle(),
                commentary.getCommentary(), String.valueOf(commentary.getId()),
                commentary.getChapterId()));
        args.putInt("color", color);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        mRegisteredFragments.remove(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super can return an existing or restored fragment as well as a new one from getItem, so
        // registering the page here covers every case.
        CommentFrg fragment = (CommentFrg) super.instantiateItem(container, position);
        mRegisteredFragments.put(position, fragment);
        return fragment;
    }

    public SparseArray<Fragment> getmRegisteredFragments() {
        return mRegisteredFragments;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
