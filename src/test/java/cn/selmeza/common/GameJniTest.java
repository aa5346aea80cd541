/*
 * Exercises the static GameJni bridge: share, vibrate, privacy view, exit, build values and
 * ad-config parsing. GameJni calls take no activity argument, so every test relies on @Before
 * creating MainActivity first. Its onCreate registers the activity with CommonApp.
 */
package cn.selmeza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;

import cn.selmeza.flavors.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameJniTest {
    private MainActivity mActivity;

    @Before
    public void startMainActivity() {
        // setup runs create, start and resume, so registration with CommonApp is done before each
        // test body.
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void shareLinkStartsChooserWithUrl() {
        GameJni.shareLink("Share with", "https://example.com/game");

        // The share goes out as a chooser wrapping an inner send intent. The title sits on the
        // chooser, and the URL is the inner intent's EXTRA_TEXT.
        Intent chooser = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.com/game", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void vibrateReachesVibrator() {
        GameJni.vibrate(250);

        Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow records the last vibration length, so 250 shows the milliseconds pass through
        // unchanged.
        assertEquals(250, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void openAndClosePrivacy() {
        // The policy view is reached as the parent of its close button. Finding it in MainActivity
        // shows the overlay is added to this activity too, hidden until opened.
        View policy = (View) mActivity.findViewById(R.id.privacy_policy_close).getParent();

        GameJni.openPrivacy();
        assertEquals(View.VISIBLE, policy.getVisibility());
        GameJni.closePrivacy();
        assertEquals(View.GONE, policy.getVisibility());
    }

    @Test
    public void exitGameFinishesMainActivity() {
        GameJni.exitGame();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void flavorAndPackageName() {
        // These values tie the test to the XiaoMi flavor and its package name.
        assertEquals("XiaoMi", GameJni.getFlavor());
        assertEquals("cn.selmeza.flavors", GameJni.getPackageName());
    }

    @Test
    public void initAdsSetsBottomAndPopIds() {
        // One id each for the bottom template slot and the pop self-draw slot; each has-check
        // turns true from its own key.
        GameJni.initAds("{\"nativeExpressIdBottom\":\"b1\",\"nativeSelfDrawIdPop\":\"p1\"}");

        CommonAdsInterface ads = CommonApp.getApp().getAds();
        assertTrue(ads.hasTemplateExpress());
        assertTrue(ads.hasSelfdrawExpress());
    }

    @Test
    public void initAdsWithBadConfigLeavesIdsUnset() {
        CommonAdsInterface ads = CommonApp.getApp().getAds();

        // Truncated JSON leaves the bottom id unset, and the test expects no exception out of
        // initAds.
        GameJni.initAds("{\"nativeExpressIdBottom\":");
        assertFalse(ads.hasTemplateExpress());

        // isFirstLaunch is still read although isChecking is not a boolean. hasTemplateExpress
        // stays false even with nativeExpressIdPop given.
        GameJni.initAds("{\"isFirstLaunch\":true,\"isChecking\":\"maybe\",\"nativeExpressIdPop\":\"p1\"}");
        assertTrue(ads.mIsFirstLaunch);
        assertFalse(ads.hasTemplateExpress());
    }
}
