/*
 * Drives MainActivity through Robolectric to check CommonApp. Each creation adds one to the stored
 * launch count and leaves an ad manager in place. A permission check answers at once and passes on
 * only results carrying its own request code.
 */
package cn.selmeza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonAppTest {

    @Test
    public void eachMainActivityLaunchIsCounted() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Robolectric gives each test fresh preferences, so the count starts unset and reads "1"
        // after the first creation. The second setup shows it is kept and raised to "2", stored as
        // a decimal string.
        assertEquals("1", HFLocalStorage.getItem("launch_times_cnt"));
        assertNotNull(CommonApp.getApp().getAds());

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("2", HFLocalStorage.getItem("launch_times_cnt"));
    }

    @Test
    public void permissionCheckAnswersAtOnceAndForwardsOnlyItsOwnRequestCode() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        CommonApp.getApp().checkAndRequestPermissions(activity, new PermissionInterface() {
            @Override
            public void onWaitPermissionsResult() {
                calls.add("wait");
            }

            @Override
            public void onAlreadyGetAllPermissionsOrInColdTime() {
                calls.add("ready");
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                calls.add("result " + requestCode);
            }
        });

        // Code 7 is dropped and only 100 reaches the callback. "ready" comes first because the
        // check answered before any result arrived, and the result is forwarded even though no
        // system request was made.
        activity.onRequestPermissionsResult(7, new String[0], new int[0]);
        activity.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertEquals(List.of("ready", "result 100"), calls);
    }
}
