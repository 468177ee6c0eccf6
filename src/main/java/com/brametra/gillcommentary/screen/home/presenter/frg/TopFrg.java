/*
 * Shows commentary entries one per page in a ViewPager, colours the toolbar and status bar for the
 * current book, and saves the position read to preferences. onCreate restores book, colours,
 * chapter order and page from the saved LastReadCommentaryInfo, and onActivityCreated opens a
 * Realm, fills the pager with all Commentary rows and runs the page listener once for the restored
 * page. Choosing a book through EventBookClick, or a chapter from the title popup, sets mChapOrder
 * and starts GetCurrentItemComment, which asks SqliteService for the matching page index and moves
 * the pager there. The Realm and the EventBus registration are both released in onDestroyView.
 */
package com.brametra.gillcommentary.screen.home.presenter.frg;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.InterstitialAd;
import com.brametra.gillcommentary.R;
import com.brametra.gillcommentary.common.business.SqliteService;
import com.brametra.gillcommentary.common.controller.CustomApplication;
import com.brametra.gillcommentary.common.model.Commentary;
import com.brametra.gillcommentary.common.util.FileUtil;
import com.brametra.gillcommentary.common.util.UtilDrawable;
import com.brametra.gillcommentary.common.view.BaseAdFrg;
import com.brametra.gillcommentary.save.model.LastReadCommentaryInfo;
import com.brametra.gillcommentary.save.util.SavePrefUtil;
import com.brametra.gillcommentary.screen.home.event.ToggleMenu;
import com.brametra.gillcommentary.screen.read.presenter.interfc.IColorStyle;
import com.brametra.gillcommentary.screen.read.presenter.interfc.IGetIntentExtra;
import com.brametra.gillcommentary.screen.top.adapter.ChapterCommentaryAdapter;
import com.brametra.gillcommentary.screen.top.event.EventBookClick;
import com.brametra.gillcommentary.screen.top.frg.ChooseBookFrg;
import com.brametra.gillcommentary.screen.top.model.Comment;

