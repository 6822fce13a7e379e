/*
 * Shows a bottom-anchored dialog with a wheel picker that lists pid values fetched from the cloud
 * API and reports the chosen one to a PidSelectListener. Creating the view inflates the layout,
 * wires the cancel, done and add-pid buttons, and starts an asynchronous load whose result
 * replaces the wheel's single placeholder item on the main thread. A selection is reported both
 * whenever the wheel is picked and again when done is pressed. Subscriptions are collected in a
 * lazily created CompositeDisposable that is disposed in onDestroyView, so a late response does
 * not reach a destroyed wheel. Several lifecycle overrides call super and then forward the event
 * to the analytics tracking helper.
 */
package com.lordatix.plat_cloud_lib.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.addapp.pickers.widget.WheelView;

import com.lordatix.basekit.entity.AuthLocationEntity;
import com.lordatix.basekit.entity.PidEntity;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.DensityUtil;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.plat_cloud_lib.R;
import com.lordatix.plat_cloud_lib.net.api.CloudApi;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import cn.addapp.pickers.adapter.ArrayWheelAdapter;
import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import constants.BundleKeys.AuthState;

/**
 * 选择pid弹窗
 */
public class PidSelectDialog extends DialogFragment  {

    /**
     * 非选中的文字颜色
     */
    protected int unselectedTextColor = 0xffBBBBBB;

    /**
     * 选中的文字颜色
     */
    protected int selectedTextColor = Color.parseColor("#17233D");

    /**
     * Default divider settings handed to the wheel in initViews.
     */
    protected LineConfig lineConfig = new LineConfig();

    private WheelView wheelView;
    private int selectedIndex = 0;
    private String selectedPid = "";
    private String pidText = "";


    /**
     * Stores the pid in the fragment arguments under "pid"; arguments survive fragment recreation
     * and are passed to handleArguments in onCreateView.
     */
    public static PidSelectDialog newInstance(String pid) {
        PidSelectDialog fragment = new PidSelectDialog();
        Bundle args = new Bundle();
        args.putString("pid", pid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only affects the dialog if it runs before the dialog is built, which is why it
        // is done in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cloud_dialog_pid_select, container);
        handleArguments(getArguments());
        // initViews also starts the pid request, so a fresh load begins every time the view is
        // recreated.
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops a pending request from calling showPids with a wheelView that
        // belongs to a destroyed view.
        clearDisposables();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tap outside the dialog dismisses it, which runs onDismiss and the external dismiss
        // listener.
        getDialog().setCanceledOnTouchOutside(true);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // full width, shown at the bottom
        Window window = getDialog().getWindow();
        // dimAmount and gravity are written to the attributes object and only take effect once
        // setAttributes pushes it back to the window.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Dims the content behind the dialog to 70 percent.
        layoutParams.dimAmount = 0.7f;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.BottomAnimation);
    }

    private void handleArguments(Bundle arguments) {
    }

    private void initViews(View view) {
        // Cancel only dismisses; the selection listener is not called.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        wheelView = view.findViewById(R.id.wheel_view);
        // A single-space placeholder gives the wheel an item before the load finishes; pressing
        // done before then reports " ".
        List<String> mData = Arrays.asList(new String[]{" "});
        wheelView.setAdapter(new ArrayWheelAdapter<>(mData));
        wheelView.setCanLoop(false);
        // 12 dp converted to pixels for the screen density, e.g. 36 at a density of 3.
        wheelView.setTextSize(DensityUtil.dp2px(getActivity(), (double)12));
        wheelView.setSelectedTextColor(selectedTextColor);
        wheelView.setUnSelectedTextColor(unselectedTextColor);
        wheelView.setLineConfig(lineConfig);
        wheelView.setDividerType(LineConfig.DividerType.WRAP);
        // Every pick notifies the listener immediately, so it can be called several times before
        // done is pressed, and done reports once more.
        wheelView.setOnItemPickListener((OnItemPickListener<String>) (index, item) -> {
            selectedPid = item;
            selectedIndex = index;
            if (pidSelectListener != null) {
                pidSelectListener.onPidSelected(item);
            }
        });
        view.findViewById(R.id.tv_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pidSelectListener != null) {
                    // Reads the item at the current index from whichever adapter is installed,
                    // placeholder or loaded; null becomes "", and the listener runs before
                    // dismiss.
                    Object item = wheelView.getAdapter().getItem(wheelView.getCurrentItem());
                    pidSelectListener.onPidSelected(item == null ? "" : item.toString());
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Only a logged-in user whose auth state is VALID or EXPIRING_SOON is sent to the binding
        // screen and the dialog closes; EXPIRED, any other state and a logged-out user each get
        // their own toast and the dialog stays open.
        view.findViewById(R.id.add_pid_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (com.lordatix.basekit.utinity.UserManager.getInstance().isLogin()){
                    if (com.lordatix.basekit.utinity.UserManager.getInstance().getAuthState()==AuthState.VALID||com.lordatix.basekit.utinity.UserManager.getInstance().getAuthState()==AuthState.EXPIRING_SOON){
                        NavigationUtils.toBind(getActivity());
                        dismiss();
                    }else {
                        if (com.lordatix.basekit.utinity.UserManager.getInstance().getAuthState()==AuthState.EXPIRED) {
                            ToastUtils.show("您的淘宝授权已过期，请及时更新");
                        }else {
                            ToastUtils.show("您需要进行淘宝授权才能获得佣金");
                        }
                    }
                }else {
                    ToastUtils.show("请先登录");
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Called last so wheelView is assigned before showPids can run.
        loadPids();
    }


    private void loadPids() {
        // The request runs on the IO scheduler and results arrive on the main thread because
        // showPids changes the wheel view; a failed request leaves the wheel as it was.
        addDisposable(CloudApi.getAuthLocation()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(entity -> showPids(entity), throwable -> {
                }));
    }

    /**
     * A null entity or pid list leaves the current adapter in place. An empty pid list
     * replaces it with an empty adapter. Pids keep the order of pid_data.
     */
    final void showPids(AuthLocationEntity entity) {

        if (entity == null) {
            return;
        }

         List<String> arrPid= new ArrayList<>();

        if (entity.getPid_data() != null) {
            for (PidEntity pidEntity: entity.getPid_data()) {
                arrPid.add(pidEntity.getPid());
            }
            wheelView.setAdapter(new ArrayWheelAdapter<>(arrPid));
        }
    }

    /**
     * Receives the selected pid as a string.
     */
    public interface PidSelectListener {
        void onPidSelected(String pid);
    }

    /**
     * Created by addDisposable on first use and set back to null by clearDisposables, because a
     * disposed CompositeDisposable disposes anything added to it later.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;


    /**
     * Each of these lifecycle overrides calls super first and then reports the event to the
     * analytics helper.
     */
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



    private void initData() {

    }

    private void reset() {

    }

    public void setOnAddPidClickListener(View.OnClickListener listener) {

    }

    /**
     * Optional callback invoked from onDismiss.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Once the field is null a second call does nothing, and the next addDisposable starts a new
     * container.
     */
    public void clearDisposables() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    /**
     * The listener is read at pick or click time, so it can be set any time before the user
     * interacts.
     */
    public void setOnPidSelectListener(PidSelectListener pidSelectListener) {
        this.pidSelectListener = pidSelectListener;
    }

    private PidSelectListener pidSelectListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The fragment's own dismissal runs before the external listener is told.
        super.onDismiss(dialog);

        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Creates the container on demand, so this works on a first call and again after
     * clearDisposables.
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }
}
