/*
 * Reads a mode string from its arguments in onCreate and binds the list view in onCreateView. In
 * onActivityCreated it starts a background query, and the query's result fills the RecyclerView.
 * The inner task reads the fragment's mode field and rvBook, so the arguments must be set before
 * onCreate and the view must be bound before the task finishes.
 */
package com.brametra.gillcommentary.screen.top.frg;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.gillcommentary.R;
import com.brametra.gillcommentary.common.business.SqliteService;
import com.brametra.gillcommentary.common.controller.CustomApplication;
import com.brametra.gillcommentary.common.view.BaseAdFrg;
import com.brametra.gillcommentary.save.model.Book;
import com.brametra.gillcommentary.screen.top.adapter.BookAdapter;

import java.util.List;

/**
 * Lists the books for one mode, which are queried from the database off the main thread.
 */
public class BookFrg extends BaseAdFrg {

    @BindView(R.id.rv)
    RecyclerView rvBook;

    private String mode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments were set; with no "mode" entry, null is passed on to getListBook.
        mode = getArguments().getString("mode");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the layout's root are not applied.
        View view = inflater.inflate(R.layout.frg_book, null);
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Started here, after onCreateView has bound rvBook, because onPostExecute writes to
        // rvBook and asks for the activity reference.
        new GetBookAsync().execute((Void) null);

    }

    /**
     * Non-static inner class, so it holds the fragment. doInBackground runs on a worker thread,
     * and onPostExecute runs on the main thread where touching views is allowed.
     */
    class GetBookAsync extends AsyncTask<Void,Void,List<Book>>{

        @Override
        protected List<Book> doInBackground(Void... params) {
            // Uses the application context, so the query does not depend on the activity still
            // being alive.
            SqliteService sqliteService = SqliteService.getInstance(CustomApplication.getContext());
            return sqliteService.getListBook(mode);
        }

        @Override
        protected void onPostExecute(List<Book> books) {
            super.onPostExecute(books);

            // Vertical, non-reversed list; a new layout manager and adapter are set each time a
            // result arrives.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivityReference(),LinearLayoutManager.VERTICAL,false);
            rvBook.setLayoutManager(layoutManager);
            rvBook.setAdapter(new BookAdapter(books));

        }
    }
}
