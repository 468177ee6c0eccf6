package com.brametra.gillcommentary.screen.read.presenter.frg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.gillcommentary.R;

/**
 * Binds ChooseChapterDialogFrg's views and its close click. unbind() may be called only once.
 */
public class ChooseChapterDialogFrg_ViewBinding<T extends ChooseChapterDialogFrg> implements Unbinder {
  protected T target;

  private View tvCloseView;

  public ChooseChapterDialogFrg_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvChapter = finder.findRequiredViewAsType(source, R.id.rv, "field 'mRvChapter'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.choose_chap_dialog_tv_close, "field 'mTvClose' and method 'onClick'");
    target.mTvClose = finder.castView(view, R.id.choose_chap_dialog_tv_close, "field 'mTvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRvChapter = null;
    target.mTvClose = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;

    this.target = null;
  }
}
