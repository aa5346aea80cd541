/*
 * Launches PrivacyActivity from the app's launcher intent and advances the main looper's clock to
 * drive the consent flow. On first launch the popup appears after a delay; agreeing stores
 * has_agree_privacy as "1" and opens MainActivity. Once consent is stored, MainActivity opens
 * without the popup. Disagreeing swaps to a tip that can return to the popup or finish with
 * nothing stored. The policy link shows the policy view, and its close button hides it.
 */
package cn.selmeza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.selmeza.flavors.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    private static PrivacyActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The real launcher intent gives the activity the same intent a tap on the app icon would.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(PrivacyActivity.class, launcher).setup().get();
    }

    private static void idleFor(long millis) {
        // Robolectric's paused main looper runs delayed posts only when its clock moves, so this
        // lets the delayed popup or forward step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstLaunchShowsPopupThenAgreeOpensMainActivity() {
        PrivacyActivity activity = launch();
        View popup = activity.findViewById(R.id.privacy_popup_content);
        // Right after setup the popup is still hidden. The test only bounds the delay before it
        // shows at 500 ms.
        assertEquals(View.GONE, popup.getVisibility());

        idleFor(500);
        assertEquals(View.VISIBLE, popup.getVisibility());

        activity.findViewById(R.id.privacy_btn_agree).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", HFLocalStorage.getItem("has_agree_privacy"));
        // Agreeing finishes the consent screen, so it is no longer under MainActivity in the back
        // stack.
        assertTrue(activity.isFinishing());

        // Building MainActivity from the started intent checks that its creation registers it as
        // CommonApp's main activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertEquals(main, CommonApp.getApp().getMainActivity());
    }

    @Test
    public void laterLaunchOpensMainActivityWithoutPopup() {
        // Consent is written before launch; Robolectric's per-test reset would otherwise leave it
        // unset.
        HFLocalStorage.setItem("has_agree_privacy", "1");
        PrivacyActivity activity = launch();

        // 100 ms is enough for the forward step, and the popup stays GONE on this path.
        idleFor(100);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, activity.findViewById(R.id.privacy_popup_content).getVisibility());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeSwapsToTipAndBack() {
        PrivacyActivity activity = launch();
        idleFor(500);
        View popup = activity.findViewById(R.id.privacy_popup_content);
        View tip = activity.findViewById(R.id.privacy_disagree_tip);

        activity.findViewById(R.id.privacy_btn_disagree).performClick();
        assertEquals(View.GONE, popup.getVisibility());
        assertEquals(View.VISIBLE, tip.getVisibility());

        activity.findViewById(R.id.privacy_disagree_tip_btn_agree).performClick();
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals(View.GONE, tip.getVisibility());

        activity.findViewById(R.id.privacy_btn_disagree).performClick();
        activity.findViewById(R.id.privacy_disagree_tip_btn_disagree).performClick();
        assertTrue(activity.isFinishing());
        // Declining twice leaves without opening MainActivity or writing consent, so the next
        // launch takes the first-launch path again.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(HFLocalStorage.getItem("has_agree_privacy"));
    }

    @Test
    public void policyLinkOpensPolicyAndCloseHidesIt() {
        PrivacyActivity activity = launch();
        idleFor(500);
        View close = activity.findViewById(R.id.privacy_policy_close);
        View policy = (View) close.getParent();
        // Before the link is pressed the overlay already exists but is GONE, matching
        // PrivacyMgr.init adding it hidden.
        assertEquals(View.GONE, policy.getVisibility());

        activity.findViewById(R.id.privacy_btn_open).performClick();
        assertEquals(View.VISIBLE, policy.getVisibility());

        // The close button carries the listener PrivacyMgr.init sets, which hides the view.
        close.performClick();
        assertEquals(View.GONE, policy.getVisibility());
    }
}
