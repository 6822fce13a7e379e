/*
 * Shows a centered, dimmed dialog with a title, a text, a search action, a close action and an
 * optional hint. The text comes from the "text" argument set by newInstance. Title, content,
 * listeners and hide flags are plain fields read once in onCreateView, so their setters must run
 * before the view is created. Dismissal passes through onDismiss to the base listener, then the
 * popup listener, then the window listener.
 */
package com.lordatix.basekit.dialog;

import android.app.Activity;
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lordatix.basekit.R;
import com.lordatix.basekit.window_manager.ManagedDialog;
import com.lordatix.basekit.window_manager.WindowDismissListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ClipBoardTextDialogFragment extends AnzoUiBaseDialogFragment implements ManagedDialog {


    private AppCompatTextView titleView;

    private AppCompatTextView contentView;

    private AppCompatTextView searchView;

    private AppCompatTextView closeView;

    private AppCompatTextView hintView;

    private View.OnClickListener closeClickListener;
    private View.OnClickListener searchClickListener;

    private String title, content;

    /**
     * Defaults to true, so the hint stays hidden unless setHideFlags passes false.
     */
    private boolean hideHint = true;

    private boolean hideClose;

    /**
     * Notified after the base class's dismissListener, because onDismiss calls super first.
     */
    private DialogInterface.OnDismissListener dismissListener2;

    private WindowDismissListener windowListener;


    private void initialize() {
    }


    /**
     * Applies all passed parameters from a given bundle.
     * To pass arguments, use {@link #newInstance(String title)}
     *
     * @param bundle bundle
     */
    private void applyArguments(Bundle bundle) {
        // Arguments are null when the fragment was not built through newInstance; contentView then
        // keeps its layout text.
        if (bundle == null) {
            return;
        }
        String text = bundle.getString("text");
        contentView.setText(text);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        // Default close action: it dismisses, then reports the click to the tracker.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * 使用指定参数创建提供一个 dialog 实例。
     *
     * @return ClipBoardTextDialogFragment instance.
     */
    public static ClipBoardTextDialogFragment newInstance(String text) {
        ClipBoardTextDialogFragment dialog = new ClipBoardTextDialogFragment();

        // Because the text travels in the arguments bundle, it survives the framework recreating
        // the fragment; title and content set through setters do not.
        Bundle args = new Bundle();
        args.putString("text", text);
        dialog.setArguments(args);

        return dialog;
    }


    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public String getClassName() {
        // The name this dialog reports through ManagedDialog.
        return "SearchGoodDialog";
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        closeClickListener = listener;
    }

    public void setPopupDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener2 = listener;
    }

    public void setSearchClickListener(View.OnClickListener listener) {
        searchClickListener = listener;
    }

    public void setTitleAndContent(String title, String content) {
        this.title = title;
        this.content = content;

    }

    public void setHideFlags(boolean hideHint, boolean hideClose) {
        this.hideHint = hideHint;
        this.hideClose = hideClose;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run in onCreate, before onCreateDialog builds the dialog from this style.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_layout_clipbord_text, container);
        titleView = (AppCompatTextView) root.findViewById(R.id.tv_title);
        contentView = (AppCompatTextView) root.findViewById(R.id.tv_content);
        searchView = (AppCompatTextView) root.findViewById(R.id.tv_search);
        closeView = (AppCompatTextView) root.findViewById(R.id.tv_close);
        hintView = (AppCompatTextView) root.findViewById(R.id.tv_hint);


        // A custom close listener set below replaces this one, so that listener must dismiss the
        // dialog itself.
        closeView.setOnClickListener(view -> onCloseClick(view));

        if (closeClickListener != null) {
            closeView.setOnClickListener(closeClickListener);
        }

        if (searchClickListener != null) {
            searchView.setOnClickListener(searchClickListener);
        }
        applyArguments(getArguments());
        // A null or empty title or content leaves the layout's text in place; content is written
        // to searchView, not contentView.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {

            searchView.setText(content);
        }

        // GONE rather than INVISIBLE, so hidden views take no space.
        hintView.setVisibility(hideHint ? View.GONE : View.VISIBLE);
        closeView.setVisibility(hideClose ? View.GONE : View.VISIBLE);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener2 != null) {
            dismissListener2.onDismiss(dialog);
        }
        if (windowListener != null) {
            windowListener.onDismiss();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
//        设置背景变暗透明度
        Dialog dialog = getDialog();
        // dimAmount runs from 0 (no dimming) to 1 (fully dark). The window is sized to full width
        // and content height and centered.
        Window window = dialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.7f;
        //      设置 Window 大小
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        params.gravity = Gravity.CENTER;


        // Writes the edited attributes back to the window, which is what applies the dim amount
        // and gravity.
        window.setAttributes(params);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super runs the base setup: a transparent window background and view-created tracking.
        super.onViewCreated(view, savedInstanceState);
        // A tap outside cancels the dialog, which also dismisses it and reaches onDismiss.
        getDialog().setCanceledOnTouchOutside(true);

        // The dialog's dismissal is routed to this fragment's onDismiss, which notifies
        // windowListener when one is set.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ClipBoardTextDialogFragment.this.onDismiss(dialog);
            }
        });
    }

    @Override
    public void setOnWindowDismissListener(WindowDismissListener list) {
        // Notified last in onDismiss, after the popup listener.
        windowListener = list;
    }

    @Override
    public void show(Activity activity, FragmentManager m) {

        // Nothing is shown for a null, finishing or destroyed activity.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Unlike showInActivity, this leaves the activity field unset and uses its own tag.
        showDialog(m, "ClipBoardTextDialogFragment");
    }

}
