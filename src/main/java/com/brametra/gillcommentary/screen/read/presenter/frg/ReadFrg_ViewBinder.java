/*
 * Creates a ReadFrg_ViewBinding that binds the given ReadFrg's views from source through the
 * Finder.
 */
package com.brametra.gillcommentary.screen.read.presenter.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReadFrg_ViewBinder implements ViewBinder<ReadFrg> {
  @Override
  public Unbinder bind(Finder finder, ReadFrg target, Object source) {
    return new ReadFrg_ViewBinding<>(target, finder, source);
  }
}
