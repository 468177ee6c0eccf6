/*
 * Gives ButterKnife a binder that wires up a ReadAtv by creating a ReadAtv_ViewBinding for the
 * given target and source.
 */
package com.brametra.gillcommentary.screen.read.presenter.atv;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReadAtv_ViewBinder implements ViewBinder<ReadAtv> {
  
  @Override
  public Unbinder bind(Finder finder, ReadAtv target, Object source) {
    return new ReadAtv_ViewBinding<>(target, finder, source);
  }
  
}
