/*
 * Shows a centered tip with a main text, an optional sub text and two buttons, check and search.
 * All settings are plain fields applied once in onCreateView, so setters must run before showing.
 * A fragment recreated by the system starts again from the defaults because nothing goes into the
 * arguments. Check dismisses the dialog unless the caller supplies a listener, and search responds
 * only to a caller's listener. Tapping outside closes the dialog, and closing forwards to an
 * optional dismiss listener.
 */
package com.lordatix.basekit.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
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

public class NormalDialogFragment extends AnzoUiBaseDialogFragment {
    /**
     * 普通文本
     */
    private AppCompatTextView contentText,subContentText,searchText,checkText;
    private DialogInterface.OnDismissListener dismissListener8;
    private View.OnClickListener checkClickListener,searchClickListener;
    /**
     * When this is false, the sub text is removed from the layout even if text was set for it.
     */
    private boolean showSubContent = true;
    /**
     * -1 means the search text keeps its background from the layout. Any other value is used as a
     * drawable resource ID.
     */
    private int backgroundRes =-1;
    /**
     * Empty defaults mean the text views keep the text their layout defines.
     */
    private String content = "",subContent ="";

    private void setupViews() {
    }

    @SensorsDataInstrumented
    private void onCheckClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static NormalDialogFragment newInstance() {
        NormalDialogFragment fragment = new NormalDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCheckClickListener(View.OnClickListener clickListener) {
        this.checkClickListener = clickListener;
    }
    /**
     * Null or empty values leave the layout's own text in place, because onCreateView skips them.
     */
    public void setTexts(String text, String text1) {
        content = text;
        subContent = text1;

    }
    public void setDismissListener6(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener8 = dismissListener;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setSearchClickListener(View.OnClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
    }
    public void setShowSubContent(boolean showSubContent) {
        this.showSubContent = showSubContent;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_layout_normal_tip1, container);
        searchText = view.findViewById(R.id.tv_search);
        checkText = view.findViewById(R.id.tv_check);
        contentText = view.findViewById(R.id.tv_content);
        subContentText = view.findViewById(R.id.tv_content1);
        // The custom background is applied to the search text only.
        if (backgroundRes != -1) {
            searchText.setBackgroundResource(backgroundRes);
        }
        if (!showSubContent) {
            // GONE also frees the space the sub text would take, unlike INVISIBLE.
            subContentText.setVisibility(View.GONE);
        }
        // setTexts with null or "" keeps the layout's text rather than clearing it.
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
        if (!TextUtils.isEmpty(subContent)) {
            subContentText.setText(subContent);
        }
        // The default dismiss handler is set first and overwritten by a caller's listener, so with
        // a custom listener the caller must close the dialog.
        checkText.setOnClickListener(this::onCheckClick);
        if (checkClickListener != null) {
            checkText.setOnClickListener(checkClickListener);
        }
        // Without a listener, search gets no click handler here.
        if (searchClickListener != null) {
            searchText.setOnClickListener(searchClickListener);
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
        if (dismissListener8 != null) {
            // Called after super.onDismiss has run the fragment's own handling.
            dismissListener8.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.7F;
        // Full width and content height; setAttributes then applies the dim amount and centering.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // An outside tap cancels the dialog, which still ends in onDismiss and the caller's
        // listener.
        dialog.setCanceledOnTouchOutside(true);

    }
}
