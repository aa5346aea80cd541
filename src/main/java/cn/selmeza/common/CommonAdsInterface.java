/*
 * Holds ad configuration for a host activity and supplies default ad operations that do nothing or
 * only log. initAds first initialises the UMConfigure SDK, then copies the keys it recognises from
 * a JSON object into the protected ID and flag fields. The has...Express checks and any subclass
 * read those fields afterwards. sendResult reaches the game side through the application's JNI
 * adapter, so the activity's application must be a CommonApp whose adapter is already set.
 */
package cn.selmeza.common;

import android.app.Activity;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import org.json.JSONObject;

public class CommonAdsInterface {

    protected static final String TAG = "hf2017";
    /**
     * Flags default to false and every ID defaults to null until initAds finds the matching key;
     * the has...Express checks treat a null ID as absent.
     */
    protected Boolean mIsFirstLaunch = false;
    protected Boolean mUseInsertIfNoSelfDrawBottom = false;
    protected Boolean mIsChecking = false;
    protected Boolean mNativeBannerBlink = false;
    protected String mInterstitialId = null;
    protected String mRewardId = null;
    protected String mBannerId = null;
    protected String mNativeBannerId = null;
    protected String mIconId = null;
    protected String mImageId = null;
    protected String mNativeExpressId = null;
    protected String mNativeTemplateId = null;
    protected Activity mActivity = null;
    protected String mNativeExpressIdBanner = null;
    protected String mNativeExpressIdBottom = null;
    protected String mNativeExpressIdPop = null;
    protected String mNativeSelfDrawIdBanner = null;
    protected String mNativeSelfDrawIdBottom = null;
    protected String mNativeSelfDrawIdPop = null;

    /**
     * The constructor is protected, so instances come from subclasses or this package. The
     * activity supplies the application context for the SDK and the application cast in
     * sendResult.
     */
    protected CommonAdsInterface(Activity activity) {
        mActivity = activity;
    }

    /**
     * True when a bottom or pop self-draw ID was configured; the banner self-draw ID is not
     * considered.
     */
    public boolean hasSelfdrawExpress() {
        return mNativeSelfDrawIdBottom != null || mNativeSelfDrawIdPop != null;
    }

    public boolean hasTemplateExpress() {
        return mNativeExpressIdBottom != null || mNativeExpressIdPop != null;
    }

    public void hideBanner() { }
    public void hideNativeExpress() { }
    public void initAds(JSONObject data) {
        // The SDK is initialised before any parsing, so it runs even when data is null or
        // malformed.
        UMConfigure.init(mActivity.getApplicationContext(),
                UMConfigure.DEVICE_TYPE_PHONE, null);

        // One try covers every key. If a value has the wrong type, getBoolean or getString throws,
        // the remaining keys are skipped, and fields set earlier keep their new values. A null
        // data throws at toString and is only logged.
        try {
            Log.i(TAG, "initAds" + data.toString());
            if (data.has("useInsertIfNoSelfDrawBottom"))
            {
                mUseInsertIfNoSelfDrawBottom = data.getBoolean("useInsertIfNoSelfDrawBottom");
            }
            if (data.has("isFirstLaunch"))
            {
                mIsFirstLaunch = data.getBoolean("isFirstLaunch");
            }
            if (data.has("isChecking"))
            {
                mIsChecking = data.getBoolean("isChecking");
            }
            if (data.has("bannerId"))
            {
                mBannerId = data.getString("bannerId");
            }
            if (data.has("interstitialId"))
            {
                mInterstitialId = data.getString("interstitialId");
            }
            if (data.has("nativeBannerBlink"))
            {
                mNativeBannerBlink = data.getBoolean("nativeBannerBlink");
            }
            if (data.has("nativeBannerId"))
            {
                mNativeBannerId = data.getString("nativeBannerId");
            }
            if (data.has("rewardId"))
            {
                mRewardId = data.getString("rewardId");
            }
            if (data.has("iconId"))
            {
                mIconId = data.getString("iconId");
            }
            if (data.has("imageId"))
            {
                mImageId = data.getString("imageId");
            }
            if (data.has("nativeExpressId"))
            {
                // The JSON key nativeExpressId fills mNativeTemplateId, while nativeSelfDrawId
                // below fills mNativeExpressId, so field names and keys do not line up one to one.
                mNativeTemplateId = data.getString("nativeExpressId");
            }
            if (data.has("nativeSelfDrawId"))
            {
                mNativeExpressId = data.getString("nativeSelfDrawId");
            }
            if (data.has("nativeExpressIdBanner"))
            {
                mNativeExpressIdBanner = data.getString("nativeExpressIdBanner");
            }
            if (data.has("nativeExpressIdBottom"))
            {
                mNativeExpressIdBottom = data.getString("nativeExpressIdBottom");
            }
            if (data.has("nativeExpressIdPop"))
            {
                mNativeExpressIdPop = data.getString("nativeExpressIdPop");
            }
            if (data.has("nativeSelfDrawIdBanner"))
            {
                mNativeSelfDrawIdBanner = data.getString("nativeSelfDrawIdBanner");
            }
            if (data.has("nativeSelfDrawIdBottom"))
            {
                mNativeSelfDrawIdBottom = data.getString("nativeSelfDrawIdBottom");
            }
            if (data.has("nativeSelfDrawIdPop"))
            {
                mNativeSelfDrawIdPop = data.getString("nativeSelfDrawIdPop");
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    public void isRewardVideoLoaded() { }

    public void onBackPressed(CommonExitInterface exitCallback) {
        // The default behaviour confirms exit straight away, with no prompt.
        exitCallback.onExitConfirm();
    }

    public void onDestroy() { }

    protected void sendResult(String result, int code) {
        // Requires onMainActivityCreated to have stored the adapter first; until then
        // getJniAdapter returns null and jni.sendResult throws a NullPointerException.
        CommonJniAdapter jni = ((CommonApp) mActivity.getApplication()).getJniAdapter();
        jni.sendResult(result, code);
    }
    public void showBanner() { }
    public void showIconAds() { Log.i(TAG, "CommonAdsInterface showIconAds");}
    public void hideIconAds() { Log.i(TAG, "CommonAdsInterface hideIconAds");}
    public void showImageAd() { }
    public void showInterstitial() { }
    public void showNativeExpress(boolean left) { }
    public void showRewardVideo() { }
}
