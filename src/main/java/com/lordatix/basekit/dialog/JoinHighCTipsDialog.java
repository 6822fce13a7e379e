/*
 * Shows a centered tip dialog whose one wired control, the search text, runs a caller's click
 * listener or, if none was given, dismisses the dialog and records the click for analytics.
 * Listeners are kept in plain fields and are read only when the view is built, so setters must be
 * called before the dialog is shown. When the dialog closes, the fragment's own handling runs
 * first and then the optional dismiss listener. In onStart the window is made full width and
 * content height, centered, with the background dimmed.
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

import com.lordatix.basekit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class JoinHighCTipsDialog extends AnzoUiBaseDialogFragment {
    private AppCompatTextView searchText;
    /**
     * Set through setDismissListener2 and called from onDismiss after the fragment's own dismiss
     * handling has finished.
     */
    private DialogInterface.OnDismissListener dismissListener4;
    private View.OnClickListener closeClickListener, searchClickListener;
    String content,title;
    /**
     * 普通文本
     */
    private AppCompatTextView contentText,subContentText;

    private void setupViews() {
    }

    private void readArguments(Bundle bundle) {
    }

    public static JoinHighCTipsDialog newInstance() {
        JoinHighCTipsDialog fragment = new JoinHighCTipsDialog();
        Bundle args = new Bundle();
        
        // The bundle is empty but still attached, so getArguments() in onCreateView returns a
        // bundle rather than null.
        fragment.setArguments(args);
        return fragment;
    }
    public void setCloseClickListener(View.OnClickListener clickListener) {
        this.closeClickListener = clickListener;
    }
    public void setDismissListener2(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener4 = dismissListener;
    }
    public void setSearchClickListener(View.OnClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for the no-title full-screen
        // theme to apply.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        readArguments(args);
        View view = inflater.inflate(R.layout.dialog_layout_join_high_c,  container);
        searchText = view.findViewById(R.id.tv_search);
        contentText = view.findViewById(R.id.tv_content);
        subContentText = view.findViewById(R.id.tv_content1);
        // The listener is read only once, here, so a setSearchClickListener call made after the
        // view exists does not change what the button does.
        if (searchClickListener != null) {
            searchText.setOnClickListener(searchClickListener);
        } else {
            // Without a caller listener, tapping search just closes the dialog.
            searchText.setOnClickListener(this::onDismissClick);

        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after super.onDismiss, so the fragment has already started its own teardown when
        // the caller is notified.
        if (dismissListener4 != null) {
            dismissListener4.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 0.7 dims the screen behind the dialog to 70% darkness.
        layoutParams.dimAmount = 0.7F;
        // setLayout writes the width and height into the window's attributes, and setAttributes
        // below then applies the dim amount and gravity as well.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Tapping outside cancels the dialog, which still ends in onDismiss and the caller's
        // listener.
        dialog.setCanceledOnTouchOutside(true);

    }

    @SensorsDataInstrumented
    private void onDismissClick(View view) {
        // Dismisses first, then reports the click to the analytics helper.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
