/*
 * Relays a host fragment's start, stop, destroy-view and destroy events to a FragmentLifecycle
 * callback, and reports pause, resume, hidden, view-created and visible-hint changes to
 * FragmentTrackHelper. setListener must be called before the fragment starts, because the four
 * relayed callbacks call listener without a null check.
 */
package com.app.hubert.guide.lifecycle;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import com.lordatix.basekit.log.AppLogger;

public class V4ListenerFragment extends Fragment {
    /**
     * Package-private receiver of the relayed events; each setListener call replaces it, so only
     * one callback is notified per fragment.
     */
    FragmentLifecycle listener;


public void setListener(FragmentLifecycle listener){
    this.listener=listener;
}

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.log("onDestroy: ");
        // The framework's destruction runs first, so the callback sees a fragment that is already
        // destroyed.
        listener.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener.onDestroyView();

    }

    @Override
    public void onStop() {
        super.onStop();
        listener.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLogger.log("onStart: ");
        listener.onStart();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is true when the fragment has just been hidden and false when it is shown again;
        // the tracker is told after super applies the change.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
