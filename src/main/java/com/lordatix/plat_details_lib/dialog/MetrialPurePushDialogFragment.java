/*
 * Shows a centered, full-width dialog with a link in an editable field, a copy area and a one-row
 * grid of four share channels. onViewCreated builds the channel list from two parallel arrays,
 * attaches the grid adapter and reads the link from the arguments that newInstance packs. It keeps
 * the link in url for onShareChannelClick. A channel tap maps its grid position to a share type:
 * QQ opens directly with the link, and the others go through ShareHelper. onStart sizes and dims
 * the window, and onDismiss passes each dismissal on to the listener set by setOnDismissListener.
 */
package com.lordatix.plat_details_lib.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.entity.ShareChanelLocalBean;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.OpenUtils;
import com.lordatix.basekit.utinity.ClipboardUtils;
import com.lordatix.lib_share.ShareHelper;
import com.lordatix.plat_details_lib.R;
import com.lordatix.uikit.ChannelAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class MetrialPurePushDialogFragment extends DialogFragment {
    private RecyclerView recyclerView;
    private AppCompatEditText kuaizhanUrlEdit;
    private AppCompatTextView titleView;

    /**
     * Stays null until onViewCreated reads the "url" argument, and the share handlers pass this
     * value rather than the field's current text.
     */
    private String url;

    private DialogInterface.OnDismissListener dismissListener;
    private RecommendGoodsBaseBean goods;

    /**
     * shareChannelNames and shareChannelIcons are parallel: index i of each makes one grid cell.
     * The same index order decides the share type in onShareChannelClick, so reordering one array
     * means reordering the other and that switch too.
     */
    private String[] shareChannelNames = new String[]{"微信", "朋友圈", "微博", "QQ"};
    private int[] shareChannelIcons = new int[]{R.mipmap.icon_detail_pic_wechat, R.mipmap.icon_detail_pic_pyq, R.mipmap.icon_detail_pic_weibo, R.mipmap.icon_detail_pic_qq};
    /**
     * Rebuilt on every onViewCreated, which clears it first so a recreated view does not end up
     * with eight or more cells.
     */
    private List<ShareChanelLocalBean> shareChannels = new ArrayList<>();
    private ChannelAdapter shareAdapter;


    /**
     * Packs url and goods into the argument bundle so they survive fragment recreation.
     * onViewCreated reads them back under the same "url" and "goods" keys.
     */
    public static MetrialPurePushDialogFragment newInstance(String url, RecommendGoodsBaseBean goods) {
        MetrialPurePushDialogFragment fragment = new MetrialPurePushDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putParcelable("goods", goods);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout and all view ids here come from the basekit module's R, not from this
        // module's.
        View view = inflater.inflate(com.lordatix.basekit.R.layout.dialog_layout_pure_push_metrial, container);

        recyclerView = view.findViewById(com.lordatix.basekit.R.id.recyclerview);
        kuaizhanUrlEdit = view.findViewById(com.lordatix.basekit.R.id.tv_kuaizhan);
        titleView = view.findViewById(com.lordatix.basekit.R.id.tv_title);

        // The copy area copies whatever the edit field holds when tapped, so any edit the user
        // makes to the link is what lands on the clipboard.
        view.findViewById(com.lordatix.basekit.R.id.layout_paste).setOnClickListener(this::onPasteClick);
        view.findViewById(com.lordatix.basekit.R.id.img_close).setOnClickListener(this::onCloseClick);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, so it must run here in onCreate
        // and not in a later callback.
        setStyle(DialogFragment.STYLE_NO_TITLE, com.lordatix.basekit.R.style.DialogFullScreen);
    }

    @SensorsDataInstrumented
    private void onPasteClick(View v) {
        ClipboardUtils.copyText(getActivity(), kuaizhanUrlEdit.getText().toString());
        ToastUtils.show("复制成功。");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        // dismiss() leads to onDismiss, which also notifies dismissListener.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the layout is reapplied whenever the dialog comes back: full
        // width, height wrapping its content, centered, with the area behind it dimmed to half.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;//背景变暗
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // Writes the changed dimAmount and gravity back so the window applies them.
        window.setAttributes(params);
    }

    /**
     * Position 0..3 becomes share type 1..4: tapping the third cell (position 2) gives shareType
     * 3. A position outside 0..3 leaves shareType at 0, which is still passed to ShareHelper.
     */
    private void onShareChannelClick(BaseQuickAdapter adapter, View view, int position) {
        boolean isDdq = false;
        if (getArguments() != null) {
            // The optional "isddq" argument defaults to false. When it is true, the field's
            // current text is copied to the clipboard before sharing.
            isDdq = getArguments().getBoolean("isddq", false);
        }
        if (isDdq) {
            ClipboardUtils.copyText(getActivity(), kuaizhanUrlEdit.getText().toString());
        }
        // share type: 1 WeChat, 2 Moments, 3 Weibo, 4 QQ
        int shareType = 0;
        switch (position) {
            case 0:
                shareType = 1;
                break;
            case 1:
                shareType = 2;
                break;
            case 2:
                shareType = 3;
                break;
            case 3:
                shareType = 4;
                break;
        }


        // The QQ entry skips ShareHelper and opens QQ with url, the argument value. It returns so
        // no second share starts.
        if (shareType == 4) {
            OpenUtils.openQq(getContext(), url);
            return;
        }

        // Of the four callbacks, only onError reacts, by toasting the throwable's text. Start,
        // result and cancel are ignored.
        ShareHelper.getInstance().share(getActivity(), shareType, url, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(getActivity(), throwable.toString(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
    }

    private void initView() {

    }

    /**
     * The listener lives only in this field and not in the arguments, so it is gone if the system
     * recreates the fragment.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass handles the dismissal first, then the caller's listener is told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This override and the pause, resume, view-created and visibility-hint overrides below
        // each call the superclass first, then report the same event to the Sensors tracker.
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
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shareChannels.clear();
        for (int i = 0; i < shareChannelNames.length; i++) {
            ShareChanelLocalBean shareChanelLocalBean = new ShareChanelLocalBean();
            shareChanelLocalBean.setLabel(shareChannelNames[i]);
            shareChanelLocalBean.setPiC(shareChannelIcons[i]);
            shareChannels.add(shareChanelLocalBean);
        }

        // The span count equals the channel count (4), so every channel sits in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext().getApplicationContext(), shareChannels.size()));
        shareAdapter = new ChannelAdapter(shareChannels);
        shareAdapter.setOnItemClickListener(this::onShareChannelClick);
        recyclerView.setAdapter(shareAdapter);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off, so the fixed grid does not scroll inside the dialog.
        recyclerView.setNestedScrollingEnabled(false);

        if (getArguments() != null) {
            url = getArguments().getString("url");
            kuaizhanUrlEdit.setText(url);
            goods = getArguments().getParcelable("goods");
            // "title" is optional. An empty or missing value keeps the title the layout already
            // shows.
            String title = getArguments().getString("title", "");

            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }


        // A tap outside the dialog dismisses it, and that also goes through onDismiss.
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
