/*
 * Shows the home screen: a two-column staggered list of daily verses under a toolbar, with a
 * progress bar until the list is ready. After onCreateView binds the views, onActivityCreated
 * registers with the default EventBus, schedules the banner ad, colours the status bar and
 * toolbar, and starts GetDataFromDb, which builds the adapter off the main thread and attaches it
 * in onPostExecute. The fragment stays registered until onDestroy, forwarding NotifyHeaderTop
 * events to the adapter, and its navigation button posts ToggleMenu for whichever subscriber
 * handles the menu.
 */
package com.brametra.gillcommentary.screen.home.presenter.frg;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.gillcommentary.R;
import com.brametra.gillcommentary.common.controller.CustomApplication;
import com.brametra.gillcommentary.common.view.BaseAdFrg;
import com.brametra.gillcommentary.screen.home.controller.DailyVerseAdapter;
import com.brametra.gillcommentary.screen.home.event.ToggleMenu;
import com.brametra.gillcommentary.screen.home.model.HomeDisplayingChapter;
import com.brametra.gillcommentary.screen.read.presenter.event.NotifyHeaderTop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFrg extends BaseAdFrg {
    @BindView(R.id.rv_daily_verses) RecyclerView mRvDaily;
    @BindView(R.id.pb_loading) ProgressBar      mPbLoading;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    /**
     * Null until GetDataFromDb's doInBackground has run; written on the worker thread but read on
     * the main thread by onPostExecute, onDestroy and the header event handler.
     */
    DailyVerseAdapter mDailyVerseAdapter;

    public HomeFrg() {
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_home, container, false);
        // Fills the three @BindView fields from the inflated layout, so they may be used only
        // after this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroy; the bus delivers NotifyHeaderTop to
        // notifyLastReadingHeader only in between.
        EventBus.getDefault().register(this);
        // The banner ad is set up 400 ms later, after the rest of this method has laid out the
        // screen.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                setupBannerAd();
            }
        }, 400);

        // toolbar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor needs API 21, and the status bar colour takes effect only with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
            Window window = getActivityReference().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(CustomApplication.getContext().getResources().getColor(R.color.colorPrimaryDark));
        }
        mToolbar.setBackgroundColor(CustomApplication.getContext().getResources().getColor(R.color.colorPrimary));
        ((AppCompatActivity) getActivityReference()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivityReference()).getSupportActionBar().setTitle(CustomApplication.getContext().getString(R.string.daily_verses));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                EventBus.getDefault().post(new ToggleMenu());
            }
        });

        // Two columns laid out vertically, so items fill the columns side by side and scroll down.
        mRvDaily.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Runs on AsyncTask's default executor; the list stays hidden behind the progress bar
        // until onPostExecute.
        new GetDataFromDb().execute((Void) null);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Left before the background task has made the adapter, there is none to clear.
        if (mDailyVerseAdapter != null) {
            mDailyVerseAdapter.onDestroy();
        }
    }

    // get notification that last reading was changed, refresh the book header
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyLastReadingHeader(NotifyHeaderTop event) {
        HomeDisplayingChapter info = event.getHomeDisplayingChapter();
        // Runs on the main thread because of ThreadMode.MAIN, so the adapter can change its header
        // directly.
        mDailyVerseAdapter.setDisplayBookHeader(info);
    }

    // AsynTask get data and update UI later
    class GetDataFromDb extends AsyncTask<Void, Void, Void> {
        @Override protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override protected Void doInBackground(Void... params) {
            // The adapter's constructor is the only work done here, so whatever loading it does
            // runs off the main thread.
            mDailyVerseAdapter = new DailyVerseAdapter();
            return null;
        }

        @Override protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Attach before onResume so the adapter is already wired to the list when it starts
            // updating.
            mRvDaily.setAdapter(mDailyVerseAdapter);
            mDailyVerseAdapter.onResume();
            // The list is swapped in for the spinner one second after the adapter is attached.
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    mRvDaily.setVisibility(View.VISIBLE);
                    mPbLoading.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

}
