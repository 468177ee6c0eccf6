/*
 * Reads its arguments in onCreate, before any view exists, then inflates and binds the layout.
 * Once the activity is created it tints the progress bar and fills the text, and getData hides the
 * bar and shows the verses.
 */
package com.brametra.gillcommentary.screen.read.presenter.frg;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.gillcommentary.R;
import com.brametra.gillcommentary.common.view.BaseFragment;
import com.brametra.gillcommentary.screen.read.presenter.interfc.IColorStyle;
import com.brametra.gillcommentary.screen.read.presenter.interfc.IGetIntentExtra;
import com.brametra.gillcommentary.screen.read.presenter.model.Chap;

/**
 * One page of the reader: a chapter's verses, each after its number. Arguments: "chapter" (a
 * Chap) and "color" for the progress bar; the page index in "position" is not needed here.
 */
public class ChapterFrg extends BaseFragment implements IColorStyle, IGetIntentExtra {
    @BindView(R.id.tv_chapter_verses) TextView mTvVerses;
    @BindView(R.id.pb_chapter) ProgressBar mPbChapter;

    private Chap mChap;
    private int color;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required here; without them getArguments() returns null and this call
        // fails.
        getExtra();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_chapter, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both steps touch views, so they run here, after onCreateView has bound them.
        notifyColorStyle();
        getData();
    }

    @Override
    public void getExtra() {
        mChap = getArguments().getParcelable("chapter");
        color = getArguments().getInt("color");
    }

    /**
     * Shows the verses numbered from 1, e.g. "1 First verse" on the first line.
     */
    public void getData() {
        StringBuilder builder = new StringBuilder();
        // Numbers come from the list index, not from stored verse positions: ["In the
        // beginning...", "And the earth..."] becomes "1 In the beginning..." and "2 And the
        // earth..." on two lines.
        for (int i = 0; i < mChap.getListVeser().size(); i++) {
            builder.append(i + 1).append(' ').append(mChap.getListVeser().get(i)).append('\n');
        }
        // trim drops the newline left after the last verse.
        mTvVerses.setText(builder.toString().trim());
        mPbChapter.setVisibility(View.GONE);
        mTvVerses.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyColorStyle() {
        // SRC_ATOP paints the book's colour over the spinner's own pixels, keeping its shape.
        mPbChapter.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
