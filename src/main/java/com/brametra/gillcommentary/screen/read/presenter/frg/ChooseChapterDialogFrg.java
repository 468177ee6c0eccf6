/*
 * Reads the book's id and title from its arguments, asks SqliteService for the book's chapter
 * count and lays the numbers out in a five-column grid. The adapter is an inner, non-static class
 * so that a tap can both post the event and dismiss this dialog. The close label dismisses it
 * without posting anything.
 */
package com.brametra.gillcommentary.screen.read.presenter.frg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brametra.gillcommentary.R;
import com.brametra.gillcommentary.common.business.SqliteService;
import com.brametra.gillcommentary.common.controller.CustomApplication;
import com.brametra.gillcommentary.screen.read.presenter.event.ChangeChap;

import org.greenrobot.eventbus.EventBus;

/**
 * Dialog with the chapter numbers of a book ("book id", "book title"); a tapped number n posts
 * ChangeChap(n - 1) and closes the dialog.
 */
public class ChooseChapterDialogFrg extends AppCompatDialogFragment {
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.rv) RecyclerView mRvChapter;
    @BindView(R.id.choose_chap_dialog_tv_close) TextView mTvClose;

    private String mBookId;
    private String mBookTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBookId = getArguments().getString("book id");
        mBookTitle = getArguments().getString("book title");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, which has not
        // happened yet when onCreateView runs.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.frg_dialog_choose_chapter, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTvTitle.setText(mBookTitle);
        // The chapter count sets the number of cells; 23 chapters give five rows, the last holding
        // 21 to 23.
        int totalChap = SqliteService.getInstance(CustomApplication.getContext()).getBook(mBookId).getTotalChap();
        mRvChapter.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mRvChapter.setAdapter(new ChapterNumberAdapter(totalChap));
    }

    @OnClick(R.id.choose_chap_dialog_tv_close)
    public void onClick(View v) {
        dismiss();
    }

    class ChapterNumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int mTotalChap;

        ChapterNumberAdapter(int totalChap) {
            mTotalChap = totalChap;
        }

        @Override
        public int getItemCount() {
            // Zero chapters leave the grid empty, so only the close label remains.
            return mTotalChap;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the item
            // layout's root is used directly as the number's TextView.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.it_chapter_number, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(position + 1));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so tapping "3" posts ChangeChap(2), the
                    // zero-based page index.
                    EventBus.getDefault().post(new ChangeChap(holder.getAdapterPosition()));
                    // Each tap closes the dialog, so one chapter is picked per opening.
                    dismiss();
                }
            });
        }
    }
}
