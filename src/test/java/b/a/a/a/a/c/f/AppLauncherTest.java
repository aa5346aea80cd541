/*
 * Checks AppLauncher.startAppWithPackageName in both cases. For a package that is not installed it
 * returns false and starts nothing. For this app's own package it returns true and starts the
 * launcher activity.
 */
package b.a.a.a.a.c.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLauncherTest {

    @Test
    public void startsInstalledAppAndRefusesMissingOne() {
        Application app = RuntimeEnvironment.getApplication();

        assertFalse(AppLauncher.startAppWithPackageName(app, "com.example.absent"));
        // A refused launch leaves no intent behind, so the next started activity is null.
        assertNull(shadowOf(app).getNextStartedActivity());

        assertTrue(AppLauncher.startAppWithPackageName(app, app.getPackageName()));
        // The app's own launch intent resolves to PrivacyActivity, so consent comes first.
        assertEquals("cn.selmeza.common.PrivacyActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
