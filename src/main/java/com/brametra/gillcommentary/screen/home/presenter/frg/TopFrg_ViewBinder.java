/*
 * Butter Knife entry point that builds a TopFrg_ViewBinding, which does the field lookups and
 * click wiring and is returned as the Unbinder.
 */
package com.brametra.gillcommentary.screen.home.presenter.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopFrg_ViewBinder implements ViewBinder<TopFrg> {
  @Override
  public Unbinder bind(Finder finder, TopFrg target, Object source) {
    return new TopFrg_ViewBinding<>(target, finder, source);
  }
}
