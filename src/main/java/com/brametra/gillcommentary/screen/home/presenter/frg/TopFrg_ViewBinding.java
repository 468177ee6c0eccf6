/*
 * Looks up TopFrg's five views by id in the given source and stores them in its fields, and makes
 * a click on the toolbar title call TopFrg.onClick. unbind reverses this by setting the fields to
 * null and removing the title's click listener, after which the binding cannot be used again.
 */
package com.brametra.gillcommentary.screen.home.presenter.frg;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.gillcommentary.R;

public class TopFrg_ViewBinding<T extends TopFrg> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener even after the target's own title field has been set to
   * null.
   */
  private View tvTitleToolbarView;

  public TopFrg_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // Looked up once as a plain View and then cast, because the same view fills a field and also
    // receives the click listener.
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'mTvToolbarTitle' and method 'onClick'");
    target.mTvToolbarTitle = finder.castView(view, R.id.tv_title_toolbar, "field 'mTvToolbarTitle'", TextView.class);
    tvTitleToolbarView = view;
    // DebouncingOnClickListener ignores further clicks until a task it posts re-enables them, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mVpChap = finder.findRequiredViewAsType(source, R.id.pager_chap, "field 'mVpChap'", ViewPager.class);
    target.mRl = finder.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    target.mPbRead = finder.findRequiredViewAsType(source, R.id.pb_read, "field 'mPbRead'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.mVpChap = null;
    target.mRl = null;
    target.mPbRead = null;

    // Removing the listener stops the title view from keeping a reference to the fragment through
    // the anonymous class.
    tvTitleToolbarView.setOnClickListener(null);
    tvTitleToolbarView = null;

    this.target = null;
  }
}
