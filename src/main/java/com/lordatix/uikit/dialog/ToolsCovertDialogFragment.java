/*
 * Shows a dialog with a generated text passed in as content, which the user can copy, plus a close
 * button. The text and the activity id come from the arguments Bundle and are read in
 * onCreateView. Copying puts the displayed text on the clipboard and tracks a JSON event that
 * carries the activity id. The close button requests dismissal and then notifies the close
 * listener. The back key is consumed, so it cannot cancel the dialog.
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

import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.basekit.utinity.ClipboardUtils;
import com.lordatix.uikit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 口令生成弹框
 */
public class ToolsCovertDialogFragment extends DialogFragment {


    public interface OnCovertConfirmListener {
        void onClick();
    }

    /**
     * activityId is filled from the arguments in onCreateView and read when the copy area is
     * tapped.
     */
    private String content, activityId;
    private AppCompatTextView contentView, secondaryView;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * The close button reads this field at click time, so setting it while the dialog is shown
     * still takes effect.
     */
    private View.OnClickListener closeListener;
    private boolean cancelableOnTouchOutside = true;
    private View.OnClickListener confirmListener;

    /**
     * Both strings go into the arguments; a null content only leaves the text empty.
     */
    public static ToolsCovertDialogFragment newInstance(String content, String activityId) {
        ToolsCovertDialogFragment dialog = new ToolsCovertDialogFragment();
        final Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("activityId", activityId);
        dialog.setArguments(args);
        return dialog;
    }


    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before DialogFragment builds the Dialog.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_layout_marking_covert_success, container);
        contentView = view.findViewById(R.id.tv_kuaizhan);
        view.findViewById(R.id.layout_paste).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The clipboard receives the text currently shown, which is the content argument.
                ClipboardUtils.copyText(getActivity(), contentView.getText().toString());
                ToastUtils.show("复制成功");
                JSONObject property = new JSONObject();
                try {
                    property.put("toolsName", "营销活动");
                    // activityId is read at click time, after onCreateView has filled it. A null
                    // value leaves the key out, because org.json's put removes the mapping for
                    // null.
                    property.put("activityId", activityId);
                    TrackUtil.TrackEvents.track("toolsUse", "复制口令", property);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.tv_neg).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Dismissal is requested before the close listener runs, so the listener must not
                // expect the dialog to stay open.
                dismiss();
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // With no arguments, the text keeps whatever the layout defines and activityId stays null.
        if (getArguments() != null) {
            contentView.setText(getArguments().getString("content"));
            activityId = getArguments().getString("activityId");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The framework dismissal runs first, and then the dismiss listener gets the same
        // DialogInterface.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    private void noOp() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // In onStart the window exists. It is made full-width with wrapped height, centered, and
        // the background is dimmed by 0.7.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.7f;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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

        // cancelableOnTouchOutside starts as true, so touching outside cancels the dialog even
        // though the back key does not.
        getDialog().setCanceledOnTouchOutside(cancelableOnTouchOutside);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        // Each tracking override calls the framework first and then reports the event to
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

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
