/*
 * Looks up the drawer and the three menu views in the given source once, in the constructor, and
 * undoes every binding in unbind.
 */
package com.brametra.gillcommentary.screen.home.presenter.atv;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.gillcommentary.R;

/**
 * Binds HomeAtv's drawer and routes the three menu entries' clicks to onClick.
 */
public class HomeAtv_ViewBinding<T extends HomeAtv> implements Unbinder {
  protected T target;

  private View[] menuViews;

  public HomeAtv_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails at once if the layout lacks one of these ids, rather than leaving a
    // null field.
    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    menuViews = new View[] {
        finder.findRequiredView(source, R.id.tv_menu_daily, "method 'onClick'"),
        finder.findRequiredView(source, R.id.tv_menu_commentary, "method 'onClick'"),
        finder.findRequiredView(source, R.id.tv_menu_bible, "method 'onClick'")
    };
    for (View view : menuViews) {
      // The debouncing listener drops a repeat click that arrives in quick succession, so one tap
      // cannot replace the fragment twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrawerLayout = null;

    for (View view : menuViews) {
      view.setOnClickListener(null);
    }
    menuViews = null;

    this.target = null;
  }
}
