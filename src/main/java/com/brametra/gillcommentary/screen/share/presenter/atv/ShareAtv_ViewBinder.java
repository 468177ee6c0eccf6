package com.brametra.gillcommentary.screen.share.presenter.atv;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the ShareAtv_ViewBinding that binds a ShareAtv to its views.
 */
public final class ShareAtv_ViewBinder implements ViewBinder<ShareAtv> {
  @Override
  public Unbinder bind(Finder finder, ShareAtv target, Object source) {
    return new ShareAtv_ViewBinding<>(target, finder, source);
  }
}
