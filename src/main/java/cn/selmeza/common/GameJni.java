/*
 * Static bridge whose methods the game side calls to reach Android features and the ad manager.
 * isRewardVideoLoaded, getFlavor and getPackageName run directly on the calling thread. The other
 * methods look up the CommonApp singleton and post the real work to the UI thread through the JNI
 * adapter's runOnUiThread, so the caller returns before the action runs. These calls need
 * CommonApp.onMainActivityCreated to have stored the adapter and the ad manager first.
 */
package cn.selmeza.common;

import android.util.Log;

import org.json.JSONObject;

public class GameJni {
    /**
     * A separate tag from the hf2017 tag used by CommonApp and CommonAdsInterface.
     */
    protected static final String TAG = "game_jni";

    /**
     * The parameters are final so that the anonymous Runnable can capture them; text is passed on
     * as the shared URL.
     */
    public static void shareLink(final String title, final String text) {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().shareLink(title, text);
            }
        });
    }

    /**
     * The int duration widens to long milliseconds for CommonApp.vibrate.
     */
    public static void vibrate(final int time) {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().vibrate(time);
            }
        });
    }

    public static void openPrivacy() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().openPrivacy();
            }
        });
    }

    public static void closePrivacy() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().closePrivacy();
            }
        });
    }

    public static void exitGame() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().exitGame();
            }
        });
    }

    public static void jumpMoreGame() {
        // Logs on the calling thread before posting, as initAds also does.
        Log.i(TAG, "Jump More Game");
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().jumpMoreGame();
            }
        });
    }
    public static void onEnterMainGame() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().onEnterMainGame();
            }
        });
    }

    /**
     * Not posted to the UI thread: this calls the ad manager directly on the caller's thread and
     * returns nothing to the caller.
     */
    public static void isRewardVideoLoaded() {
        CommonApp.getApp().getAds().isRewardVideoLoaded();
    }
    /**
     * Each ad call below reads getAds() inside the Runnable, so it uses the manager that is
     * current when the UI thread runs it.
     */
    public static void showRewardVideo() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().getAds().showRewardVideo();
            }
        });
    }
    public static void showInterstitial() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().getAds().showInterstitial();
            }
        });
    }
    public static void showImageAd() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().getAds().showImageAd();
            }
        });
    }
    public static void showIconAds() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "GameJni showIconAds");
                CommonApp.getApp().getAds().showIconAds();
            }
        });
    }

    public static void hideIconAds() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "GameJni hideIconAds");
                CommonApp.getApp().getAds().hideIconAds();
            }
        });
    }

    public static void showBanner() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().getAds().showBanner();
            }
        });
    }

    public static void hideBanner() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().getAds().hideBanner();
            }
        });
    }

    public static void initAds(final String jsonStr) {
        Log.d(TAG, "GameJni initAds");
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The JSON text is parsed inside the Runnable, so a malformed string throws
                    // there and is caught and logged rather than reaching the caller.
                    CommonApp.getApp().getAds().initAds(new JSONObject(jsonStr));
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * Returns a fixed flavor name, with no lookup.
     */
    public static String getFlavor() {
        Log.i(TAG, " Flavor is XiaoMi");
        return "XiaoMi";
    }


    /**
     * Reads the package name from the application info on the calling thread.
     */
    public static String getPackageName() {
        Log.i(TAG, " get packageName");
        return CommonApp.getApp().getApplicationInfo().packageName;
    }

    /**
     * isABTest is passed unchanged as the ad manager's boolean argument.
     */
    public static void showNativeExpress(final boolean isABTest) {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().getAds().showNativeExpress(isABTest);
            }
        });
    }
    public static void hideNativeExpress() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().getAds().hideNativeExpress();
            }
        });
    }
}
