/*
 * ButterKnife binding for ChooseBookFrg. The constructor looks up the three views and assigns them
 * to the fragment's fields, then wires the close label to the fragment's onClick. unbind reverses
 * every step once. A second call to unbind throws.
 */
package com.brametra.gillcommentary.screen.top.frg;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.gillcommentary.R;

public class ChooseBookFrg_ViewBinding<T extends ChooseBookFrg> implements Unbinder {
  protected T target;

  private View tvCloseView;

  public ChooseBookFrg_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.choose_chap_dialog_tv_close, "field 'mTvClose' and method 'onClick'");
    target.mTvClose = finder.castView(view, R.id.choose_chap_dialog_tv_close, "field 'mTvClose'", TextView.class);
    // Kept so unbind can remove the click listener later.
    tvCloseView = view;
    // The debouncing listener drops extra clicks that arrive before the current one has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.choose_book_vp, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; target is nulled at the end, so the second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvClose = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    // The listener holds the fragment, so it is cleared in case the view outlives the binding.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;

    this.target = null;
  }
}
