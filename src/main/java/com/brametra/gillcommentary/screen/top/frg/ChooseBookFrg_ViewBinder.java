package com.brametra.gillcommentary.screen.top.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding of a ChooseBookFrg to ChooseBookFrg_ViewBinding and returns it as the Unbinder.
 */
public final class ChooseBookFrg_ViewBinder implements ViewBinder<ChooseBookFrg> {
  @Override
  public Unbinder bind(final Finder finder, final ChooseBookFrg target, Object source) {
    return new ChooseBookFrg_ViewBinding<>(target, finder, source);
  }
}
