/*
 * Shows a home-page ad as a full-screen dialog and reports its display and close as tracking
 * events. newInstance stores the ad bean in the arguments, and onCreateView reads it back in
 * loadAdData to load the image and post a show event on the EventBus. The close button posts a
 * close event and then dismisses the dialog. show() opens the dialog only for a live activity and
 * then sets a dismiss listener that forwards to the window manager's listener. The analytics
 * overrides pass lifecycle changes to the Sensors helper.
 */
package com.lordatix.plat_home_lib.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.HomeAdBean;
import com.lordatix.basekit.imageloader.ImageLoaderHelper;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.basekit.window_manager.ManagedDialog;
import com.lordatix.basekit.window_manager.WindowDismissListener;
import com.lordatix.plat_home_lib.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeAdDialogFragment extends DialogFragment implements ManagedDialog, ScreenAutoTracker{
    private WindowDismissListener dismissListener;
    private HomeAdBean adBean;


    private AppCompatImageView closeButton;
    private SimpleDraweeView adImage;
    private LinearLayout contentLayout;
    private AdClickCallback adClickCallback;


    /**
     * The "data" key must match the key loadAdData reads, or the ad bean is never found.
     */
    public static HomeAdDialogFragment newInstance(HomeAdBean adbean) {

        HomeAdDialogFragment fragment = new HomeAdDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("data",adbean);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {

    }

    /**
     * Runs from onCreateView after adImage has been looked up, because the Glide target wraps that
     * view. Null arguments skip everything; a missing bean skips both the image load and the show
     * event.
     */
    private void loadAdData(Bundle args) {
        if(args == null){
            return;
        }
        adBean = args.getParcelable("data");
        if(adBean!=null){
            //加载首页广告图片
            Glide.with(this)
                    .asBitmap()
                    .load(ImageLoaderHelper.getImageUrl(adBean.getImage()))
                    .apply(new RequestOptions()
                            .error(R.mipmap.img_ad_banner_defaulte))
                    .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(adImage));

        }
        //首页广告弹窗采集埋点数据
        if(adBean!=null){
            // The show and close events share code 100000 and the name "indexRecAdShow". They
            // differ only in their titles.
            EventBusBean eventBusBean = new EventBusBean(100000);
            eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("indexRecAdShow","首页广告弹窗","adid", adBean.getId()));
            EventBus.getDefault().post(eventBusBean);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // show() puts a dialog dismiss listener that calls this listener once.
    }

    @Override
    public boolean isShowing() {
        // getDialog() is null before showNow has built the dialog and after it is torn down, so
        // both cases report not showing.
        if(getDialog() == null){
            return false;
        }

        return getDialog().isShowing();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is created, for the no-title
        // full-screen style to apply.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_dialog_home_ad, container);
        closeButton = view.findViewById(R.id.img_close);
        adImage = view.findViewById(R.id.ad_img_view);
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap on the image only notifies the callback. It does not dismiss the dialog,
                // so closing is left to the caller or the close button.
                if(adClickCallback!=null){
                    adClickCallback.onAdClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        contentLayout = view.findViewById(R.id.layout);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //通知首页广告弹窗关闭事件
                EventBusBean eventBusBean = new EventBusBean(100000);
                // adBean is null when the arguments carried no bean. In that case an empty string
                // is sent as the ad id rather than failing.
                eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("indexRecAdShow","关闭首页广告弹窗","adid",adBean!=null?adBean.getId():""));
                EventBus.getDefault().post(eventBusBean);
                HomeAdDialogFragment.this.dismiss();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Runs last so that adImage and the click listeners are set before the image is loaded.
        loadAdData(getArguments());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void setOnWindowDismissListener(WindowDismissListener callback) {
        // The listener is only called through the dismiss listener set in show(). A dialog shown
        // any other way never reaches it.
        dismissListener = callback;
    }

    @Override
    public void show(Activity activity, FragmentManager fm) {
        // A finishing or destroyed activity can't host the dialog, so the call quietly does
        // nothing.
        if(activity == null ||activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        // showNow commits the transaction at once, which is why getDialog() on the next line
        // already returns the dialog.
        showNow(fm,"HomeAdDialogFragment");
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Forwards to the fragment's own onDismiss first, so the DialogFragment's usual
                // dismissal handling still runs after this listener replaces the dialog's.
                HomeAdDialogFragment.this.onDismiss(dialog);
                if(dismissListener!=null){
                    dismissListener.onDismiss();
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taps outside the ad do not close it, so the close button is the in-dialog way out.
        getDialog().setCanceledOnTouchOutside(false);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }


    public interface AdClickCallback{
        void onAdClick();
    }

    public void setAdClickCallback(AdClickCallback callback){
        this.adClickCallback = callback;
    }

    @Override
    public String getClassName() {
        return HomeAdDialogFragment.class.getSimpleName();
    }

    @Override
    public String getScreenUrl() {
        return "bi_activityPop";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // No extra properties are attached to the screen-view event.
        return null;
    }


}
