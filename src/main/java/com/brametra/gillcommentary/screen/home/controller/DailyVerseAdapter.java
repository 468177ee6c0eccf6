/*
 * Position 0 is always the header, and positions 1..n show mDailyVerses[position - 1]. The item
 * count is zero while mHeader is null, which is how onDestroy empties the grid. Both kinds of item
 * open the reader through openReadScreen, which looks up the book's colours and passes them as
 * intent extras along with the book id, name and chapter number. onResume rebinds only the header;
 * the verse list is replaced only by onDestroy.
 */
package com.brametra.gillcommentary.screen.home.controller;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brametra.gillcommentary.R;
import com.brametra.gillcommentary.common.business.SqliteService;
import com.brametra.gillcommentary.common.controller.CustomApplication;
import com.brametra.gillcommentary.common.util.UtilDrawable;
import com.brametra.gillcommentary.save.model.Book;
import com.brametra.gillcommentary.save.util.SavePrefUtil;
import com.brametra.gillcommentary.screen.home.model.DailyVerse;
import com.brametra.gillcommentary.screen.home.model.HomeDisplayingChapter;
import com.brametra.gillcommentary.screen.read.presenter.atv.ReadAtv;

import java.util.ArrayList;
import java.util.List;

/**
 * The home grid: a header over both columns for the last chapter read (else the default chapter),
 * then a card for each daily verse. Tapping either opens the reader at that chapter. The data is
 * read in the constructor, so HomeFrg makes it off the main thread.
 */
public class DailyVerseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_VERSE = 1;

    private HomeDisplayingChapter mHeader;
    private List<DailyVerse> mDailyVerses;

    public DailyVerseAdapter() {
        mHeader = lastReadingChapter();
        mDailyVerses = SqliteService.getInstance(CustomApplication.getContext()).getListRandomDailyVerse();
    }

    private HomeDisplayingChapter lastReadingChapter() {
        HomeDisplayingChapter chapter = SavePrefUtil.getInstance().getHomeDisplayingChapter();
        // A chapter saved in preferences wins, and the default chapter from SqliteService is used
        // only when none is saved.
        return chapter != null ? chapter : SqliteService.getInstance(CustomApplication.getContext()).getDefaultChapter();
    }

    public void setDisplayBookHeader(HomeDisplayingChapter info) {
        mHeader = info;
        // Only the header row is rebound; the verse cards keep their views.
        notifyItemChanged(0);
    }

    /**
     * Shows the chapter read last, which the reader may have changed meanwhile.
     */
    public void onResume() {
        setDisplayBookHeader(lastReadingChapter());
    }

    /**
     * Lets go of the data; the grid is empty afterwards.
     */
    public void onDestroy() {
        mDailyVerses = new ArrayList<>();
        mHeader = null;
        // A full refresh, because the count drops from n + 1 to 0 at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The header type depends only on the position, which is why binding and clicking a verse
        // both subtract one.
        return position == 0 ? TYPE_HEADER : TYPE_VERSE;
    }

    @Override
    public int getItemCount() {
        // Adds one for the header, so six daily verses give seven items. Without a header nothing
        // is shown, not even the verses.
        return mHeader == null ? 0 : mDailyVerses.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.it_daily_header, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // Full span stretches the header across every column of the staggered grid. The cast
            // relies on the inflated view getting its layout params from a RecyclerView run by a
            // StaggeredGridLayoutManager.
            params.setFullSpan(true);
            return new HeaderHolder(view);
        }
        return new VerseHolder(inflater.inflate(R.layout.it_daily_verse, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            Book book = mHeader.getBook();
            // Shows the book name and chapter, e.g. "Genesis 3", over the chapter's verse text, on
            // the primary colour of the book's category.
            headerHolder.tvBook.setText(book.getBookName() + " " + mHeader.getChapterNumber());
            headerHolder.tvVerses.setText(mHeader.getVerses());
            headerHolder.itemView.setBackgroundColor(
                    UtilDrawable.getmInstance().getColorStyle(book.getCategory(), book.getMode())[0]);
        } else {
            VerseHolder verseHolder = (VerseHolder) holder;
            // Shifted by one past the header: position 1 reads mDailyVerses[0].
            DailyVerse verse = mDailyVerses.get(position - 1);
            verseHolder.tvVerse.setText(verse.getVerse());
            // A chapter:verse reference, e.g. "John 3:16".
            verseHolder.tvBook.setText(verse.getBookName() + " " + verse.getChapterNumber() + ":" + verse.getVerseNumber());
            verseHolder.itemView.setBackgroundColor(
                    UtilDrawable.getmInstance().getColorStyle(verse.getCategory(), verse.getMode())[0]);
        }
    }

    /**
     * Both holders open the reader through this method. The view's context is cast to Activity, so
     * the grid has to be inflated with an activity context.
     */
    private static void openReadScreen(View view, String bookId, String bookName, String category, int mode, String chapterNum) {
        Activity activity = (Activity) view.getContext();
        int[] colorStyle = UtilDrawable.getmInstance().getColorStyle(category, mode);
        Intent intent = new Intent(activity, ReadAtv.class);
        // The extra keys are literal strings here, so renaming one needs the same change wherever
        // ReadAtv reads it.
        intent.putExtra("color", colorStyle[0]);
        intent.putExtra("color dark", colorStyle[1]);
        intent.putExtra("id", bookId);
        intent.putExtra("book", bookName);
        intent.putExtra("chapter_num", chapterNum);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_right_to_left_exit);
    }

    class HeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvBook;
        TextView tvVerses;

        HeaderHolder(View itemView) {
            super(itemView);
            tvBook = (TextView) itemView.findViewById(R.id.tv_header_book);
            tvVerses = (TextView) itemView.findViewById(R.id.tv_header_verses);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // mHeader is read at click time, so after onResume refreshes the header a tap opens
            // the newer chapter.
            Book book = mHeader.getBook();
            openReadScreen(view, book.getBookId(), book.getBookName(), book.getCategory(), book.getMode(),
                    mHeader.getChapterNumber());
        }
    }

    class VerseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvVerse;
        TextView tvBook;

        VerseHolder(View itemView) {
            super(itemView);
            tvVerse = (TextView) itemView.findViewById(R.id.tv_daily_verse);
            tvBook = (TextView) itemView.findViewById(R.id.tv_daily_book);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Uses the item's current adapter position, minus one for the header, the same offset
            // as in binding.
            DailyVerse verse = mDailyVerses.get(getAdapterPosition() - 1);
            openReadScreen(view, verse.getBookId(), verse.getBookName(), verse.getCategory(), verse.getMode(),
                    verse.getChapterNumber());
        }
    }
}
