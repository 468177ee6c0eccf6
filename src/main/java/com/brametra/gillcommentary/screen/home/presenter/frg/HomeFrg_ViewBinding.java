/*
 * Looks up HomeFrg's three views by id in the given source and stores them in its fields, and
 * unbind sets those fields back to null. findRequiredViewAsType fails when a view is missing or of
 * another type, naming the quoted field in its message.
 */
package com.brametra.gillcommentary.screen.home.presenter.frg;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.gillcommentary.R;

public class HomeFrg_ViewBinding<T extends HomeFrg> implements Unbinder {
  protected T target;

  public HomeFrg_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRvDaily = finder.findRequiredViewAsType(source, R.id.rv_daily_verses, "field 'mRvDaily'", RecyclerView.class);
    target.mPbLoading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvDaily = null;
    target.mPbLoading = null;
    target.mToolbar = null;

    this.target = null;
  }
}
