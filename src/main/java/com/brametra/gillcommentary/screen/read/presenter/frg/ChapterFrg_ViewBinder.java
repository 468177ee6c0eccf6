package com.brametra.gillcommentary.screen.read.presenter.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife.bind uses this for ChapterFrg. Each call creates a new binding over the given source.
 */
public final class ChapterFrg_ViewBinder implements ViewBinder<ChapterFrg> {
  @Override
  public Unbinder bind(Finder finder, ChapterFrg target, Object source) {
    return new ChapterFrg_ViewBinding<>(target, finder, source);
  }
}
