/*
 * Base for dialog fragments that caches the dialog it creates, strips its title bar, makes its
 * window background transparent and forwards dismissal to an optional listener. It also reports
 * lifecycle and visibility changes to FragmentTrackHelper. Subclasses appear through showDialog,
 * which adds the fragment in a transaction committed even after the host has saved its state.
 * showInActivity wraps showDialog with a check that the activity is still alive.
 */
package com.lordatix.basekit.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public abstract class AnzoUiBaseDialogFragment extends DialogFragment {

    protected String dialogTag;
    /**
     * Set in onCreateDialog and returned by getDialog, so getDialog stays null until the framework
     * creates the dialog.
     */
    protected Dialog dialog;

    protected FragmentActivity activity;

    protected DialogInterface.OnDismissListener dismissListener;

    public String getDialogTag() {
        return dialogTag;
    }

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    public void setDialogTag(String dialogTag) {
        this.dialogTag = dialogTag;
    }

    /**
     * Returns false before the dialog exists instead of failing.
     */
    public boolean isShowing() {
        if (getDialog() != null) {
            return getDialog().isShowing();
        }
        return false;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before any content is set, which is why this happens
        // as soon as the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Subclasses that override onDismiss call super first, so this listener fires before
        // theirs.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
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
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows. The
        // dialog already exists here because DialogFragment creates it before inflating the view.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }


    public void showDialog(FragmentManager manager, String tag) {
        // Removing and re-adding in one transaction lets the same instance be shown again without
        // being added twice. commitAllowingStateLoss avoids the exception a plain commit throws
        // after the host has saved its state.
        FragmentTransaction ft = manager.beginTransaction();
        ft.remove(this);
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }


    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public void showInActivity(FragmentActivity activity) {
        // A finishing or destroyed activity is skipped; otherwise it is kept in activity and the
        // fragment is added under the tag "dialogFragment".
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            this.activity = activity;


            showDialog(activity.getSupportFragmentManager(), "dialogFragment");
        }
    }
}
