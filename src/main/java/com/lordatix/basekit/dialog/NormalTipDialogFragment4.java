/*
 * Shows a centered tip dialog with a title, a content text and one confirm button. A factory puts
 * "title" and "content" into the arguments, and setConfirmButton keeps the label and listener in
 * fields. onCreateView reads both the arguments and those fields when it inflates the layout, so
 * the setter must run before the view is built. onStart then sizes and dims the window, and
 * onViewCreated lets a touch outside cancel the dialog.
 */
package com.lordatix.basekit.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordatix.basekit.R;

/**
 * 提示弹窗：标题、内容和一个确认按钮
 */
public class NormalTipDialogFragment4 extends AnzoUiBaseDialogFragment {

    /**
     * Null keeps the label the layout gives the confirm view.
     */
    private String confirmText;
    /**
     * Null makes the confirm view only dismiss; once set, this listener fully replaces dismissing.
     */
    private View.OnClickListener confirmClickListener;

    public static NormalTipDialogFragment4 newInstance(String title, String content) {
        NormalTipDialogFragment4 fragment = new NormalTipDialogFragment4();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read in onCreateView, so it is set before the dialog shows. Without a listener the button
     * only dismisses.
     */
    public void setConfirmButton(String text, View.OnClickListener listener) {
        confirmText = text;
        confirmClickListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is created, which is why it happens in
        // onCreate and not later; it uses the DialogFullScreen theme with no title area.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_normal_tip_desc, container);
        TextView titleText = view.findViewById(R.id.tv_title);
        TextView contentText = view.findViewById(R.id.tv_content);
        TextView confirmView = view.findViewById(R.id.tv_pos);
        // Without arguments the layout's own texts stay; a missing key yields null, which a
        // TextView shows as empty.
        Bundle args = getArguments();
        if (args != null) {
            titleText.setText(args.getString("title"));
            contentText.setText(args.getString("content"));
        }
        if (confirmText != null) {
            confirmView.setText(confirmText);
        }
        // A given listener replaces the dismiss action, so it has to call dismiss itself if the
        // dialog should close after the tap.
        confirmView.setOnClickListener(confirmClickListener != null ? confirmClickListener : v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // The same attribute object is edited here and written back by setAttributes, so the 0.7
        // dim and the centered gravity take effect together with the full-width, content-high
        // size.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.7F;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping outside the dialog's window cancels it, in addition to the back key.
        getDialog().setCanceledOnTouchOutside(true);
    }
}
