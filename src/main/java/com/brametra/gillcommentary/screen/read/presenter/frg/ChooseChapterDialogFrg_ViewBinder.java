package com.brametra.gillcommentary.screen.read.presenter.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding of a ChooseChapterDialogFrg to ChooseChapterDialogFrg_ViewBinding.
 */
public final class ChooseChapterDialogFrg_ViewBinder implements ViewBinder<ChooseChapterDialogFrg> {
  @Override
  public Unbinder bind(final Finder finder, final ChooseChapterDialogFrg target, Object source) {
    return new ChooseChapterDialogFrg_ViewBinding<>(target, finder, source);
  }
}
