/*
 * Binds the share screen's views onto a ShareAtv. The constructor looks up each required view in
 * source by id and stores it in the target's fields, and it sends clicks on the share button to
 * target.onClick through a debouncing listener. unbind must come after construction and may run
 * only once. It nulls the same fields, detaches the click listener and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.brametra.gillcommentary.screen.share.presenter.atv;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.gillcommentary.R;

public class ShareAtv_ViewBinding<T extends ShareAtv> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind removes the click listener from the same view it was set on.
   */
  private View viewFabShare;

  public ShareAtv_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRvBg = finder.findRequiredViewAsType(source, R.id.rv_bg, "field 'mRvBg'", RecyclerView.class);
    target.mRvChapter = finder.findRequiredViewAsType(source, R.id.rv_chapter, "field 'mRvChapter'", RecyclerView.class);
    target.mImgShare = finder.findRequiredViewAsType(source, R.id.img_share, "field 'mImgShare'", ImageView.class);
    View view;
    // Fetched as a plain View first because it serves both the mFabShare field and the click
    // listener; castView then checks its type.
    view = finder.findRequiredView(source, R.id.fab_share, "field 'mFabShare' and method 'onClick'");
    target.mFabShare = finder.castView(view, R.id.fab_share, "field 'mFabShare'", FloatingActionButton.class);
    viewFabShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvShare = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    target.mRlTextShare = finder.findRequiredViewAsType(source, R.id.rl_text_share, "field 'mRlTextShare'", RelativeLayout.class);
    target.mTvVerseChapter = finder.findRequiredViewAsType(source, R.id.tv_chapter, "field 'mTvVerseChapter'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRlShare = finder.findRequiredViewAsType(source, R.id.rl_share, "field 'mRlShare'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This method sets target to null at its end, so a repeated unbind fails here at once instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvBg = null;
    target.mRvChapter = null;
    target.mImgShare = null;
    target.mFabShare = null;
    target.mTvShare = null;
    target.mRlTextShare = null;
    target.mTvVerseChapter = null;
    target.mToolbar = null;
    target.mRlShare = null;

    viewFabShare.setOnClickListener(null);
    viewFabShare = null;

    this.target = null;
  }
}
