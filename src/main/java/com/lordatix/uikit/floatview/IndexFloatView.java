package com.lordatix.uikit.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lordatix.basekit.entity.GlobalOperteNoticeBean;
import com.lordatix.basekit.utinity.DimenUtil;
import com.lordatix.uikit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class IndexFloatView extends LinearLayout {
    private Context context;

    private ImageView icon;
    private TextView titleText;
    private TextView descText;
    private LinearLayout rootLayout;

    private OnNoticeClickListener listener;
    public IndexFloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.global_operate_notice, this);
        icon = findViewById(R.id.icon_img);
        titleText = findViewById(R.id.title_text);
        descText = findViewById(R.id.desc_text);
        rootLayout = findViewById(R.id.root_layout);
    }



    /**
     * Binds one notice to the icon, title, description and root click. Calling it again replaces
     * the click handler, so a click always reports the bean passed last.
     */
    public void setFloatData(final GlobalOperteNoticeBean bean) {
        // The 8 dp value is converted to pixels for the screen density, e.g. 24 px at density 3.
        Glide.with(context)
                .load(bean.getImg())
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(DimenUtil.dp2px(context, 8.0))))
                .into(icon);
        titleText.setText(bean.getTitle());
        descText.setText(bean.getDesc());
        rootLayout.setOnClickListener(view -> onNoticeClicked(bean, view));
    }
    @SensorsDataInstrumented
    private void onNoticeClicked(GlobalOperteNoticeBean bean, View view) {
        // The listener is optional. With none set, the click is still reported to SensorsData
        // tracking.
        if (listener != null) {
            listener.onNoticeClick(bean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Passing null removes the listener, and clicks are then only tracked.
     */
    public void setListener(OnNoticeClickListener listener) {
        this.listener = listener;
    }

    public interface OnNoticeClickListener {
        void onNoticeClick(GlobalOperteNoticeBean bean);
    }
}
