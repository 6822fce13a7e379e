/*
 * Shows a full-screen dialog whose body is a WechatCardFragment filled with a title, a
 * description, a link and an image URL. These values arrive through the argument Bundle that
 * newInstance builds. onCreateView inflates the layout, wires the close icon, and then has
 * initChildFragment read the arguments and put the child into wechat_card_content. The lifecycle
 * and visibility overrides call super first and then report the event to the Sensors Data fragment
 * tracker.
 */
package com.lordatix.plat_details_lib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.lordatix.basekit.R2;
import com.lordatix.basekit.imageloader.ImageLoaderHelper;
import com.lordatix.plat_details_lib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class WechatCardDialogFragment extends DialogFragment {
    /**
     * Bundle keys used by newInstance for writing and by readArguments for reading. The two
     * methods must use the same keys.
     */
    public static String titleKey = "title";
    public static String descKey = "desc";
    public static String linkKey = "link";
    public static String imgKey = "img";
    private String title;
    private String desc;
    private String link;
    private String imageUrl;

    @BindView(R2.id.content)
    FrameLayout content;
    @BindView(R2.id.tv_title)
    AppCompatTextView tvTitle;
    AppCompatImageView closeButton;


    /**
     * Null arguments leave all four fields null, and they reach the child fragment that way. Only
     * the image URL goes through ImageLoaderHelper.getImageUrl.
     */
    private void readArguments(Bundle args) {
        if (null != args) {
            title = args.getString(titleKey);
            desc = args.getString(descKey);
            link = args.getString(linkKey);
            imageUrl = ImageLoaderHelper.getImageUrl(args.getString(imgKey));
        }
    }

    /**
     * Dismisses the dialog first, then records the click with Sensors Data.
     */
    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Every value is stored under its key, including nulls. The raw image URL is only converted
     * later, in readArguments.
     */
    public static WechatCardDialogFragment newInstance(String title, String desc, String link, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString(titleKey, title);
        bundle.putString(descKey, desc);
        bundle.putString(linkKey, link);
        bundle.putString(imgKey, imageUrl);
        WechatCardDialogFragment wechatCardDialogFragment = new WechatCardDialogFragment();
        wechatCardDialogFragment.setArguments(bundle);
        return wechatCardDialogFragment;
    }

    /**
     * Must run after setArguments. replace(), rather than add(), means a second call swaps out the
     * existing child fragment in wechat_card_content instead of stacking another one.
     */
    protected void initChildFragment(View contentView) {
        readArguments(getArguments());
        getChildFragmentManager().beginTransaction().replace(R.id.wechat_card_content, WechatCardFragment.newInstance(title, desc, link, imageUrl, false)).commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built. Setting it in
        // onCreateView or later would come too late to make the dialog full screen.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The dialog's content view. The close icon and the wechat_card_content container are both
        // looked up inside it.
        View contentView = inflater.inflate(R.layout.layout_card_wechat_fg_dialog, container);
        closeButton = (AppCompatImageView) contentView.findViewById(R.id.img_close);
        closeButton.setOnClickListener(view -> onCloseClick(view));
        // The child transaction is committed while the view is still being created. It runs once
        // the container is attached.
        initChildFragment(contentView);
        return contentView;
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

    /**
     * By onStart the dialog and its window exist, so the bottom animation is applied before the
     * window is shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomAnimation);
    }


    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taps outside the dialog do not dismiss it. The close icon and the dismiss() call in
        // onCloseClick are how the dialog is closed.
        getDialog().setCanceledOnTouchOutside(false);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
