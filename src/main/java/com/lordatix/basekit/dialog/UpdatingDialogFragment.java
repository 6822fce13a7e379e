/*
 * Shows an update-in-progress dialog whose title names the target version and whose progress bar
 * and percent label the caller refreshes through updateProgress. newInstance puts an
 * AppUpdateEntity in the arguments under "data", and onCreateView reads it back to build the
 * title. Caller-set listeners live in fields: the close view dismisses the dialog and then
 * forwards its click, and onDismiss forwards each dismissal to the dismiss listener.
 */
package com.lordatix.basekit.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.lordatix.basekit.R;
import com.lordatix.basekit.entity.AppUpdateEntity;
import com.lordatix.basekit.string.FormatUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * UseFor: 正在升级界面
 */
public class UpdatingDialogFragment extends AnzoUiBaseDialogFragment {

    /**
     * These view fields are assigned in onCreateView and are null before it, which is why
     * updateProgress checks the two progress views for null.
     */
    private AppCompatTextView titleView;
    private AppCompatTextView progressTextView;
    private ProgressBar progressBar;
    /**
     * Read once in onViewCreated; when true, the dialog gets a key listener that consumes the back
     * key.
     */
    private boolean blockBackKey = false;
    private AppCompatTextView closeView;
    private AppCompatTextView actionView;

    private DialogInterface.OnDismissListener dismissListener;
    private View.OnClickListener cancelClickListener;
    private View.OnClickListener actionClickListener;

    private AppUpdateEntity updateEntity;

    private void setupViews() {

    }

    /**
     * The entity travels in the argument Bundle rather than a field, so it survives the framework
     * recreating the fragment through the no-argument constructor.
     */
    public static UpdatingDialogFragment newInstance(AppUpdateEntity updateEntity) {

        UpdatingDialogFragment fragment = new UpdatingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", updateEntity);
        fragment.setArguments(bundle);
        return fragment;
    }


    public UpdatingDialogFragment() {
    }

    /**
     * Read at click time in onCloseClicked, so it may be set before or after the dialog is shown.
     */
    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setActionClickListener(View.OnClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    /**
     * 更新下载进度
     *
     * @param progress 下载进度
     */
    public void updateProgress(int progress) {

        // Calls made before onCreateView do nothing. For 42 the bar is set to 42 and the label
        // reads 42%; the percent sign is joined to the argument, so the pattern holds only %s.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }

        if (progressTextView != null) {
            progressTextView.setText(FormatUtils.format("%s", progress + "%"));
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the no-title style and the DialogFullScreen theme are in place before
        // the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_updating_progress, container);
        titleView = view.findViewById(R.id.tv_title);
        closeView = view.findViewById(R.id.tv_close);

        // closeView is used at once, so the layout must contain tv_close or this line throws.
        closeView.setOnClickListener(this::onCloseClicked);


        progressBar = view.findViewById(R.id.progress);
        progressTextView = view.findViewById(R.id.tv_progress);

        if (actionClickListener != null) {
            actionView.setOnClickListener(actionClickListener);
        }

        // Without arguments, as when the plain constructor is used, the title keeps the layout's
        // text; with version "2.1.0" the title ends in v2.1.0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            updateEntity = arguments.getParcelable("data");

            titleView.setText(FormatUtils.format("正在更新到v%s", updateEntity.getVersion()));
        }

        return view;
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        // Dismisses first, then passes the clicked view to the cancel listener, then reports the
        // click to the analytics helper.
        dismiss();
        if (cancelClickListener != null) {
            cancelClickListener.onClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart because the dialog window exists by then; the window becomes
        // full width, content height, centered, with a 0.7 dim behind it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.7f;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Outside touches never close the dialog; the back key still cancels it unless
        // blockBackKey is set.
        getDialog().setCanceledOnTouchOutside(false);
        if (blockBackKey) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes both the down and up events of the back key, so it
                    // cannot cancel the dialog; other keys fall through.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Showing goes through the base class's showDialog rather than the framework's show.
        super.showDialog(manager, tag);
    }
}
