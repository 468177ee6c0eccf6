/*
 * Shows a list of books in a RecyclerView, each row holding the book name and an icon found from
 * the book's icon name. A tap looks the book up again by the holder's current adapter position and
 * turns its category and mode into a pair of style values. It then posts an EventBookClick with
 * the name and both values on the default EventBus.
 */
package com.brametra.gillcommentary.screen.top.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brametra.gillcommentary.R;
import com.brametra.gillcommentary.common.controller.CustomApplication;
import com.brametra.gillcommentary.common.util.UtilDrawable;
import com.brametra.gillcommentary.save.model.Book;
import com.brametra.gillcommentary.screen.top.event.EventBookClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied; row binding and click handling both index into this same
     * list.
     */
    private List<Book> mBookList;

    public BookAdapter(List<Book> bookList) {
        mBookList = bookList;
    }

    @Override
    public int getItemCount() {
        return mBookList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookHolder(LayoutInflater.from(CustomApplication.getContext()).inflate(R.layout.it_book, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Book book = mBookList.get(position);

        BookHolder bookHolder = (BookHolder) holder;
        bookHolder.tvBook.setText(book.getBookName());

        Glide.with(CustomApplication.getContext()).load(UtilDrawable.getmInstance().getDrawableId(book.getIcBibleName())).into(bookHolder.imgBook);
    }

    class BookHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_book)
        TextView tvBook;
        @BindView(R.id.img_book)
        ImageView imgBook;

        BookHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ll_it_book)
        public void onClick(View v) {
            // getAdapterPosition gives the row's current place in the data, which can differ from
            // the position it was bound at if the list has changed since; it is
            // RecyclerView.NO_POSITION (-1) when the row is not tied to an item.
            Book book = mBookList.get(getAdapterPosition());
            int[] style = UtilDrawable.getmInstance().getColorStyle(book.getCategory(), book.getMode());
            // style[0] and style[1] go into the event in that order as its two style values, for
            // whatever subscribes to EventBookClick.
            EventBus.getDefault().post(new EventBookClick(book.getBookName(), style[0], style[1]));
        }
    }
}
