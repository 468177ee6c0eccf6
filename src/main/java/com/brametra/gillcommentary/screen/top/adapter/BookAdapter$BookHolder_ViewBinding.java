/*
 * Looks up a BookHolder's title text and icon image in source and stores them in its fields, and
 * sends clicks on the ll_it_book view to BookHolder.onClick through a debouncing listener. unbind
 * reverses both steps and drops the target, so it may run only once.
 */
package com.brametra.gillcommentary.screen.top.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.gillcommentary.R;

public class BookAdapter$BookHolder_ViewBinding<T extends BookAdapter.BookHolder> implements Unbinder {
  protected T target;

  private View viewLlItBook;

  public BookAdapter$BookHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvBook = finder.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    target.imgBook = finder.findRequiredViewAsType(source, R.id.img_book, "field 'imgBook'", ImageView.class);
    View view;
    // This view is needed only for its click listener, so it is not stored on the holder; the
    // field here lets unbind detach the listener later.
    view = finder.findRequiredView(source, R.id.ll_it_book, "method 'onClick'");
    viewLlItBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBook = null;
    target.imgBook = null;

    viewLlItBook.setOnClickListener(null);
    viewLlItBook = null;

    this.target = null;
  }
}
