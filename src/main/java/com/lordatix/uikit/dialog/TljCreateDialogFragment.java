/*
 * Shows a dialog whose editable text is built by formatting a template string with a parcelable
 * data bean, plus a one-row grid of four share channels. Tapping a channel passes the channel type
 * and the current text to the OnChannelSelectedListener. The paste area copies the text and posts
 * a tracking event on the EventBus. In create mode the fragment subscribes to the EventBus while
 * its view exists, shows the modify button, and reformats the text whenever a template-change
 * event arrives. Listeners are plain fields and must be set before the view is created.
 */
package com.lordatix.uikit.dialog;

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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.EventModifyTempletePoster;
import com.lordatix.basekit.entity.ShareChanelLocalBean;
import com.lordatix.basekit.entity.TljListBean;
import com.lordatix.basekit.string.FormatUtils;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.basekit.utinity.ClipboardUtils;
import com.lordatix.uikit.ChannelAdapter;
import com.lordatix.uikit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import constants.BundleKeys;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TljCreateDialogFragment extends DialogFragment {

    /**
     * channelNames and channelIcons are parallel arrays: index i of one pairs with index i of the
     * other. onViewCreated iterates over channelNames.length, so both arrays must keep the same
     * length.
     */
    private String[] channelNames = {"微信", "朋友圈", "微博", "QQ"};
    private int[] channelIcons = {R.mipmap.icon_detail_pic_wechat, R.mipmap.icon_detail_pic_pyq, R.mipmap.icon_detail_pic_weibo, R.mipmap.icon_detail_pic_qq};
    /**
     * Read from the arguments in onViewCreated, and null when there are no arguments.
     */
    private TljListBean.DataBean dataBean;
    private AppCompatEditText inputView;
    AppCompatTextView titleView;
    private AppCompatTextView modifyView;
    /**
     * Stays false unless the arguments set it. It decides EventBus registration, the title text
     * and whether the modify button is visible.
     */
    private boolean isCreate;
    private RecyclerView recyclerView;
    /**
     * This list outlives the view, so onViewCreated clears it before rebuilding to avoid duplicate
     * channels.
     */
    private List<ShareChanelLocalBean> channels = new ArrayList<>();
    private ChannelAdapter channelAdapter;

    @SensorsDataInstrumented
    private void onCopyClicked(View v) {
        // Copies whatever the field holds at click time, including edits made by the user or text
        // reformatted by a template event.
        ClipboardUtils.copyText(getActivity(), inputView.getText().toString());
        ToastUtils.show("复制成功");
        // The EventBusBean is tagged 100000. Its payload comes from the tracking helper and
        // carries the bean id, or an empty string when the id is empty.
        EventBusBean bus = new EventBusBean(100000);
        Map<String, String> prams = new HashMap<>();
        prams.put("gid", !TextUtils.isEmpty(dataBean.getId()) ? dataBean.getId() : "");
        prams.put("toolsName", "淘礼金");
        bus.setObjects(TrackUtil.events.buildEventData("toolsUse", " 复制口令", prams));
        EventBus.getDefault().post(bus);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        // dismiss leads to onDismiss, which forwards to the dismiss listener if one is set.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Maps the grid position to the share channel type; unknown positions give 0
    private void onChannelItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        int type = 0;
        switch (position) {
            case 0:
                type = 1;
                break;
            case 1:
                type = 2;
                break;
            case 2:
                type = 3;
                break;
            case 3:
                type = 4;
                break;
        }
        // The text is read at tap time; for example, tapping the third cell (position 2) sends
        // type 3 with the current field contents. Without a channel listener the tap has no
        // effect.
        if (channelListener != null) {
            channelListener.onChannelSelected(type, inputView.getText().toString());
        }
    }

    public interface OnChannelSelectedListener {
        void onChannelSelected(int type, String content);
    }

    private DialogInterface.OnDismissListener dismissListener;
    private OnChannelSelectedListener channelListener;
    private View.OnClickListener modifyListener;
    private String template;

    /**
     * Puts the bean under BundleKeys.KEY_DATA, the mode flag under "isCreate" and the template
     * under "tpl", so the values come back with the arguments if the fragment is recreated.
     */
    public static TljCreateDialogFragment newInstance(String temp, TljListBean.DataBean bean, boolean isCreate) {
        TljCreateDialogFragment dialog = new TljCreateDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable(BundleKeys.KEY_DATA, bean);
        args.putBoolean("isCreate", isCreate);
        args.putString("tpl", temp);
        dialog.setArguments(args);
        return dialog;
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setModifyListener(View.OnClickListener listener) {
        this.modifyListener = listener;
    }

    public void setChannelListener(OnChannelSelectedListener channelListener) {
        this.channelListener = channelListener;
    }

    /**
     * Runs on the main thread, so it can update inputView directly. It is registered only in
     * create mode, between onViewCreated and onDestroyView. A null dataBean leaves the text
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyTemEvent(EventModifyTempletePoster poster) {
        if (dataBean != null) {
            String tljTem = poster.getTljTem();
            inputView.setText(FormatUtils.formatTljTemplate(tljTem, dataBean));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the Dialog is built; STYLE_NO_TITLE removes the title bar.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_layout_tlj_create_sucess, container);
        recyclerView = view.findViewById(R.id.recyclerview);
        inputView = view.findViewById(R.id.tv_kuaizhan);
        titleView = view.findViewById(R.id.tv_title);
        modifyView = view.findViewById(R.id.tv_modify);
        // The paste area and the close icon always get handlers. The modify handler is attached
        // only if it was set before this point.
        view.findViewById(R.id.layout_paste).setOnClickListener(v -> onCopyClicked(v));
        if (modifyListener != null) {
            modifyView.setOnClickListener(modifyListener);
        }
        view.findViewById(R.id.img_close).setOnClickListener(v -> onCloseClicked(v));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering together with the view stops template events from reaching a destroyed
        // inputView. The isRegistered check skips the call in share mode, where no registration
        // happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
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
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width fills the parent, the height wraps the content, the window is centered, and
        // the background is dimmed by 0.5.
        attributes.dimAmount = 0.5f;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        channels.clear();
        for (int i = 0; i < channelNames.length; i++) {
            ShareChanelLocalBean bean = new ShareChanelLocalBean();
            bean.setLabel(channelNames[i]);
            bean.setPiC(channelIcons[i]);
            channels.add(bean);
        }
        // The span count equals the number of channels, so all four channels sit in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext().getApplicationContext(), channels.size()));
        channelAdapter = new ChannelAdapter(channels);
        channelAdapter.setOnItemClickListener((adapter, view1, position) -> onChannelItemClick(adapter, view1, position));
        recyclerView.setAdapter(channelAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Without arguments, dataBean and template stay null, the text is not set, and isCreate
        // remains false.
        if (getArguments() != null) {
            dataBean = getArguments().getParcelable(BundleKeys.KEY_DATA);
            template = getArguments().getString("tpl");
            // The text is formatted from the initial template here; later template events reformat
            // it with the same bean.
            inputView.setText(FormatUtils.formatTljTemplate(template, dataBean));
            isCreate = getArguments().getBoolean("isCreate");
            if (isCreate) {
                // EventBus throws if a subscriber registers twice, so registration is guarded.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
                titleView.setText("创建成功");
            } else {
                titleView.setText("分享淘礼金");
            }
        }
        // The modify button is shown only in create mode.
        modifyView.setVisibility(isCreate ? View.VISIBLE : View.GONE);

        // Touching outside always cancels this dialog, and the back key is not intercepted here.
        getDialog().setCanceledOnTouchOutside(true);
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
}
