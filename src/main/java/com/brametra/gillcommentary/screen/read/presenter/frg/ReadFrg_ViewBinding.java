/*
 * Finds ReadFrg's toolbar, title, complete button, pager and progress bar in source and assigns
 * them to its fields. It also routes clicks on the title and the button to ReadFrg.onClick. unbind
 * reverses this by clearing those fields and both click listeners, then drops the target, so a
 * second call throws IllegalStateException.
 */
package com.brametra.gillcommentary.screen.read.presenter.frg;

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

public class ReadFrg_ViewBinding<T extends ReadFrg> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept so unbind can remove their listeners after the target's fields are
   * cleared.
   */
  private View tvTitleToolbarView;

  private View ibCompleteView;

  public ReadFrg_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A required lookup fails when the id is absent, so the layout must contain every bound id.
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'mTvToolbarTitle' and method 'onClick'");
    target.mTvToolbarTitle = finder.castView(view, R.id.tv_title_toolbar, "field 'mTvToolbarTitle'", TextView.class);
    tvTitleToolbarView = view;
    // The debouncing listener drops clicks that come too close together. It passes the clicked
    // view on so ReadFrg.onClick can tell the title from the button.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.mFab = null;
    target.mVpChap = null;
    target.mPbRead = null;

    // Listeners are removed through the held views, because the target's fields were set to null
    // just above.
    tvTitleToolbarView.setOnClickListener(null);
    tvTitleToolbarView = null;
    ibCompleteView.setOnClickListener(null);
    ibCompleteView = null;

    this.target = null;
  }
}
