/*
 * ButterKnife binder for CommentFrg; it returns a CommentFrg_ViewBinding that fills and later
 * clears the fragment's four view fields.
 */
package com.brametra.gillcommentary.screen.top.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentFrg_ViewBinder implements ViewBinder<CommentFrg> {
  @Override
  public Unbinder bind(final Finder finder, final CommentFrg target, Object source) {
    return new CommentFrg_ViewBinding<>(target, finder, source);
  }
}
