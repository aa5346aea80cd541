/*
 * Hosts the shell screen. On creation it registers with CommonApp as both bridge adapter and exit
 * target, then asks CommonApp to check permissions. System permission results come back through
 * this activity's onRequestPermissionsResult and go to CommonApp. CommonApp passes request code
 * 100 on to the callback given at check time, and that callback shows or hides CommonApp's
 * permission tip. Back and destroy go to CommonApp's ad manager, and an exit confirmation finishes
 * the activity.
 */
package cn.selmeza.common;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

/**
 * The activity that PrivacyActivity opens after consent. It joins itself to CommonApp so that the
 * game's bridge and the ad manager work; the game engine itself is not part of this shell.
 */
public class MainActivity extends Activity implements CommonJniAdapter, CommonExitInterface {
    protected static final String TAG = "hf2017";

    // A member rather than the activity itself: Activity already has an
    // onRequestPermissionsResult of the same form, which forwards to CommonApp.
    private final PermissionInterface mPermissionCallback = new PermissionInterface() {
        @Override
        public void onWaitPermissionsResult() {
            CommonApp.getApp().showPermissionTip();
        }

        @Override
        public void onAlreadyGetAllPermissionsOrInColdTime() {
            Log.d(TAG, "MainActivity permissions ready");
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            CommonApp.getApp().hidePermissionTip();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with CommonApp. CommonAppTest shows each creation raises the
        // stored launch_times_cnt by one and leaves an ad manager available.
        CommonApp.getApp().onMainActivityCreated(this, this);
        CommonApp.getApp().checkAndRequestPermissions(this, mPermissionCallback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs first to keep Activity's own handling. CommonApp then decides whether the
        // result belongs to its check.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonApp.getApp().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity by itself; the ad manager
        // decides what happens.
        CommonApp.getApp().getAds().onBackPressed(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonApp.getApp().getAds().onDestroy();
    }

    @Override
    public void onExitConfirm() {
        // GameJniTest shows GameJni.exitGame ends with this activity finishing.
        finish();
    }

    /**
     * The game engine that would take ad results is not part of this shell, so they are logged.
     */
    @Override
    public void sendResult(String result, int code) {
        Log.i(TAG, "sendResult " + result + " " + code);
    }
}
