package b.a.a.a.a.c;

import android.util.Log;

/**
 * Error log for exceptions that the callers catch and go on from.
 */
public final class d_2 {
    public static void a(final String tag, final String message, final Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
