/*
 * ButterKnife binding for CommentFrg. The constructor assigns four required views from the layout
 * to the fragment's fields, and unbind nulls them once. A second call to unbind throws.
 */
package com.brametra.gillcommentary.screen.top.frg;

import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.gillcommentary.R;

public class CommentFrg_ViewBinding<T extends CommentFrg> implements Unbinder {
  protected T target;

  public CommentFrg_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout lacking
    // any of these ids fails at bind time.
    target.mTvEnochDetail = finder.findRequiredViewAsType(source, R.id.tv_enoch_detail, "field 'mTvEnochDetail'", TextView.class);
    target.mPbChapter = finder.findRequiredViewAsType(source, R.id.pb_chapter, "field 'mPbChapter'", ProgressBar.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSvDetail = finder.findRequiredViewAsType(source, R.id.sv_detail_enoch, "field 'mSvDetail'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvEnochDetail = null;
    target.mPbChapter = null;
    target.mTvTitle = null;
    target.mSvDetail = null;

    this.target = null;
  }
}
