/*
 * Entry activity that shows a privacy-policy popup and, once the user agrees, starts the main
 * activity named by a string resource and then finishes itself. onCreate builds the view, wires
 * the buttons and checks the stored has_agree_privacy flag. A stored "1" triggers the agree path
 * automatically; otherwise the popup appears after a short delay. Disagreeing swaps the popup for
 * a confirmation tip, from which the user can return to the popup or leave through onBackPressed.
 */
package cn.selmeza.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.selmeza.flavors.R;

import java.lang.reflect.Field;

public class PrivacyActivity extends Activity {
    protected static final String TAG = "hf2017";

    /**
     * Set in onCreate and used by onClickAgree to get the application context and start the next
     * activity.
     */
    private PrivacyActivity mInstance = null;
    private View mView = null;

    private FrameLayout mDisagreeTipView = null;
    private View mContentView = null;

    /**
     * Must run after initView has assigned mView and mDisagreeTipView, because all five buttons
     * are looked up inside those two views.
     */
    private void setBtnClickHandle() {
        //隐私政策 三个按钮
        Button btnAgree    = mView.findViewById(R.id.privacy_btn_agree);
        Button btnDisagree = mView.findViewById(R.id.privacy_btn_disagree);
        TextView btnOpen   = mView.findViewById(R.id.privacy_btn_open);

        // 不同意弹框中的 同意或取消 按钮
        Button btnAgreeInTip    = mDisagreeTipView.findViewById(R.id.privacy_disagree_tip_btn_agree);
        Button btnDisagreeInTip = mDisagreeTipView.findViewById(R.id.privacy_disagree_tip_btn_disagree);


        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAgree();
            }
        });

        btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.setVisibility(View.GONE);
                mDisagreeTipView.setVisibility(View.VISIBLE);
            }
        });

        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOpen();
            }
        });

        // The tip's agree button does not accept the policy; it only hides the tip and shows the
        // popup again.
        btnAgreeInTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDisagreeTipView.setVisibility(View.GONE);
                mView.setVisibility(View.VISIBLE);
            }
        });

        btnDisagreeInTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDisagree();
            }
        });
    }

    public void initView() {
        // 适配刘海屏
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Lets the window extend into the display cutout on Android P and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            this.getWindow().setAttributes(lp);
        }

        setContentView(R.layout.privacy_view);
        mView = findViewById(R.id.privacy_popup_content);
        mDisagreeTipView = this.findViewById(R.id.privacy_disagree_tip);

        mContentView = PrivacyMgr.init(this.getApplicationContext(), this);
        setBtnClickHandle();

        // 适配刘海屏（沉浸式体验）
        try
        {
            // Sets the same cutout mode by reflection, then adds immersive sticky full-screen
            // flags. If a field is missing, NoSuchFieldException is thrown and only printed, and
            // the system UI flags are left unset.
            Field layout_in_display_cutout_modeField = lp.getClass().getField("layoutInDisplayCutoutMode");
            Field FLAG_SUPPORT_NOTCH = lp.getClass().getDeclaredField("LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES");
            layout_in_display_cutout_modeField.setInt(lp, FLAG_SUPPORT_NOTCH.getInt(null));

            int flag = View.class.getDeclaredField("SYSTEM_UI_FLAG_IMMERSIVE_STICKY").getInt(null);

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | flag);
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "Entry 'PrivacyActivity' ");
        super.onCreate(savedInstanceState);
        // If this activity is not the root of its task, for example when it is launched again
        // while the task already exists, it finishes at once and skips the privacy flow.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        mInstance = this;
        initView();

        checkHasPrivacy();
    }

    private void checkHasPrivacy() {
        final String has_agree_privacy = HFLocalStorage.getItem("has_agree_privacy");
        // A null value, or any value other than "1", counts as not agreed.
        if (has_agree_privacy != null && has_agree_privacy.equals("1")) {
            // 延迟等待
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 100 ms, the agree path runs without user input and starts the main
                    // activity.
                    onClickAgree();
                }
            }, 100);
        } else {
            // 延迟展示
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 500 ms, the popup is made visible so the user can choose.
                    mView.setVisibility(View.VISIBLE);
                }
            }, 500);
        }
    }

    private void onClickAgree() {
        Log.d(TAG, "PrivacyActivity 'onClickAgree' ");

        mView.setVisibility(View.GONE);


        Intent intent = new Intent();
        // The target class name comes from the main_activity_src string resource, so it must name
        // an activity declared in the app.
        intent.setClassName(mInstance.getApplicationContext(), getString(R.string.main_activity_src));
        mInstance.startActivity(intent);

        // Saving "1" sends the next launch straight to the agree path.
        HFLocalStorage.setItem("has_agree_privacy", "1");

        finish();
    }
    private void onClickDisagree() {
        // Disagreeing from the tip is handled as a back press.
        onBackPressed();
    }
    // 隐私政策按钮点击
    private void onClickOpen() {
        PrivacyMgr.open(this);
    }
}
