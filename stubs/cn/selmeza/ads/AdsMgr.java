/*
 * Stand-in for the store's ad network, which is not part of this shell. It keeps initAds and the
 * default hooks of CommonAdsInterface, logs each show, hide and load check, shows no ad and
 * reports no result.
 */
package cn.selmeza.ads;

import android.app.Activity;
import android.util.Log;

import cn.selmeza.common.CommonAdsInterface;

public class AdsMgr extends CommonAdsInterface {
    public AdsMgr(Activity activity) {
        super(activity);
    }

    @Override public void showBanner() { Log.i(TAG, "AdsMgr showBanner"); }
    @Override public void hideBanner() { Log.i(TAG, "AdsMgr hideBanner"); }
    @Override public void showInterstitial() { Log.i(TAG, "AdsMgr showInterstitial"); }
    @Override public void showRewardVideo() { Log.i(TAG, "AdsMgr showRewardVideo"); }
    @Override public void isRewardVideoLoaded() { Log.i(TAG, "AdsMgr isRewardVideoLoaded"); }
    @Override public void showImageAd() { Log.i(TAG, "AdsMgr showImageAd"); }
    @Override public void showNativeExpress(boolean left) { Log.i(TAG, "AdsMgr showNativeExpress " + left); }
    @Override public void hideNativeExpress() { Log.i(TAG, "AdsMgr hideNativeExpress"); }
}
