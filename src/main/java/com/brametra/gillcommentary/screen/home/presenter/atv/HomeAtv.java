/*
 * Hosts one screen at a time in fl_container, next to a start-side drawer with three menu entries.
 * A menu tap builds a fresh fragment, replaces the current one and closes the drawer. The reader's
 * arguments come from the saved home chapter or, if none is saved, from the database's default
 * chapter. While in the foreground the activity listens on the default EventBus, so a ToggleMenu
 * from any screen flips the drawer.
 */
package com.brametra.gillcommentary.screen.home.presenter.atv;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brametra.gillcommentary.R;
import com.brametra.gillcommentary.common.business.SqliteService;
import com.brametra.gillcommentary.common.controller.CustomApplication;
import com.brametra.gillcommentary.common.util.UtilDrawable;
import com.brametra.gillcommentary.save.model.Book;
import com.brametra.gillcommentary.save.util.SavePrefUtil;
import com.brametra.gillcommentary.screen.home.event.ToggleMenu;
import com.brametra.gillcommentary.screen.home.model.HomeDisplayingChapter;
import com.brametra.gillcommentary.screen.home.presenter.frg.HomeFrg;
import com.brametra.gillcommentary.screen.home.presenter.frg.TopFrg;
import com.brametra.gillcommentary.screen.read.presenter.frg.ReadFrg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: a side menu that switches between the daily verses, the commentary and the
 * Bible reader. The screens' menu buttons post ToggleMenu, which opens or closes the menu.
 */
public class HomeAtv extends AppCompatActivity {
    @BindView(R.id.drawer_layout) DrawerLayout mDrawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atv_home);
        ButterKnife.bind(this);
        // After a recreation the fragment manager restores the shown fragment itself; adding
        // HomeFrg again would throw away whatever screen the user had chosen.
        if (savedInstanceState == null) {
            showFragment(new HomeFrg());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with onPause, so the drawer reacts only while the activity is in
        // front and EventBus never sees this object registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery keeps the drawer calls on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toggleMenu(ToggleMenu event) {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @OnClick({R.id.tv_menu_daily, R.id.tv_menu_commentary, R.id.tv_menu_bible})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_menu_daily:
                showFragment(new HomeFrg());
                break;
            case R.id.tv_menu_commentary:
                showFragment(new TopFrg());
                break;
            case R.id.tv_menu_bible:
                showFragment(createReadFrg());
                break;
        }
        // Runs for every entry after the new fragment is queued, so each choice also shuts the
        // menu.
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * The reader opens at the last chapter read, else at the default chapter.
     */
    private ReadFrg createReadFrg() {
        HomeDisplayingChapter chapter = SavePrefUtil.getInstance().getHomeDisplayingChapter();
        if (chapter == null) {
            chapter = SqliteService.getInstance(CustomApplication.getContext()).getDefaultChapter();
        }
        Book book = chapter.getBook();
        // Colour lookup by testament and category: category "Law" with mode 1 gives the colours
        // category_1_law and category_1_law_dark, or the app's own colours when those are not
        // defined.
        int[] colorStyle = UtilDrawable.getmInstance().getColorStyle(book.getCategory(), book.getMode());
        Bundle bundle = new Bundle();
        bundle.putInt("color", colorStyle[0]);
        bundle.putInt("color dark", colorStyle[1]);
        // The keys are plain strings; whatever reads these arguments must spell them the same way.
        bundle.putString("id", book.getBookId());
        bundle.putString("book", book.getBookName());
        bundle.putString("chapter_num", chapter.getChapterNumber());
        ReadFrg readFrg = new ReadFrg();
        readFrg.setArguments(bundle);
        return readFrg;
    }

    private void showFragment(Fragment fragment) {
        // Nothing is added to the back stack, so Back does not return to the previous menu screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }
}
