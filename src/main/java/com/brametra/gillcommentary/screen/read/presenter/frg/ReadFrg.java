/*
 * Shows one book's chapters as swipeable pages, tinted to match the book, and tracks which
 * chapters the reader has marked complete. Arguments set the starting book, chapter and colours.
 * After a short delay, the book's saved or database copy is loaded and GetChapAsync fetches its
 * chapters off the main thread into the pager adapter. Picking another book from the title popup,
 * a ChangeChap event or a swipe each update mCurrentItem, which drives the complete button through
 * showOrHideFab. Marking a chapter complete saves the book to preferences and posts the new list
 * on the event bus, which this fragment also receives while resumed.
 */
package com.brametra.gillcommentary.screen.read.presenter.frg;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brametra.gillcommentary.R;
import com.brametra.gillcommentary.common.business.SqliteService;
import com.brametra.gillcommentary.common.controller.CustomApplication;
import com.brametra.gillcommentary.common.util.NavigationUtil;
import com.brametra.gillcommentary.common.util.UtilDrawable;
import com.brametra.gillcommentary.common.view.BaseAdFrg;
import com.brametra.gillcommentary.save.model.Book;
import com.brametra.gillcommentary.save.util.SavePrefUtil;
import com.brametra.gillcommentary.screen.home.event.ToggleMenu;
import com.brametra.gillcommentary.screen.read.presenter.adapter.ChapterPagerAdapter;
import com.brametra.gillcommentary.screen.read.presenter.event.ChangeBook;
import com.brametra.gillcommentary.screen.read.presenter.event.ChangeChap;
import com.brametra.gillcommentary.screen.read.presenter.event.ChangeListChapComlete;
import com.brametra.gillcommentary.screen.read.presenter.interfc.IColorStyle;
import com.brametra.gillcommentary.screen.read.presenter.interfc.IGetIntentExtra;
import com.brametra.gillcommentary.screen.read.presenter.interfc.IGetStatusReadingBook;
import com.brametra.gillcommentary.screen.read.presenter.model.Chap;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadFrg extends BaseAdFrg implements IColorStyle, IGetIntentExtra, IGetStatusReadingBook {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvToolbarTitle;
    @BindView(R.id.ib_complete)
    FloatingActionButton mFab;
    @BindView(R.id.pager_chap)
    ViewPager mVpChap;
    @BindView(R.id.pb_read)
    ProgressBar mPbRead;
    /**
     * ARGB colours: primary tints the toolbar, button and spinner, and dark the status bar; both
     * are replaced when another book is picked.
     */
    private int colorPrimary;
    private int colorDark;
    private String bookName;
    private String mCurrentBookId;
    /**
     * Zero-based pager position; chapter numbers stored as complete, shared or shown are this plus
     * one.
     */
    private int mCurrentItem;
    private ChapterPagerAdapter mChapterPagerAdapter;
    /**
     * Reading state of the current book, set by getStatusReadingBook; it stays null until that
     * first runs inside the delayed runnable.
     */
    private Book mCurrentBook;
    /**
     * Every book from the database; popup menu item ids are indexes into this list.
     */
    List<Book> bookList;
    private InterstitialAd mInterstitialAd;
    protected AdView mAdView;

    /**
     * Arguments are read here, before any view exists, so onActivityCreated can use the colours
     * and book name.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtra();
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_read, container, false);
        ButterKnife.bind(this, view);
        mAdView = (AdView) view.findViewById(R.id.adView);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AppCompatActivity) getActivityReference()).setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_menu);
        mToolbar.setNavigationContentDescription(R.string.menu);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ToggleMenu());
            }
        });
        notifyColorStyle();
        mTvToolbarTitle.setText(bookName);
        // Built on the child fragment manager because the chapter pages live inside this fragment.
        mChapterPagerAdapter = new ChapterPagerAdapter(getChildFragmentManager());
        mVpChap.setAdapter(mChapterPagerAdapter);
        // Runs on the main thread 400 ms later, so bookList below is already loaded by then.
        // getStatusReadingBook must run first because it sets mCurrentBook, which the fetch
        // arguments read.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getStatusReadingBook();
                showOrHideFab();
                GetChapAsync getChapAsync = new GetChapAsync();
                // Order matches what doInBackground reads: id, name, icon name, mode as text,
                // category.
                getChapAsync.execute(mCurrentBookId, bookName, mCurrentBook.getIcBibleName(), String.valueOf(mCurrentBook.getMode()), mCurrentBook.getCategory());
                // The banner is only requested when the layout has an adView.
                if (mAdView != null) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                }
                setupBannerAd();
            }
        }, 400);
        bookList = SqliteService.getInstance(CustomApplication.getContext()).getAllListBook();
        mVpChap.addOnPageChangeListener(mOnPageChangeListener);
    }

    /**
     * Creates the interstitial and requests its first ad; the listener requests a new one each
     * time an ad is closed.
     */
    @Override
    public void setupBannerAd() {
        mInterstitialAd = new InterstitialAd(getActivityReference());
        mInterstitialAd.setAdUnitId(CustomApplication.getContext().getString(R.string.intersititial_ad_unit_id));
        requestNewInterstitial();

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Title taps open the book picker; the button marks the current chapter complete. Example: on
     * page index 4 it adds chapter 5, saves the whole book under its id, hides the button and
     * posts the updated list, which changeListChapComplete here also receives.
     */
    @OnClick({R.id.tv_title_toolbar, R.id.ib_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_toolbar:
                showPopupMenu(mTvToolbarTitle);
                break;
            case R.id.ib_complete:
                List<Integer> listComplete = mCurrentBook.getChapComplete();
                listComplete.add(mCurrentItem + 1);
                mCurrentBook.setChapComplete(listComplete);
                SavePrefUtil.getInstance().setBookSaved(mCurrentBookId, mCurrentBook);
                hideFab();
                EventBus.getDefault().post(new ChangeListChapComlete(mCurrentBook.getChapComplete()));
                break;
            default:
                break;
        }
    }

    // get data from parent activity
    @Override
    public void getExtra() {
        // Missing colours fall back to one fixed ARGB value, but chapter_num is required, since
        // Integer.valueOf throws NumberFormatException on null or non-numeric text. Example: "3"
        // gives mCurrentItem 2.
        colorDark = getArguments().getInt("color dark", 0xFFFF4081);
        colorPrimary = getArguments().getInt("color", 0xFFFF4081);
        mCurrentBookId = getArguments().getString("id");
        bookName = getArguments().getString("book", "Genesis");
        mCurrentItem = Integer.valueOf(getArguments().getString("chapter_num")) - 1;
    }

    // fab mFab
    private void hideFab() {
        // Hiding returns the button to its laid-out position with no translation; showing lifts it
        // by the dm_margin_positive_fab offset. Both animate over 400 ms.
        mFab.animate().translationY(0).setDuration(400).start();
    }

    private void showFab() {
        mFab.animate().translationY(-1 * getResources().getDimensionPixelOffset(R.dimen.dm_margin_positive_fab)).setDuration(400).start();
    }

    public int getmCurrentItem() {
        return mCurrentItem;
    }

    // popup menu
    void showPopupMenu(View view) {
        // Anchored to the title view rather than the view argument. Each item's id and order are
        // its index in bookList, so the click handler can look the book up directly.
        PopupMenu popup = new PopupMenu(getActivityReference(), mTvToolbarTitle);
        Menu menu = popup.getMenu();
        for (int i = 0; i < bookList.size(); i++) {
            menu.add(Menu.NONE, i, i, bookList.get(i).getBookName());
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Resets to the first chapter, recolours from the book's category and mode,
                // reloads its reading state and refetches chapters. Returning false reports the
                // click as not consumed.
                Book book = bookList.get(item.getItemId());
                int[] color = UtilDrawable.getmInstance().getColorStyle(book.getCategory(), book.getMode());
                colorPrimary = color[0];
                colorDark = color[1];
                mCurrentBookId = book.getBookId();
                bookName = book.getBookName();
                mCurrentItem = 0;
                mTvToolbarTitle.setText(bookName);
                // getStatusReadingBook reads mCurrentBookId, so the id must already be assigned
                // above.
                mCurrentBook = getStatusReadingBook();
                notifyColorStyle();
                changeBook(new ChangeBook(mCurrentBookId, colorPrimary, bookName, mCurrentBook.getIcBibleName(), String.valueOf(mCurrentBook.getMode()), mCurrentBook.getCategory()));
                return false;
            }
        });
        popup.show();
    }

    /**
     * Tints the spinner with the event's colour and starts a new chapter fetch for the chosen
     * book; the mode arrives already as text.
     */
    private void changeBook(ChangeBook changeBook) {
        colorPrimary = changeBook.getColor();
        mPbRead.getIndeterminateDrawable().setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);

        GetChapAsync getChapAsync = new GetChapAsync();
        getChapAsync.execute(changeBook.getBookId(), changeBook.getBookName(), changeBook.getIcBibleName(),
                changeBook.getMode(), changeBook.getCategory());
    }

    /**
     * Delivered on the main thread, and only while resumed. It moves the pager to the chosen
     * zero-based chapter; if that page differs from the current one, the page listener also runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeChap(ChangeChap changeChap) {
        showInterstitialAd();
        mCurrentItem = changeChap.getChapOrder();
        showOrHideFab();
        mVpChap.setCurrentItem(mCurrentItem);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeListChapComplete(ChangeListChapComlete changeListChapComplete) {
        // Keeps the local book's completed list in step with the list posted after marking, then
        // refreshes the button.
        mCurrentBook.setChapComplete(changeListChapComplete.getmListChapComplete());
        showOrHideFab();
    }

    private void showOrHideFab() {
        // Shows the button when the book is not loaded yet or the one-based chapter is not in the
        // completed list; otherwise it hides the button.
        if (mCurrentBook == null || !(mCurrentBook.containChapComplete(mCurrentItem + 1))) {
            showFab();
        } else {
            hideFab();
        }
    }

    // action bar
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_action_toolbar_kjv, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Both items act on the current book, and sharing sends the one-based chapter number. Every
     * item is still passed to the superclass, and its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.it_share:
                NavigationUtil.getmInstance().navigateToShareScreen(
                        getActivityReference(),
                        String.valueOf(mCurrentItem + 1),
                        bookName,
                        mCurrentBookId,
                        "1");
                break;
            case R.id.it_book:
                Bundle bundle = new Bundle();
                bundle.putString("book id", mCurrentBookId);
                bundle.putString("book title", bookName);
                ChooseChapterDialogFrg chooseChapterDialogFrg = new ChooseChapterDialogFrg();
                chooseChapterDialogFrg.setArguments(bundle);
                chooseChapterDialogFrg.show(getChildFragmentManager(), "choose chapter dialog");
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On API 21 and up the status bar takes colorDark, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must
     * be set for that colour to show. Older versions keep their status bar, while the toolbar,
     * button and spinner always take colorPrimary.
     */
    @Override
    public void notifyColorStyle() {
        //set status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivityReference().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivityReference().getWindow().setStatusBarColor(colorDark);
        }
        //set toolbar color
        mToolbar.setBackgroundColor(colorPrimary);
        //set fab color
        mFab.setBackgroundTintList(ColorStateList.valueOf(colorPrimary));
        //change color progress bar
        mPbRead.getIndeterminateDrawable().setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Prefers the copy saved in preferences, which carries completed chapters, over the database
     * row; the result is stored in mCurrentBook and returned. An index equal to the chapter count
     * is pulled back one, so 50 chapters and index 50 gives 49, the last page.
     */
    @Override
    public Book getStatusReadingBook() {
        mCurrentBook = SavePrefUtil.getInstance().getBookSaved(mCurrentBookId);
        mCurrentBook = mCurrentBook == null ? SqliteService.getInstance(CustomApplication.getContext()).getBook(mCurrentBookId) : mCurrentBook;
        if (mCurrentItem == mCurrentBook.getTotalChap()) {
            mCurrentItem--;
        }
        return mCurrentBook;
    }

    // get data
    class GetChapAsync extends AsyncTask<String, Void, List<Chap>> {

        /**
         * Hides the pager behind the spinner while chapters load; onPostExecute reverses this
         * after a delay.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mPbRead.setVisibility(View.VISIBLE);
            mVpChap.setVisibility(View.GONE);
        }

        /**
         * Runs off the main thread and needs at least five strings, in the order id, name, icon
         * name, mode, category.
         */
        @Override
        protected List<Chap> doInBackground(String... params) {
            return SqliteService.getInstance(CustomApplication.getContext()).getListChap(params[0],
                    params[1], params[2], params[3], params[4]);
        }

        @Override
        protected void onPostExecute(List<Chap> chaps) {
            super.onPostExecute(chaps);
            // Kept aside: a shorter list moves the page, and that page change sets mCurrentItem.
            int item = mCurrentItem;
            // Fills the adapter, then restores the kept page and the button state.
            mChapterPagerAdapter.setChapListAndColor(chaps, colorPrimary);
            mVpChap.setCurrentItem(item);
            showOrHideFab();
            // The pager appears and the spinner goes away only one second after the data arrives.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVpChap.setVisibility(View.VISIBLE);
                    mPbRead.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    // lifecycle
    @Override
    public void onResume() {
        // Registering here and unregistering in onPause limits event delivery to the resumed
        // period.
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps mCurrentItem in step with swipes and, after a pause, asks the settled chapter page to
     * load.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        // Last scroll state reported by the pager.
        int currentState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(final int position) {
            // State updates at once. After 800 ms showInterstitialAd runs and, only if scrolling
            // is idle by then, getData is called on the page registered at that position. A page
            // not yet registered (null), or a drag still in progress, skips the load.
            mCurrentItem = position;
            showOrHideFab();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInterstitialAd();
                    if (currentState == ViewPager.SCROLL_STATE_IDLE) {
                        ChapterFrg chapterFrg = (ChapterFrg) mChapterPagerAdapter.getmRegisteredFragments().get(position);
                        if (chapterFrg != null) {
                            chapterFrg.getData();

                        }
                    }
                }
            }, 800);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            this.currentState = state;
        }
    };
}
