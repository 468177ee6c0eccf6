/*
 * Creates the view binding for a BookHolder: bind builds a BookAdapter$BookHolder_ViewBinding over
 * source and returns it as the Unbinder that later clears it.
 */
package com.brametra.gillcommentary.screen.top.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookAdapter$BookHolder_ViewBinder implements ViewBinder<BookAdapter.BookHolder> {
  @Override
  public Unbinder bind(Finder finder, BookAdapter.BookHolder target, Object source) {
    return new BookAdapter$BookHolder_ViewBinding<>(target, finder, source);
  }
}
