// Stand-in for the React Native runtime (com.facebook.react): the host cannot run a JS engine here, so nothing is rendered and events are only recorded.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.bridge.ReactContext;
import android.widget.FrameLayout;

/** Gives the activity an empty root view where React would render the main component. */
public class ReactActivityDelegate {
    private final Activity mActivity;
    private final String mMainComponentName;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    public String getMainComponentName() {
        return mMainComponentName;
    }

    protected void onCreate(Bundle savedInstanceState) {
        FrameLayout rootView = new FrameLayout(mActivity);
        rootView.setContentDescription(mMainComponentName);
        mActivity.setContentView(rootView);
    }

    protected void onResume() {
        ReactContext.setHostActivity(mActivity);
    }

    protected void onPause() {
        ReactContext.setHostActivity(null);
    }
}
