/*
 * Shows a bottom dialog with up to two options and records which one the user picked. newInstance
 * stores two flags in the arguments, and onCreateView reads them before initViews shows, hides and
 * preselects the options. Tapping an option calls selectWechat or selectPyq, which update
 * selectionState and toggle both views together. The confirm button calls the registered callback,
 * which can read the choice through getSelection. Dismissal is forwarded to an optional listener,
 * and clicks and lifecycle events are reported to the analytics tracking helper.
 */
package com.lordatix.uikit.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.lordatix.uikit.CloudSelecterView;
import com.lordatix.uikit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

/**
 * 底部选择弹窗
 */
public class CloudBotBottomDialog extends DialogFragment {

    private AppCompatImageView closeView;//关闭按钮
    private AppCompatTextView sureView;//确定按钮
    private AppCompatTextView titleView;//标题

    //微信 选择框
    private CloudSelecterView wechatSelectView;

    //朋友圈 选择框
    private CloudSelecterView pyqSelectView;

    /**
     * 是否开通了微信
     */
    private boolean wechatOpen;
    private boolean friendOpen;
    /**
     * 选中的选项//1微信，2朋友圈
     */
    private int selectionState = -1;
    private DialogInterface.OnDismissListener dismissListener;
    private SureClickListener confirmCallback;

    public interface SureClickListener {
        void onClick();
    }

    /**
     * Missing keys default to false, and a null bundle leaves both flags at their field default of
     * false, so neither option is shown.
     */
    private void readArguments(Bundle bundle) {
        if (null != bundle) {
            this.wechatOpen = bundle.getBoolean("wechatOpen", false);
            this.friendOpen = bundle.getBoolean("friendOpen", false);
        }
    }

    /**
     * 绑定视图
     */
    private void initViews(View rootView) {
        titleView = rootView.findViewById(R.id.tv_title);
        CloudBotBottomDialog _this = this;
        //确定按钮
        sureView = rootView.findViewById(R.id.btn_sure);
        sureView.setOnClickListener(v -> _this.onSureClick(v));
        //关闭按钮
        closeView = rootView.findViewById(R.id.img_close);
        closeView.setOnClickListener(v -> _this.onCloseClick(v));

        pyqSelectView = rootView.findViewById(R.id.pyq_select_view);
        wechatSelectView = rootView.findViewById(R.id.wechat_select_view);
        pyqSelectView.setOnClickListener(v -> _this.onPyqClick(v));
        wechatSelectView.setOnClickListener(v -> _this.onWechatClick(v));

        // When both options are open, the wechat option is preselected; the pyq option is
        // preselected only when it is the only open one. For example, wechatOpen=true and
        // friendOpen=true gives selectionState 1, while false and true gives 2.
        if (this.wechatOpen) {
            wechatSelectView.setVisibility(View.VISIBLE);
            this.selectWechat();
        } else {
            wechatSelectView.setVisibility(View.GONE);
        }
        if (this.friendOpen) {
            pyqSelectView.setVisibility(View.VISIBLE);
            if (!this.wechatOpen) {
                selectPyq();
            }
        } else {
            pyqSelectView.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onSureClick(View v) {
        // With no registered callback, the confirm button only reports the click; it does not
        // dismiss the dialog in either case.
        if (this.confirmCallback != null) {
            confirmCallback.onClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPyqClick(View v) {
        this.selectPyq();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onWechatClick(View v) {
        this.selectWechat();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Both option views are looked up in initViews whether they end up visible or gone. So these
     * methods find non-null views even for a hidden option, but only once initViews has run.
     */
    private void selectPyq() {
        this.selectionState = 2;
        pyqSelectView.setSelectedState(true);
        wechatSelectView.setSelectedState(false);
    }

    private void selectWechat() {
        this.selectionState = 1;
        pyqSelectView.setSelectedState(false);
        wechatSelectView.setSelectedState(true);
    }

    private void release() {
    }

    /**
     * 创建新实例
     */
    public static CloudBotBottomDialog newInstance(boolean wechatOpen, boolean friendOpen) {
        // The flags go into the arguments Bundle so they are restored if the fragment is
        // recreated. The keys must match the ones readArguments looks up.
        CloudBotBottomDialog dialog = new CloudBotBottomDialog();
        Bundle args = new Bundle();
        args.putBoolean("wechatOpen", wechatOpen);
        args.putBoolean("friendOpen", friendOpen);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns 1, 2 or -1 as described for selectionState; it reflects a choice only after the view
     * has been created.
     */
    public int getSelection() {
        return this.selectionState;
    }

    /**
     * 确认回调
     */
    public void setConfirmCallback(SureClickListener confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * 设置点击事件
     */
    public void setSureClickListener(View.OnClickListener listener) {
        // Has effect only after onCreateView has bound sureView; before that the call is ignored.
        // It replaces the listener set in initViews, so the confirm callback and that click report
        // no longer run.
        if (null != sureView) {
            sureView.setOnClickListener(listener);
        }
    }

    public CloudBotBottomDialog() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the dialog is built, so the dialog gets no title bar and uses the
        // full-screen dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_layout_cloud_bot_menu, container);
        // The arguments must be read before initViews, which decides visibility and preselection
        // from the two flags.
        readArguments(this.getArguments());
        initViews(v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The superclass handles dismissal first, then the listener from setOnDismissListener is
        // notified if one is set.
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
        // Done in onStart because the dialog window exists by then; it applies the bottom enter
        // and exit animation style.
        getDialog().getWindow().setWindowAnimations(R.style.BottomAnimation);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets a tap outside the dialog content dismiss it.
        getDialog().setCanceledOnTouchOutside(true);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
