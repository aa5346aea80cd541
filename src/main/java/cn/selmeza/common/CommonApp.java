/*
 * Application class that keeps a static reference to itself and links native game calls, the main
 * activity and the ad manager. onCreate pre-initialises analytics and local storage.
 * onMainActivityCreated must run next: it stores the activity, the JNI adapter and a new AdsMgr,
 * increments the persisted launch counter and creates the privacy view. The permission check,
 * privacy, sharing and exit calls all dereference those stored objects.
 */
package cn.selmeza.common;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import cn.selmeza.ads.AdsMgr;
import cn.selmeza.flavors.R;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

public class CommonApp extends MultiDexApplication {
    protected static final String TAG = "hf2017";

    /**
     * Set in onCreate; getApp returns null if it is called before the application has been
     * created.
     */
    private static CommonApp mAppInstance;

    public static CommonApp getApp() {
        return mAppInstance;
    }

    public CommonApp() {
        mJniAdapter = null;
        mMainActivity = null;
        mAds = null;
        mLaunchTimeCnt = 0;
    }

    protected CommonJniAdapter mJniAdapter;
    protected Activity mMainActivity;
    protected AdsMgr mAds;
    /**
     * Number of app launches, loaded from and saved to HFLocalStorage under launch_times_cnt.
     */
    protected long mLaunchTimeCnt;

    // 初始化权限数组
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    /**
     * Callback of the latest checkAndRequestPermissions call, kept so that
     * onRequestPermissionsResult can pass the grant results on.
     */
    private PermissionInterface mPermissionInterface = null;
    private View mPrivacyView = null;
    private View permissionTip = null; // 权限请求引导弹窗

    public void onCreate() {
        super.onCreate();
        UMConfigure.preInit(getApplicationContext(), null, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);


        CommonApp.mAppInstance = this;
        HFLocalStorage.init(this.getApplicationContext());
    }

    public void onTerminate() {
        super.onTerminate();
        HFLocalStorage.destroy();
    }

    public void onMainActivityCreated(Activity act, CommonJniAdapter adapter) {
        mMainActivity = act;
        mJniAdapter = adapter;
        mAds = new AdsMgr(act);

        // 累计并保存 APP 启动次数
        try {
            // If the stored value cannot be parsed, the exception is only printed and the counter
            // keeps its previous value (0 on a fresh instance), so the increment below saves 1. A
            // stored "4" becomes 5.
            mLaunchTimeCnt = Long.parseLong(HFLocalStorage.getItem("launch_times_cnt"));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        HFLocalStorage.setItem("launch_times_cnt", String.valueOf(++mLaunchTimeCnt));
        Log.d(TAG, "APP启动次数: --- " + mLaunchTimeCnt);

        // Creates the privacy view now and stores it in mPrivacyView, which openPrivacy checks.
        initView();
    }

    public AdsMgr getAds() {
        return mAds;
    }

    public CommonJniAdapter getJniAdapter() {
        return mJniAdapter;
    }

    public Activity getMainActivity() {
        return mMainActivity;
    }

    public boolean isInPermissionColdTime() {
        // Because this returns true, checkAndRequestPermissions never requests permissions and
        // always reports onAlreadyGetAllPermissionsOrInColdTime.
        return true;
    }

    public void openPrivacy() {
        // mPrivacyView is set by initView during onMainActivityCreated; if it is still null, the
        // manager is initialised here before opening.
        if (mPrivacyView == null) {
            PrivacyMgr.init(mMainActivity.getApplicationContext(), mMainActivity);
        }
        PrivacyMgr.open(mMainActivity);
    }

    public void closePrivacy() {
        PrivacyMgr.close();
    }

    /**
     * 检查并申请权限
     */
    public void checkAndRequestPermissions(Activity act, PermissionInterface callback) {
        Log.d(TAG, "权限检测");

        // Stored so that both branches below and the later permission result reach the same
        // callback.
        mPermissionInterface = callback;

        // 动态添加手机状态判断
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                 && (mLaunchTimeCnt > 1 || !mAds.mIsChecking)
        ) {
            // A permission is queued only if it is not yet granted and either this is not the
            // first launch or the ad manager is not in checking mode. When a permission is
            // missing, mAds is read, so onMainActivityCreated must have run first.
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        // 动态添加外部存储写入判断
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && (mLaunchTimeCnt > 1 || !mAds.mIsChecking)
        ) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        Log.d(TAG, "isFirstLaunch --- " + mAds.mIsFirstLaunch);
        // 请求权限
        if (mNeedRequestPMSList.size() != 0 && !isInPermissionColdTime()) {
            Log.d(TAG, "开始请求权限");
            // Copies the queued names into an array; request code 100 must match the check in
            // onRequestPermissionsResult.
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions(act, permissions, 100);

            // 记录本次请求权限时间戳
            saveRequestPermissionTimestamp();

            if (mPermissionInterface != null) mPermissionInterface.onWaitPermissionsResult();
        }
        else {
            Log.d(TAG, "权限都有了");
            if (mPermissionInterface != null) mPermissionInterface.onAlreadyGetAllPermissionsOrInColdTime();
        }
    }

    /**
     * 保存本地权限请求时间戳
     */
    public void saveRequestPermissionTimestamp() {
        // Stores the current epoch milliseconds as a string under
        // last_request_permission_timestamp.
        long timestamp = System.currentTimeMillis();
        HFLocalStorage.setItem("last_request_permission_timestamp", String.valueOf(timestamp));
    }

    /**
     * 申请权限返回结果
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d(TAG, "权限获取结果: code " + requestCode);
        // Only results for code 100 are forwarded; results for any other code are logged and
        // dropped.
        if (requestCode == 100) {
            if (mPermissionInterface != null) mPermissionInterface.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    ///////////////////////////////
    // jni methods
    public void vibrate(long time) {
        Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(time);
    }

    public void login() {
    }
    public void shareLink(String title, String url) {
        // Sends url as plain text with a fixed subject, and title becomes the chooser's heading.
        Intent intent=new Intent(Intent.ACTION_SEND);

        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        mMainActivity.startActivity(Intent.createChooser(intent, title));
    }

    public void exitGame() {
        mMainActivity.onBackPressed();
    }

    public void jumpMoreGame() {
    }

    public void onEnterMainGame() {

    }

    // 添加创建隐私政策 View
    private void initView() {
        mPrivacyView = PrivacyMgr.init(mMainActivity.getApplicationContext(), mMainActivity);
    }
    // 展示权限请求引导弹窗
    protected void showPermissionTip() {
        // Inflates permission_tip and adds it over the main activity's content at full size. Each
        // call adds a fresh view, and hidePermissionTip hides only the most recent one.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        permissionTip = layoutInflater.inflate(R.layout.permission_tip, null);

        mMainActivity.addContentView(permissionTip, layoutParams);
    }
    protected void hidePermissionTip() {
        if (permissionTip != null) {
            permissionTip.setVisibility(View.GONE);
        }
    }

    public void onBackPressed(CommonExitInterface exitCallback) {
        exitCallback.onExitConfirm();
    }

}
