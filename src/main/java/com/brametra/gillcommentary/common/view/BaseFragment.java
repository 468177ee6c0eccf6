package com.brametra.gillcommentary.common.view;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {

    /**
     * The activity this fragment is attached to; null while detached.
     */
    public Activity getActivityReference() {
        return getActivity();
    }
}
