/*
 * Binds ReadAtv's toolbar, title, fab, pager and progress bar fields to views looked up by id in
 * the given source, and routes title and fab clicks to ReadAtv.onClick. unbind reverses this: it
 * clears every bound field, detaches both click listeners and forgets the target, so it can run
 * only once.
 */
package com.brametra.gillcommentary.screen.read.presenter.atv;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.gillcommentary.R;

public class ReadAtv_ViewBinding<T extends ReadAtv> implements Unbinder {
  protected T target;
  
  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View tvTitleToolbarView;
  
  private View ibCompleteView;
  
  public ReadAtv_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    
    // Each findRequired call throws if its view is missing from the layout.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'mTvToolbarTitle' and method 'onClick'");
    target.mTvToolbarTitle = finder.castView(view, R.id.tv_title_toolbar, "field 'mTvToolbarTitle'", TextView.class);
    tvTitleToolbarView = view;
    // A debouncing listener routes title clicks into target.onClick, which dispatches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_complete, "field 'mFab' and method 'onClick'");
    target.mFab = finder.castView(view, R.id.ib_complete, "field 'mFab'", FloatingActionButton.class);
    ibCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mVpChap = finder.findRequiredViewAsType(source, R.id.pager_chap, "field 'mVpChap'", ViewPager.class);
    target.mPbRead = finder.findRequiredViewAsType(source, R.id.pb_read, "field 'mPbRead'", ProgressBar.class);
  }
  
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.mFab = null;
    target.mVpChap = null;
    target.mPbRead = null;

    // The listeners are detached before the view references are dropped.
    tvTitleToolbarView.setOnClickListener(null);
    tvTitleToolbarView = null;
    ibCompleteView.setOnClickListener(null);
    ibCompleteView = null;

    this.target = null;
  }
}
