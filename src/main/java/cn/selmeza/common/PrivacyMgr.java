/*
 * Holds one inflated privacy-policy view in a static field. open reads that field with no null
 * check, so it must follow init. close is a no-op before any init. Each init replaces the field,
 * so an earlier activity's view stays attached but can no longer be reached.
 */
package cn.selmeza.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.selmeza.flavors.R;

/**
 * The privacy-policy view: init adds it hidden over an activity's content, open shows it and
 * close, or its own close button, hides it. Only the view of the latest init is opened and closed.
 */
public class PrivacyMgr {
    private static View mPolicyView = null;

    public static View init(Context context, Activity activity) {
        // Inflated with no parent, so the match-parent params come from addContentView below, not
        // from the layout root.
        final View view = LayoutInflater.from(context).inflate(R.layout.privacy_policy, null);
        // Hidden before it is added, so the overlay does not cover the activity until open is
        // called.
        view.setVisibility(View.GONE);
        view.findViewById(R.id.privacy_policy_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPolicyView = view;
        return view;
    }

    public static void open(Activity activity) {
        mPolicyView.setVisibility(View.VISIBLE);
    }

    public static void close() {
        if (mPolicyView != null) {
            mPolicyView.setVisibility(View.GONE);
        }
    }
}
