/*
 * Pages between two BookFrg tabs titled with the old and new testament strings. Each page is a new
 * BookFrg whose arguments carry a "mode" string: "1" for the first tab and "2" for the second.
 */
package com.brametra.gillcommentary.screen.top.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.brametra.gillcommentary.R;
import com.brametra.gillcommentary.common.controller.CustomApplication;
import com.brametra.gillcommentary.screen.top.frg.BookFrg;

public class BookTypeAdapter extends FragmentStatePagerAdapter {
    /**
     * The array's length sets the page count, so these two titles also fix the number of tabs at
     * two.
     */
    private String[] mTabTitle = {
            CustomApplication.getContext().getString(R.string.old_testament),
            CustomApplication.getContext().getString(R.string.new_testament)
    };

    public BookTypeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BookFrg fragment = new BookFrg();
        Bundle args = new Bundle();
        // Any position other than 0 or 1 would get an empty Bundle, but getCount keeps positions
        // to 0 and 1.
        if (position == 0) {
            args.putString("mode", "1");
        } else if (position == 1) {
            args.putString("mode", "2");
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitle[position];
    }

    @Override
    public int getCount() {
        return mTabTitle.length;
    }
}
