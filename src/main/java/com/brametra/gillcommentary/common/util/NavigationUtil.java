/*
 * A lazily created single instance that opens the share screen. It puts the verse into four string
 * extras keyed by KeyForShareScreen and starts ShareAtv with a right-to-left slide.
 */
package com.brametra.gillcommentary.common.util;

import android.app.Activity;
import android.content.Intent;

import com.brametra.gillcommentary.R;
import com.brametra.gillcommentary.screen.share.presenter.atv.ShareAtv;
import com.brametra.gillcommentary.screen.share.presenter.bundle.KeyForShareScreen;

public class NavigationUtil {
    private static NavigationUtil mInstance;

    /**
     * The first call creates the instance and later calls return the same one. There is no
     * locking.
     */
    public static NavigationUtil getmInstance() {
        if (mInstance == null) {
            mInstance = new NavigationUtil();
        }
        return mInstance;
    }

    /**
     * Opens the share screen on a verse; chapNum and verseNum are one-based.
     */
    public void navigateToShareScreen(Activity activity, String chapNum, String bookName, String bookId, String verseNum) {
        Intent intent = new Intent(activity, ShareAtv.class);
        intent.putExtra(KeyForShareScreen.KEY_CHAP_NUM, chapNum);
        intent.putExtra(KeyForShareScreen.KEY_BOOK_NAME, bookName);
        intent.putExtra(KeyForShareScreen.KEY_BOOK_ID, bookId);
        intent.putExtra(KeyForShareScreen.KEY_VERSE_NUM, verseNum);
        activity.startActivity(intent);
        // Called right after startActivity, so the slide animations replace the default transition
        // for this start.
        activity.overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_right_to_left_exit);
    }
}
