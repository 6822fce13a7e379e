/*
 * Builds a centered dialog with an optional icon, title, content text and up to three buttons.
 * Callers create it with newInstance, configure it through setters that only store values in
 * fields, and then show it. onCreateView binds the views and calls updateViews once to turn those
 * values into visibility, text and click listeners. Nothing else calls updateViews, so values set
 * after the view exists are not shown. Dismissal is forwarded to an optional listener, and
 * lifecycle events go to the analytics tracking helper.
 */
package com.lordatix.uikit.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.lordatix.uikit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

/**
 * 基础弹窗
 */
public class DialogBaseFragment extends DialogFragment {

    /**
     * 确认回调
     */
    private View.OnClickListener positiveListener;
    /**
     * 取消回调
     */
    private View.OnClickListener negativeListener;
    /**
     * 关闭回调
     */
    private View.OnClickListener closeListener;

    /**
     * 确定文案
     */
    private String positiveText;
    /**
     * 关闭文案
     */
    private String closeText;
    /**
     * 取消文案
     */
    private String negativeText;
    /**
     * Plain content text; when it is non-null it is shown instead of contentSpan.
     */
    private String contentText;
    private SpannableString contentSpan;
    /**
     * 图标资源
     */
    private Integer iconRes;
    /**
     * Plain title; when it is non-null it wins, and titleSpan is used only if this is null.
     */
    private String titleText;
    private SpannableString titleSpan;
    private DialogInterface.OnDismissListener dismissListener;

    private AppCompatImageView iconView;
    private AppCompatTextView titleView;
    private AppCompatTextView contentView;
    private LinearLayout buttonContainer;
    private AppCompatTextView negativeButton;
    private AppCompatTextView positiveButton;
    private AppCompatTextView closeButton;

    /**
     * Each section is first hidden and then shown only if its value is present, so no view keeps
     * the visibility it had in the layout. This must run after onCreateView has bound every view
     * field.
     */
    private void updateViews() {
        this.iconView.setVisibility(View.GONE);
        if (null != iconRes) {
            this.iconView.setVisibility(View.VISIBLE);
            this.iconView.setBackgroundResource(this.iconRes);
        }
        this.titleView.setVisibility(View.GONE);
        // Priority example: with titleText "A" and a titleSpan both set, "A" is shown. With
        // titleText null and a span set, the span is shown. With both null, the title stays gone.
        if (null != this.titleText) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(this.titleText);
        } else {
            if (null != this.titleSpan) {
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(this.titleSpan);
            }
        }

        this.contentView.setVisibility(View.GONE);
        if (null != this.contentText) {
            this.contentView.setVisibility(View.VISIBLE);
            this.contentView.setText(this.contentText);
        } else if (null != this.contentSpan) {
            this.contentView.setVisibility(View.VISIBLE);
            this.contentView.setText(this.contentSpan);
        }
        this.buttonContainer.setVisibility(View.GONE);
        // The container appears when either text is non-null, but each button inside also needs
        // non-empty text. For example, positiveText "OK" with negativeText null shows the
        // container with only the positive button.
        if (null != this.negativeText || null != this.positiveText) {
            this.buttonContainer.setVisibility(View.VISIBLE);
            this.negativeButton.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(this.negativeText)) {
                this.negativeButton.setVisibility(View.VISIBLE);
                this.negativeButton.setText(this.negativeText);
            }
            this.positiveButton.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(this.positiveText)) {
                this.positiveButton.setVisibility(View.VISIBLE);
                this.positiveButton.setText(this.positiveText);
            }
        } else {
            this.buttonContainer.setVisibility(View.GONE);
        }

        // The close button is independent of the button container and shows only when closeText is
        // non-empty.
        this.closeButton.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(this.closeText)) {
            this.closeButton.setVisibility(View.VISIBLE);
            this.closeButton.setText(this.closeText);
        }

        // This class never dismisses the dialog on a button tap. A null listener leaves that
        // button with no handler from here, and a given listener must call dismiss itself if it
        // should close the dialog.
        if (null != this.negativeListener){
            this.negativeButton.setOnClickListener(this.negativeListener);
        }
        if (null != this.positiveListener){
            this.positiveButton.setOnClickListener(this.positiveListener);
        }
        if (null != this.closeListener){
            this.closeButton.setOnClickListener(this.closeListener);
        }
    }


    public DialogBaseFragment() {
        super();
    }

    /**
     * The arguments Bundle stays empty; all configuration lives in instance fields set through the
     * setters.
     */
    public static DialogBaseFragment newInstance() {
        DialogBaseFragment dialog = new DialogBaseFragment();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Text and listener are stored as a pair; a null or empty text keeps the button hidden even
     * when a listener is given.
     */
    public void setCloseButton(String text, View.OnClickListener listener) {
        this.closeText = text;
        this.closeListener = listener;
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
    }

    public void setIconRes(Integer iconRes) {
        this.iconRes = iconRes;
    }

    public void setTitleSpan(SpannableString titleSpan) {
        this.titleSpan = titleSpan;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated into the supplied container. All view fields are bound before
        // updateViews reads them.
        View v = inflater.inflate(R.layout.dialog_layout_base, container);
        this.iconView = v.findViewById(R.id.view_dialog_img_remind);
        this.titleView = v.findViewById(R.id.view_dialog_tv_title);
        this.contentView = v.findViewById(R.id.view_dialog_tv_content);
        this.buttonContainer = v.findViewById(R.id.view_dialog_btn_base);
        this.negativeButton = v.findViewById(R.id.view_dialog_btn_neg);
        this.positiveButton = v.findViewById(R.id.view_dialog_btn_pos);
        this.closeButton = v.findViewById(R.id.view_dialog_btn_close);
        this.updateViews();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (null != dismissListener) {
            dismissListener.onDismiss(dialogInterface);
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
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists by then. The width stretches to the
        // parent, the height wraps the content, the dialog is centered, and the area behind it is
        // dimmed by 0.7.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.7f;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets a tap outside the dialog content dismiss it.
        getDialog().setCanceledOnTouchOutside(true);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * This span is used only while contentText is null.
     */
    public void setContentSpan(SpannableString contentSpan) {
        this.contentSpan = contentSpan;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

}
