/*
 * Butter Knife entry point that builds a HomeFrg_ViewBinding, which does the field lookups and is
 * returned as the Unbinder.
 */
package com.brametra.gillcommentary.screen.home.presenter.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFrg_ViewBinder implements ViewBinder<HomeFrg> {
  @Override
  public Unbinder bind(Finder finder, HomeFrg target, Object source) {
    return new HomeFrg_ViewBinding<>(target, finder, source);
  }
}
