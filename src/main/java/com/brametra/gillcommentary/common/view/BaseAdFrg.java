package com.brametra.gillcommentary.common.view;

import com.brametra.gillcommentary.R;
import com.brametra.gillcommentary.common.controller.CustomApplication;
import com.brametra.gillcommentary.save.util.SavePrefUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * A fragment with ads: a banner in its layout's adView, where there is one, and an interstitial
 * shown now and then. No ads while the user is premium.
 */
public class BaseAdFrg extends BaseFragment {
    private InterstitialAd mInterstitialAd;

    public void setupBannerAd() {
        if (getView() == null || SavePrefUtil.getInstance().isPremium()) {
            return;
        }
        AdView adView = (AdView) getView().findViewById(R.id.adView);
        if (adView != null) {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    protected void setupIntersitialAd() {
        if (SavePrefUtil.getInstance().isPremium()) {
            return;
        }
        mInterstitialAd = new InterstitialAd(getActivityReference());
        mInterstitialAd.setAdUnitId(CustomApplication.getContext().getString(R.string.intersititial_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Counts the operation, and shows the loaded interstitial when the counter says it is time.
     */
    protected void showInterstitialAd() {
        if (mInterstitialAd != null && SavePrefUtil.getInstance().isNumberOfOperationReached() && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
