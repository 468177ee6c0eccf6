package com.brametra.gillcommentary.screen.top.frg;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.gillcommentary.R;

/**
 * Binds BookFrg's list. The id must exist in the inflated layout, or binding throws.
 */
public class BookFrg_ViewBinding<T extends BookFrg> implements Unbinder {
  protected T target;

  public BookFrg_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rvBook = finder.findRequiredViewAsType(source, R.id.rv, "field 'rvBook'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvBook = null;

    this.target = null;
  }
}