import io.realm.Realm;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopFrg extends BaseAdFrg implements IColorStyle, IGetIntentExtra {
    private InterstitialAd mInterstitialAd;
    @BindView(R.id.toolbar) Toolbar         mToolbar;
    @BindView(R.id.tv_title_toolbar) TextView mTvToolbarTitle;
    @BindView(R.id.pager_chap) ViewPager     mVpChap;
    @BindView(R.id.rl) RelativeLayout        mRl;
    @BindView(R.id.pb_read) ProgressBar      mPbRead;

    /**
     * Holds Realm results from the realm field, so it is usable only while that Realm is open.
     */
    private ChapterCommentaryAdapter mChapterCommentaryAdapter;

    /**
     * The current book's style and name, shared by the page listener, the book event, the
     * background tasks and the options menu.
     */
    private int    colorPrimary;
    private int    colorDark;
    private String bookName;
    /**
     * Opened on the main thread in onActivityCreated and closed in onDestroyView.
     */
    private Realm  realm;

    // restored from the last read commentary
    private int mChapOrder, mCurrentItem;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the saved state before any view exists, so the first notifyColorStyle in
        // onActivityCreated already uses the saved colours.
        getExtra();
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_top, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so book events arrive only while the views
        // exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // toolbar
        notifyColorStyle();
        ((AppCompatActivity) getActivityReference()).setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_menu);
        mToolbar.setNavigationContentDescription(R.string.menu);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                EventBus.getDefault().post(new ToggleMenu());
            }
        });
        // Banner and interstitial ads are set up 300 ms later, after the pager has been filled
        // below.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                setupBannerAd();
                setupIntersitialAd();
            }
        }, 300);

        realm = Realm.getDefaultInstance();
        // The adapter gets every Commentary row, so a pager position is an index into that whole
        // list across all books; it is given the primary colour current at this moment.
        mChapterCommentaryAdapter = new ChapterCommentaryAdapter(getChildFragmentManager(), realm.where(Commentary.class)
                .findAll(), colorPrimary);
        mVpChap.setAdapter(mChapterCommentaryAdapter);
        // ViewPager clamps the restored page to the adapter's range, which is why the call below
        // reads getCurrentItem rather than mCurrentItem.
        mVpChap.setCurrentItem(mCurrentItem);
        // The title and colours are those of the page shown, set as a page change sets them.
        mVpChap.addOnPageChangeListener(mOnPageChangeListener);
        // The listener is added after setCurrentItem so restoring the page does not fire it, and
        // this single direct call does that work instead, including the preference save.
        mOnPageChangeListener.onPageSelected(mVpChap.getCurrentItem());
        // change ui
        mPbRead.setVisibility(View.GONE);
        mVpChap.setVisibility(View.VISIBLE);
    }

    // eventbus choose book and chapter
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeBook(EventBookClick event) {
        // Chapter order 0 means the book's introduction, as setToolbarTitle and the popup menu
        // show.
        mChapOrder = 0;
        bookName = event.getmBookName();
        colorPrimary = event.getmColorPrimary();
        colorDark = event.getmColorPrimaryDark();
        // notify background color
        notifyColorStyle();
        setToolbarTitle();
        // The pager moves only when the background lookup of the page index finishes.
        new GetCurrentItemComment().execute((Void) null);
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // DO nothing
        }

        // Every page change may show an interstitial ad, looks up the page's book and saves the page
        // to preferences.
        @Override public void onPageSelected(int position) {
            showInterstitialAd();
            // mChapOrder is not changed by paging, so the saved info keeps the chapter order last
            // chosen from the popup or a book event.
            mCurrentItem = position;
            // get book name and color primary -> save
            Commentary commentary = mChapterCommentaryAdapter.getCommentList().get(position);
            SqliteService sqliteService = SqliteService.getInstance(CustomApplication.getContext());
            // The returned Comment supplies the book category, mode, name and chapter label used
            // below.
            Comment comment = sqliteService.updateComment(new Comment(commentary.getTitle(), commentary.getCommentary(), String.valueOf(commentary.getId()), commentary.getChapterId()));
            // save
            int[] colorStyle = UtilDrawable.getmInstance()
                    .getColorStyle(comment.getBookCategory(), Integer.valueOf(comment.getBookMode()));
            colorPrimary = colorStyle[0];
            colorDark = colorStyle[1];
            bookName = comment.getBookName();
            notifyColorStyle();
            // update preference and title book
            LastReadCommentaryInfo info = new LastReadCommentaryInfo(colorPrimary, colorDark, bookName, mChapOrder, mCurrentItem);
            SavePrefUtil.getInstance().setCommentaryDisplayingChapter(info);
            // The title here is the comment's chapter label, not the book-and-number text built by
            // setToolbarTitle.
            mTvToolbarTitle.setText(comment.getChapterBelong());
        }

        @Override public void onPageScrollStateChanged(int state) {
            // do nothing
        }
    };

    @Override public void getExtra() {
        // Called from onCreate; the saved info decides the first book, colours and page shown.
        LastReadCommentaryInfo info = SavePrefUtil.getInstance().getLastReadCommentary();
        colorDark = info.getmColorPrimaryDark();
        colorPrimary = info.getmColorPrimary();
        bookName = info.getmBookName();
        mChapOrder = info.getChapOrder();
        mCurrentItem = info.getmCurrentItem();
    }

    private void setToolbarTitle() {
        // With bookName "Ruth", order 0 gives "Ruth Introduction" and order 3 gives "Ruth  3",
        // with two spaces.
        if (mChapOrder == 0)
            mTvToolbarTitle.setText(new StringBuilder(bookName).append(" Introduction"));
        else
            mTvToolbarTitle.setText(new StringBuilder(bookName).append("  ").append(mChapOrder));
    }

    /**
     * Applies colorDark to the status bar on API 21 and up, and colorPrimary to the spinner tint
     * and toolbar background.
     */
    @Override public void notifyColorStyle() {
        // notify background color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivityReference().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorDark);
        }
        // SRC_ATOP tints only the spinner's drawn pixels, leaving its transparent area clear.
        mPbRead.getIndeterminateDrawable().setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);
        mToolbar.setBackgroundColor(colorPrimary);
    }

    // option menu
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_action_toolbar_kjv, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.it_book:
                Bundle bundle = new Bundle();
                // The book chooser gets the current primary colour under the key "color".
                bundle.putInt("color", colorPrimary);
                ChooseBookFrg frg = new ChooseBookFrg();
                frg.setArguments(bundle);
                frg.show(getChildFragmentManager(), "choose book dialog");
                break;
            case R.id.it_share:
                // share a snapshot of the page as an image
                FileUtil.getmInstance().writeBitmapToFile(mRl);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpg");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(FileUtil.getmInstance().getFile()));
                startActivity(Intent.createChooser(intent, "Share bible commentary"));
                break;
        }
        // Both handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_title_toolbar)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_toolbar:
                // The title is the only view bound to this handler, so only it opens the chapter
                // popup.
                showPopupMenu(mTvToolbarTitle);
                break;
        }
    }

    // pop menu
    void showPopupMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(getActivityReference(), mTvToolbarTitle);
        Menu menu = popupMenu.getMenu();
        SqliteService sqliteService = SqliteService.getInstance(CustomApplication.getContext());
        // When the book has no chapters the popup opens with no items.
        int totalChap = sqliteService.getTotalChap(bookName);
        if (totalChap > 0) {
            // Item ids equal chapter orders: with totalChap 3 the ids are 0 for the introduction,
            // then 1, 2 and 3.
            menu.add(Menu.NONE, 0, 0, new StringBuilder(bookName).append(" Introduction"));
            for (int index = 0; index < totalChap; index++) {
                menu.add(Menu.NONE, index + 1, index + 1, new StringBuilder(bookName).append(" ")
                        .append(index + 1));
            }
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override public boolean onMenuItemClick(MenuItem item) {
                // The clicked item's id becomes the chapter order that GetCurrentItemComment looks
                // up.
                mChapOrder = item.getItemId();
                setToolbarTitle();
                new GetCurrentItemComment().execute((Void) null);
                return false;
            }
        });
        popupMenu.show();
    }

    // get position from chap order and book name, then update the ui
    class GetCurrentItemComment extends AsyncTask<Void, Void, Integer> {
        @Override protected void onPreExecute() {
            super.onPreExecute();
            // The pager stays hidden behind the spinner until onPostExecute moves it.
            mPbRead.setVisibility(View.VISIBLE);
            mVpChap.setVisibility(View.GONE);
        }

        @Override protected Integer doInBackground(Void... params) {
            // Runs on a worker thread and reads bookName and mChapOrder as they are when it runs,
            // not when the task was started.
            return SqliteService.getInstance(CustomApplication.getContext())
                    .getIndex(bookName, mChapOrder);
        }

        @Override protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            mCurrentItem = integer;
            // update preference -> layout
            LastReadCommentaryInfo info = new LastReadCommentaryInfo(colorPrimary, colorDark, bookName, mChapOrder, mCurrentItem);
            // Saved here as well, because setCurrentItem fires onPageSelected only when the
            // position changes; when it does, that callback saves again with the page's own book
            // style.
            SavePrefUtil.getInstance().setCommentaryDisplayingChapter(info);
            mVpChap.setCurrentItem(integer);
            // The pager is shown again 500 ms after it has been moved.
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    mPbRead.setVisibility(View.GONE);
                    mVpChap.setVisibility(View.VISIBLE);
                }
            }, 500);
        }
    }

    /**
     * Rebuilds the pager from a fresh query of all Commentary rows and returns to mCurrentItem,
     * keeping the pager hidden in between.
     */
    class GetListCommentAsync extends AsyncTask<Void, Void, RealmResults<Commentary>> {
        @Override protected void onPreExecute() {
            super.onPreExecute();
            mVpChap.setVisibility(View.GONE);
        }

        @Override protected RealmResults<Commentary> doInBackground(Void... params) {
            // Opens a separate Realm instance on the worker thread and closes it in the finally
            // block.
            Realm realm = Realm.getDefaultInstance();
            try {
                return realm.where(Commentary.class).findAll();
            } finally {
                realm.close();
            }
        }

        @Override protected void onPostExecute(RealmResults<Commentary> commentaries) {
            super.onPostExecute(commentaries);
            // The new adapter takes the primary colour current when the query completes.
            mChapterCommentaryAdapter = new ChapterCommentaryAdapter(getChildFragmentManager(), commentaries, colorPrimary);
            mVpChap.setAdapter(mChapterCommentaryAdapter);
            mVpChap.setCurrentItem(mCurrentItem);
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    mPbRead.setVisibility(View.GONE);
                    mVpChap.setVisibility(View.VISIBLE);
                }
            }, 500);
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Closing the Realm invalidates the results the adapter holds, so no page should be built
        // from them after this.
        realm.close();
        EventBus.getDefault().unregister(this);
    }

}
