/*
 * Share bar inflating a layout with two options, layout_wechat and layout_pyq. Both options share
 * one click listener, which maps the tapped option to a number and forwards it to the
 * ShareOptionListener set through setOnItemClicked. The same listener then reports the click to
 * the Sensors Data tracker.
 */
package com.lordatix.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CloudBottomShareView extends LinearLayout {

    private RelativeLayout wechatLayout;
    private RelativeLayout pyqLayout;
    private ShareOptionListener shareListener;

    public CloudBottomShareView(Context context) {
        this(context,null);
    }

    public CloudBottomShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CloudBottomShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates with attachToRoot true, so rootView is this view itself and the option layouts
        // become its children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_goods_deatils_bottom_share, this, true);
        wechatLayout = rootView.findViewById(R.id.layout_wechat);
        pyqLayout = rootView.findViewById(R.id.layout_pyq);
        wechatLayout.setOnClickListener(clickListener);
        pyqLayout.setOnClickListener(clickListener);
    }

    public void clear(){

    }

    /**
     * Hides an option with GONE rather than INVISIBLE, so a hidden option takes no space.
     */
    public void setShareOptionsVisible(boolean showWechat,boolean showPyq){
        wechatLayout.setVisibility(showWechat?VISIBLE:GONE);
        pyqLayout.setVisibility(showPyq?VISIBLE:GONE);
    }

    public void setOnItemClicked(ShareOptionListener shareListener) {
        this.shareListener = shareListener;
    }

    OnClickListener clickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Option ids map to 1 for layout_wechat and 2 for layout_pyq; a click with no listener
            // set is still tracked.
            if(v.getId()== R.id.layout_wechat){
                if(shareListener!=null){
                    shareListener.onShareSelected(1);
                }
            }else if(v.getId() == R.id.layout_pyq){
                if(shareListener!=null){
                    shareListener.onShareSelected(2);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Receives 1 or 2 as the position, matching the mapping in clickListener.
     */
    public interface ShareOptionListener {
        void onShareSelected(int position);
    }

}
