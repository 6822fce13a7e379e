/*
 * A centered dialog with a title, a content text and two text buttons, built from a layout and
 * shown full-width. Callers create it with newInstance and then set the button, dismiss and
 * touch-outside options before it is shown, because onCreateView and onViewCreated read those
 * fields once. The back key is consumed, so the dialog can be cancelled by touching outside when
 * that is allowed, or closed by code such as a button listener calling dismiss. Lifecycle and
 * visibility changes are passed to the fragment tracking helper after the framework call.
 */
package com.lordatix.uikit.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.lordatix.uikit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class RegistDialogFragment extends DialogFragment {

    /**
     * These references are looked up in onCreateView and point at views that exist only until the
     * view is destroyed.
     */
    private AppCompatTextView titleView, contentView, negativeView, positiveView;

    public interface OnSubmitListener{
        void onClick();
    }

    /**
     * The callbacks and the flag below live only in fields, not in the arguments Bundle, so a
     * fragment that the system recreates starts with them null or at their defaults.
     */
    private DialogInterface.OnDismissListener dismissListener;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;
    /**
     * Defaults to true and is applied to the dialog in onViewCreated, so changing it after that
     * does not affect the dialog already shown.
     */
    private boolean cancelableOnTouchOutside = true;
    /**
     * Returns a fragment with an empty arguments Bundle; all configuration comes through the
     * setters.
     */
    public static RegistDialogFragment newInstance() {
        RegistDialogFragment dialog = new RegistDialogFragment();
        final Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }
    /**
     * Call this before the view is created, because onCreateView attaches the listener to the
     * negative button once.
     */
    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }
    public void setDismissListener(DialogInterface.OnDismissListener listener){
        dismissListener = listener;
    }
    public void setCancelableOnTouchOutside(boolean cancelableOnTouchOutside){
        this.cancelableOnTouchOutside = cancelableOnTouchOutside;
    }
    /**
     * Call this before the view is created, because onCreateView attaches the listener to the
     * positive button once.
     */
    public void setPositiveListener(View.OnClickListener listener){
        this.positiveListener = listener;
    }
    public boolean isCancelableOnTouchOutside(){
        return cancelableOnTouchOutside;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before DialogFragment builds its Dialog;
        // STYLE_NO_TITLE removes the window's title bar.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.dialog_layout_user_regist, container);
        titleView=view.findViewById(R.id.tv_title);
        contentView=view.findViewById(R.id.tv_content);
        negativeView=view.findViewById(R.id.tv_neg);
        positiveView=view.findViewById(R.id.tv_pos);
        // A null listener leaves the button with no click handler, so tapping it does nothing.
        if (negativeListener!=null){
            negativeView.setOnClickListener(negativeListener);
        }
        if (positiveListener!=null){
            positiveView.setOnClickListener(positiveListener);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The framework dismissal runs first, and then the caller's listener receives the same
        // DialogInterface.
        super.onDismiss(dialog);
        if (dismissListener!=null){
            dismissListener.onDismiss(dialog);
        }
    }

    private void noOp() { }
    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied in onStart because the dialog window exists by then. The
        // width fills the parent, the height wraps the content, the window is centered, and the
        // background behind it is dimmed to 0.7.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.7f;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Swallow the back key so the dialog cannot be dismissed with it
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Applies the value chosen through setCancelableOnTouchOutside. Because the back key is
        // swallowed, true leaves touching outside as the only built-in way to cancel.
        getDialog().setCanceledOnTouchOutside(cancelableOnTouchOutside);
        // View creation is reported to the tracking helper after the dialog has been configured.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        // Each tracking override calls the framework first and then reports the same event to
        // FragmentTrackHelper.
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
