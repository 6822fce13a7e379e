/*
 * Shows a fixed feedback tip in a centered, dimmed dialog with a close action and a second action
 * whose handler the caller supplies. Listeners are plain fields read once in onCreateView, so they
 * must be set before the view is created. Dismissal reaches the base dismissListener first and
 * then the popup listener. Style and window setup match the clipboard dialog, but no text or
 * arguments are read.
 */
package com.lordatix.basekit.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.lordatix.basekit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FeedBackDialogFragment extends AnzoUiBaseDialogFragment  {


    private AppCompatTextView titleView;

    private AppCompatTextView contentView;

    private AppCompatTextView searchView;

    private AppCompatTextView closeView;

    private View.OnClickListener closeClickListener;
    private View.OnClickListener searchClickListener;

    /**
     * Notified on dismissal after the base class's dismissListener.
     */
    private DialogInterface.OnDismissListener dismissListener3;



    private void initialize() {
    }


    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        // Default close action: it dismisses, then reports the click to the tracker.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * 创建一个 dialog 实例。
     *
     * @return FeedBackDialogFragment instance.
     */
    public static FeedBackDialogFragment newInstance() {
        FeedBackDialogFragment dialog = new FeedBackDialogFragment();

        // The bundle is empty, and no code here reads arguments.
        Bundle args = new Bundle();
        dialog.setArguments(args);

        return dialog;
    }


    public void setCloseClickListener(View.OnClickListener listener) {
        closeClickListener = listener;
    }

    public void setPopupDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener3 = listener;
    }

    public void setSearchClickListener(View.OnClickListener listener) {
        searchClickListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set in onCreate, before the dialog is built in onCreateDialog, or the style has
        // no effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_layout_feedback_tip, container);

        closeView = (AppCompatTextView) root.findViewById(R.id.tv_close);
        // A custom close listener set below replaces this default, including its dismiss call.
        closeView.setOnClickListener(view -> onCloseClick(view));
        searchView = (AppCompatTextView) root.findViewById(R.id.tv_search);

        if (closeClickListener != null) {
            closeView.setOnClickListener(closeClickListener);
        }

        // Without a supplied listener, the search view has no click handler.
        if (searchClickListener != null) {
            searchView.setOnClickListener(searchClickListener);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener3 != null) {
            dismissListener3.onDismiss(dialog);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
//        设置背景变暗透明度
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        // On a scale from 0 (no dimming) to 1 (fully dark), 0.7 darkens the content behind the
        // dialog strongly.
        params.dimAmount = 0.7f;
        //      设置 Window 大小
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        // The window spans the full width, wraps its content's height and sits centered.
        params.gravity = Gravity.CENTER;


        // Writes the edited attributes back, which applies the dim amount and gravity.
        window.setAttributes(params);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super runs the base setup: a transparent window background and view-created tracking.
        super.onViewCreated(view, savedInstanceState);
        // A tap outside cancels the dialog, which also dismisses it and so reaches onDismiss.
        getDialog().setCanceledOnTouchOutside(true);
    }

}
