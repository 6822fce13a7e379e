/*
 * A bottom sheet dialog fragment that opens fully expanded at a forced height: the display height
 * minus a top offset set by the caller. onCreateDialog builds a BottomSheetDialog with a
 * transparent style. onStart, which runs once the dialog exists, finds the material sheet
 * container, sets both its layout height and its peek height to that value, expands it and stores
 * the behavior for callers. The other lifecycle overrides call the base method and then report
 * page events to the Sensors Analytics helper.
 */
package com.lordatix.uikit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class DtkBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Null until onStart finds the sheet container.
     */
    private BottomSheetBehavior<FrameLayout> behavior;
    /**
     * 顶部偏位
     */
    private int topOffset = 0;

    /**
     * Example: a display 2340 px tall with topOffset 200 gives 2140. Without a context or a
     * WindowManager the result is a fixed 1920, and the offset is not subtracted.
     */
    private int computeSheetHeight() {
        if (getContext() != null){
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            if (wm != null) {
                // getSize reports the app's display area, which may leave out system decorations.
                wm.getDefaultDisplay().getSize(point);
                return point.y - getTopOffset();
            }
        }
        return 1920;
    }

    public int getTopOffset() {
        return topOffset;
    }

    /**
     * Takes effect at the next onStart, because the height is computed only there.
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no context, the base dialog is used instead of the custom-styled one.
        return getContext() == null ? super.onCreateDialog(savedInstanceState) :
                new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
    public void onStart() {
        super.onStart();
        // Keeps the soft keyboard hidden when the sheet window appears. getDialog() is expected to
        // be non-null by this point.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // design_bottom_sheet is the material library's id for the container that holds the sheet
        // content.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            //强制高度
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // The height is computed again for the peek height below, and each call reads the
            // display anew.
            layoutParams.height = computeSheetHeight();

            behavior = BottomSheetBehavior.from(bottomSheet);
            //非全屏的高度就为屏幕的高度
            behavior.setPeekHeight(computeSheetHeight());
            // The state is set explicitly so the sheet opens fully rather than at its peek
            // position.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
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

    /**
     * Returns null before the first onStart, or if the sheet container was not found.
     */
    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }
}
