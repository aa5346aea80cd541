/*
 * Starts another installed app through the launch intent that the package manager reports for the
 * given package name. It returns true only after startActivity is called; a missing launch intent
 * or any thrown exception gives false.
 */
package b.a.a.a.a.c.f;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class AppLauncher {
    public static boolean startAppWithPackageName(
            final Context context,
            final String packageName
    ) {
        try {
            final Intent intentLookup = context.getPackageManager().getLaunchIntentForPackage(
                    packageName
            );
            if (intentLookup != null) {
                context.startActivity(intentLookup);
                return true;
            }
        } catch (final Exception e) {
            Log.e("AndroidUtils", "startAppWithPackageName exception", e);
        }
        return false;
    }
}
