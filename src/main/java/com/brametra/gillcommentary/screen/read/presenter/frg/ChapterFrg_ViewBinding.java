/*
 * ButterKnife binding for ChapterFrg: the constructor sets the verse text and progress bar fields
 * from the inflated view, and unbind clears them and throws if called a second time.
 */
package com.brametra.gillcommentary.screen.read.presenter.frg;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.gillcommentary.R;

public class ChapterFrg_ViewBinding<T extends ChapterFrg> implements Unbinder {
  protected T target;

  public ChapterFrg_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has another type.
    target.mTvVerses = finder.findRequiredViewAsType(source, R.id.tv_chapter_verses, "field 'mTvVerses'", TextView.class);
    target.mPbChapter = finder.findRequiredViewAsType(source, R.id.pb_chapter, "field 'mPbChapter'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvVerses = null;
    target.mPbChapter = null;

    this.target = null;
  }
}
