/*
 * Feeds a ViewPager one ChapterFrg page per chapter in its list, handing each page its chapter,
 * the shared color and its index as arguments. Replacing the list through setChapListAndColor
 * makes every page rebuild, because getItemPosition reports each old page as gone. Live pages are
 * also tracked by position while the pager holds them.
 */
package com.brametra.gillcommentary.screen.read.presenter.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.brametra.gillcommentary.screen.read.presenter.frg.ChapterFrg;
import com.brametra.gillcommentary.screen.read.presenter.model.Chap;

import java.util.ArrayList;
import java.util.List;

public class ChapterPagerAdapter extends FragmentStatePagerAdapter {
    private List<Chap> chapList = new ArrayList<>();
    private int color;

    /**
     * Holds only the pages that are between instantiateItem and destroyItem, keyed by pager
     * position.
     */
    private SparseArray<Fragment> mRegisteredFragments = new SparseArray<Fragment>();

    public ChapterPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public ChapterPagerAdapter(FragmentManager fm, List<Chap> chapList, int color) {
        super(fm);
        this.chapList = chapList;
        this.color = color;
    }

    public SparseArray<Fragment> getmRegisteredFragments() {
        return mRegisteredFragments;
    }

    /**
     * notifyDataSetChanged must come after both fields are set, so the rebuilt pages get the new
     * list and color.
     */
    public void setChapListAndColor(List<Chap> chapList, int color){
        this.color = color;
        this.chapList = chapList;
        this.notifyDataSetChanged();
    }

    public List<Chap> getChapList() {
        return chapList;
    }

    @Override
    public Fragment getItem(int position) {
        ChapterFrg chapFrg = new ChapterFrg();
        Bundle bundle = new Bundle();
        bundle.putParcelable("chapter", chapList.get(position));
        bundle.putInt("color", color);
        bundle.putInt("position", position);
        chapFrg.setArguments(bundle);
        return chapFrg;
    }

    @Override
    public int getCount() {
        return chapList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        super.destroyItem(container, position, object);
        mRegisteredFragments.remove(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ChapterFrg fragment = (ChapterFrg) super.instantiateItem(container, position);
        mRegisteredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE drops every existing page on a data change, so a new book's chapters never
        // reuse old fragments.
        return POSITION_NONE;
    }

}
