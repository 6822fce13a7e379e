/*
 * Shows a centered login tip with three tappable texts: close, search and check. Close dismisses
 * the dialog unless the caller supplies its own listener, while search and check respond only when
 * listeners were set. Listeners live in fields and are read once in onCreateView, so they must be
 * set before showing. The standard show(manager, tag) is routed to the base class's showDialog.
 * Tapping outside closes the dialog, and closing forwards to an optional dismiss listener.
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
import androidx.fragment.app.FragmentManager;

import com.lordatix.basekit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LoginTipDialogFragment extends AnzoUiBaseDialogFragment {
    /**
     * 普通文本
     */
    private AppCompatTextView contentText, titleText, searchText, closeText, checkText;
    /**
     * Set through setDismissListener4 and called after super.onDismiss.
     */
    private DialogInterface.OnDismissListener dismissListener6;
    private View.OnClickListener closeClickListener, searchClickListener, checkClickListener;

    private void setupViews() {
    }

    private void readArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static LoginTipDialogFragment newInstance() {
        LoginTipDialogFragment fragment = new LoginTipDialogFragment();
        Bundle args = new Bundle();
        // The empty bundle is attached so getArguments() returns a bundle instead of null.
        fragment.setArguments(args);
        return fragment;
    }

    public void setCloseClickListener(View.OnClickListener clickListener) {
        this.closeClickListener = clickListener;
    }

    public void setCheckClickListener(View.OnClickListener checkClickListener) {
        this.checkClickListener = checkClickListener;
    }

    public void setDismissListener4(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener6 = dismissListener;
    }

    public void setSearchClickListener(View.OnClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login_tip, container);
        contentText = view.findViewById(R.id.tv_content);
        searchText = view.findViewById(R.id.tv_search);
        closeText = view.findViewById(R.id.tv_close);
        checkText = view.findViewById(R.id.tv_check);
        // The default dismiss handler is set first. A caller's listener replaces it, and then the
        // caller must close the dialog itself.
        closeText.setOnClickListener(this::onCloseClick);
        if (closeClickListener != null) {
            closeText.setOnClickListener(closeClickListener);
        }
        // Without caller listeners, search and check get no click handler here, so tapping them
        // does nothing beyond what the layout defines.
        if (searchClickListener != null) {
            searchText.setOnClickListener(searchClickListener);
        }
        if (checkClickListener != null) {
            checkText.setOnClickListener(checkClickListener);
        }
        Bundle args = getArguments();
        // This runs after the views are wired; readArguments only returns early on a null bundle.
        readArguments(args);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener6 != null) {
            dismissListener6.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.7F;
        // Full width, height wrapped to content; setAttributes then applies the dim amount and
        // centering.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // An outside tap cancels the dialog, and cancelling still ends in onDismiss and the
        // caller's listener.
        dialog.setCanceledOnTouchOutside(true);

    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Callers using the standard show(manager, tag) signature go through the base class's
        // showDialog instead of the framework's show.
        super.showDialog(manager, tag);
    }

}
