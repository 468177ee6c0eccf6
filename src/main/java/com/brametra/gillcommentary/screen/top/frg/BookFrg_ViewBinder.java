/*
 * ButterKnife binder for BookFrg; it returns a BookFrg_ViewBinding whose unbind clears the views
 * bound into the fragment.
 */
package com.brametra.gillcommentary.screen.top.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookFrg_ViewBinder implements ViewBinder<BookFrg> {
  @Override
  public Unbinder bind(final Finder finder, final BookFrg target, Object source) {
    return new BookFrg_ViewBinding<>(target, finder, source);
  }
}
