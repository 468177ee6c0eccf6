/*
 * Shows one book's chapters in a swipeable pager and lets the reader switch book, jump to a
 * chapter, mark a chapter complete, share, and leave with a reading snapshot saved. Intent extras
 * set the starting book, colors and chapter. 400 ms after creation the book status is loaded, and
 * GetChapAsync fetches the chapters off the main thread, fills the adapter and restores the page.
 * mCurrentItem is the 0-based page index shared by the pager listener, the event handlers and the
 * menus, while stored chapter numbers are 1-based, hence the repeated plus one. Event bus messages
 * arrive only while the screen is resumed.
 */
package com.brametra.gillcommentary.screen.read.presenter.atv;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brametra.gillcommentary.R;
import com.brametra.gillcommentary.common.business.SqliteService;
import com.brametra.gillcommentary.common.controller.CustomApplication;
import com.brametra.gillcommentary.common.util.NavigationUtil;
import com.brametra.gillcommentary.common.util.UtilDrawable;
import com.brametra.gillcommentary.common.view.BaseAdAtv;
import com.brametra.gillcommentary.save.model.Book;
import com.brametra.gillcommentary.save.util.SavePrefUtil;
import com.brametra.gillcommentary.screen.home.model.HomeDisplayingChapter;
import com.brametra.gillcommentary.screen.read.presenter.adapter.ChapterPagerAdapter;
import com.brametra.gillcommentary.screen.read.presenter.event.ChangeBook;
import com.brametra.gillcommentary.screen.read.presenter.event.ChangeChap;
import com.brametra.gillcommentary.screen.read.presenter.event.ChangeListChapComlete;
import com.brametra.gillcommentary.screen.read.presenter.event.NotifyHeaderTop;
import com.brametra.gillcommentary.screen.read.presenter.frg.ChooseChapterDialogFrg;
import com.brametra.gillcommentary.screen.read.presenter.interfc.IColorStyle;
import com.brametra.gillcommentary.screen.read.presenter.interfc.IGetIntentExtra;
import com.brametra.gillcommentary.screen.read.presenter.interfc.IGetStatusReadingBook;
import com.brametra.gillcommentary.screen.read.presenter.model.Chap;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadAtv extends BaseAdAtv implements
        IColorStyle,
        IGetIntentExtra,
        IGetStatusReadingBook {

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

    protected AdView mAdView;

    private int colorPrimary;
    private int colorDark;
    private String mCurrentBookId;
    private String bookName;
    /**
     * 0-based index of the shown chapter, so chapter number N is held here as N - 1.
     */
    private int mCurrentItem;
    /**
     * Stays null until the delayed status lookup in onCreate runs, which is why showOrHideFab
     * checks for null when page events arrive before that lookup.
     */
    private Book mCurrentBook;
    List<Book> bookList;

    private ChapterPagerAdapter mChapterPagerAdapter;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras must be read before the views are colored and titled below.
        getExtra();
        setContentView(R.layout.frg_read);
        ButterKnife.bind(this);
        mAdView = (AdView) findViewById(R.id.adView);

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        notifyColorStyle();

        mTvToolbarTitle.setText(bookName);

        // The adapter starts with an empty chapter list, and GetChapAsync fills it later.
        mChapterPagerAdapter = new ChapterPagerAdapter(getSupportFragmentManager());
        mVpChap.setAdapter(mChapterPagerAdapter);

        // Everything that needs mCurrentBook runs here, 400 ms later on the main thread. The five
        // arguments must keep the order id, name, icon name, mode, category, because
        // doInBackground passes them on to getListChap in that order.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getStatusReadingBook();
                showOrHideFab();
                new GetChapAsync().execute(
                        mCurrentBookId,
                        bookName,
                        mCurrentBook.getIcBibleName(),
                        String.valueOf(mCurrentBook.getMode()),
                        mCurrentBook.getCategory());

                setupBannerAd();
                setupInterstitialAd();
            }
        }, 400);

        // Loaded synchronously on the main thread. The popup menu uses positions in this list as
        // its item ids.
        bookList = SqliteService.getInstance(CustomApplication.getContext()).getAllListBook();

        mVpChap.addOnPageChangeListener(mOnPageChangeListener);
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        int currentState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the shared index in step with swipes, so the fab, sharing and back navigation
            // all use the visible chapter.
            mCurrentItem = position;
            showOrHideFab();

            // The interstitial ad is requested 800 ms after each page selection.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInterstitialAd();
                }
            }, 800);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            currentState = state;
        }

    };

    @OnClick({R.id.tv_title_toolbar, R.id.ib_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_toolbar:
                showPopupMenu(mTvToolbarTitle);
                break;
            case R.id.ib_complete:
                // Records the 1-based chapter number (page 0 becomes chapter 1), saves the book,
                // then broadcasts the new list. This screen receives its own event too and runs
                // showOrHideFab again.
                List<Integer> chapCompleteList = mCurrentBook.getChapComplete();
                chapCompleteList.add(mCurrentItem + 1);
                mCurrentBook.setChapComplete(chapCompleteList);
                SavePrefUtil.getInstance().setBookSaved(mCurrentBookId, mCurrentBook);
                hideFab();
                EventBus.getDefault().post(new ChangeListChapComlete(mCurrentBook.getChapComplete()));
                break;
        }
    }

    @Override
    public void getExtra() {
        // Both colors fall back to the same default when the extra is missing.
        colorDark = getIntent().getIntExtra("color dark", 0xFFFF4081);
        colorPrimary = getIntent().getExtras().getInt("color", 0xFFFF4081);
        mCurrentBookId = getIntent().getStringExtra("id");
        bookName = getIntent().getStringExtra("book");
        // Converts the 1-based chapter_num string to a page index, so "3" gives 2. A missing or
        // non-numeric value makes Integer.valueOf throw.
        mCurrentItem = Integer.valueOf(getIntent().getStringExtra("chapter_num")) - 1;
    }

    private void hideFab() {
        // Moves the fab back to its resting offset of 0, while showFab lifts it by
        // dm_margin_positive_fab.
        mFab.animate().translationY(0).setDuration(400).start();
    }

    private void showFab() {
        mFab.animate().translationY(-1 * getResources().getDimensionPixelOffset(R.dimen.dm_margin_positive_fab)).setDuration(400).start();
    }

    public int getmCurrentItem() {
        return mCurrentItem;
    }

    void showPopupMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(this, mTvToolbarTitle);
        Menu menu = popupMenu.getMenu();
        // Each item's id and order are its list position, and onMenuItemClick uses that id to look
        // the book back up.
        for (int i = 0; i < bookList.size(); i++) {
            menu.add(Menu.NONE, i, i, bookList.get(i).getBookName());
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Book book = bookList.get(item.getItemId());
                int[] colorStyle = UtilDrawable.getmInstance().getColorStyle(book.getCategory(), book.getMode());
                colorPrimary = colorStyle[0];
                colorDark = colorStyle[1];
                mCurrentBookId = book.getBookId();
                bookName = book.getBookName();
                // A new book always opens at its first chapter. getStatusReadingBook then loads
                // the book's saved or stored record before the colors are applied.
                mCurrentItem = 0;
                mTvToolbarTitle.setText(bookName);
                mCurrentBook = getStatusReadingBook();
                notifyColorStyle();
                changeBook(new ChangeBook(mCurrentBookId, colorPrimary, bookName, mCurrentBook.getIcBibleName(), String.valueOf(mCurrentBook.getMode()), mCurrentBook.getCategory()));
                return false;
            }
        });

        popupMenu.show();
    }

    private void changeBook(ChangeBook changeBook) {
        // The color is stored before the progress bar tint is set and before GetChapAsync hands it
        // to the adapter in onPostExecute.
        colorPrimary = changeBook.getColor();
        mPbRead.getIndeterminateDrawable().setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);
        new GetChapAsync().execute(
                changeBook.getBookId(),
                changeBook.getBookName(),
                changeBook.getIcBibleName(),
                changeBook.getMode(),
                changeBook.getCategory());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeChap(ChangeChap changeChap) {
        showInterstitialAd();

        // The chapter order from the event is used directly as the page index.
        mCurrentItem = changeChap.getChapOrder();
        showOrHideFab();
        mVpChap.setCurrentItem(mCurrentItem);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeListChapComplete(ChangeListChapComlete changeListChapComlete) {
        // Takes the completion list from whoever posted the event, including this screen's own fab
        // click, so the fab matches the shown chapter.
        mCurrentBook.setChapComplete(changeListChapComlete.getmListChapComplete());
        showOrHideFab();
    }

    private void showOrHideFab() {
        // Completion is checked by 1-based number. While no book is loaded yet, the fab is shown.
        if (mCurrentBook != null && mCurrentBook.containChapComplete(mCurrentItem + 1)) {
            hideFab();
        } else {
            showFab();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_action_toolbar_kjv, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.it_share:
                // Shares by 1-based chapter number.
                NavigationUtil.getmInstance().navigateToShareScreen(this, String.valueOf(mCurrentItem + 1), bookName, mCurrentBookId, "1");
                break;
            case R.id.it_book:
                Bundle bundle = new Bundle();
                // The chooser dialog's arguments are keyed by book id and title.
                bundle.putString("book id", mCurrentBookId);
                bundle.putString("book title", bookName);

                ChooseChapterDialogFrg newFragment = new ChooseChapterDialogFrg();
                newFragment.setArguments(bundle);
                newFragment.show(getSupportFragmentManager(), "choose chapter dialog");
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void notifyColorStyle() {
        // The status bar color can only be set from Lollipop on, so older devices get only the
        // toolbar, fab and progress bar tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(colorDark);
        }
        mToolbar.setBackgroundColor(colorPrimary);
        mFab.setBackgroundTintList(ColorStateList.valueOf(colorPrimary));
        mPbRead.getIndeterminateDrawable().setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public Book getStatusReadingBook() {
        mCurrentBook = SavePrefUtil.getInstance().getBookSaved(mCurrentBookId);
        // Saved progress from preferences wins, and the stored book record is used only when
        // nothing was saved.
        mCurrentBook = mCurrentBook == null ? SqliteService.getInstance(CustomApplication.getContext()).getBook(mCurrentBookId) : mCurrentBook;
        // Clamps a one-past-the-end index to the last page, so with 10 chapters index 10 becomes
        // 9.
        if (mCurrentItem == mCurrentBook.getTotalChap()) {
            mCurrentItem--;
        }
        return mCurrentBook;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits event delivery to the resumed
        // screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // A snapshot is saved only once chapters have loaded, since the preview is taken from the
        // current page's verses.
        if (mChapterPagerAdapter.getChapList().size() > 0) {
            StringBuilder builder = new StringBuilder();
            List<String> listVeser = mChapterPagerAdapter.getChapList().get(mCurrentItem).getListVeser();
            // The preview takes at most the first five verses, each followed by a space, so a
            // chapter of three verses gives all three.
            for (int i = 0; i < listVeser.size() && i < 5; i++) {
                builder.append(listVeser.get(i)).append(" ");
            }
            HomeDisplayingChapter homeDisplayingChapter = new HomeDisplayingChapter(mCurrentBook, builder.toString(), String.valueOf(mCurrentItem + 1));
            SavePrefUtil.getInstance().setHomeDisplayingChapter(homeDisplayingChapter);
            SavePrefUtil.getInstance().setReadEver();
            // Notifies the home header of the saved chapter along with this book's color.
            EventBus.getDefault().post(new NotifyHeaderTop(colorPrimary, homeDisplayingChapter));
        }

        showInterstitialAd();

        super.onBackPressed();
        // The transition is overridden after finishing, so the exit uses the slide animations.
        overridePendingTransition(R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out);
    }

    /**
     * Loads a book's chapters on a worker thread while the pager is hidden behind the progress
     * bar.
     */
    class GetChapAsync extends AsyncTask<String, Void, List<Chap>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mPbRead.setVisibility(View.VISIBLE);
            mVpChap.setVisibility(View.GONE);
        }

        @Override
        protected List<Chap> doInBackground(String... strings) {
            // Arguments arrive by position as id, name, icon name, mode and category.
            return SqliteService.getInstance(CustomApplication.getContext()).getListChap(
                    strings[0],
                    strings[1],
                    strings[2],
                    strings[3],
                    strings[4]);
        }

        @Override
        protected void onPostExecute(List<Chap> list) {
            super.onPostExecute(list);
            // Kept aside: a shorter list moves the page, and that page change sets mCurrentItem.
            int item = mCurrentItem;
            // Replacing the list rebuilds every page, and the saved index is then restored.
            mChapterPagerAdapter.setChapListAndColor(list, colorPrimary);
            mVpChap.setCurrentItem(item);
            showOrHideFab();
            // The pager is revealed and the spinner hidden 1000 ms after the data is set.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVpChap.setVisibility(View.VISIBLE);
                    mPbRead.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }
}
