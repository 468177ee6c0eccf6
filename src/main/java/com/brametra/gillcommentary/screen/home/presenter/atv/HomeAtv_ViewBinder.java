package com.brametra.gillcommentary.screen.home.presenter.atv;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife.bind uses this for HomeAtv. Each call creates a new binding over the given source.
 */
public final class HomeAtv_ViewBinder implements ViewBinder<HomeAtv> {
  @Override
  public Unbinder bind(Finder finder, HomeAtv target, Object source) {
    return new HomeAtv_ViewBinding<>(target, finder, source);
  }
}
