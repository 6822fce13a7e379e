/*
 * Selectable group card with an icon, a title, a subtitle and a rectangular selection indicator.
 * bindGroup turns the group's source rooms into a subtitle in which each room name is a separate
 * tappable span. Tapping one passes that SourceRoom to the RemoveGruopNameListener set through
 * setiRemoveGruopNameListener. The initial label, icon and selection come from the
 * cloud_bot_select styleable and are shown through bindContent and setSelectedState.
 */
package com.lordatix.uikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lordatix.basekit.entity.cloud_send_order.CloudGroupBean;
import com.lordatix.basekit.entity.cloud_send_order.SourceRoom;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CloudSelecterView extends LinearLayout {
    /**
     * Kept for resolving the span color and the highlight color inside bindGroup.
     */
    private Context context;
    private RemoveGruopNameListener removeListener;
    int iconResId;
    boolean selected;
    String label;
    private AppCompatImageView selectIcon;
    RelativeLayout rootLayout;
    private AppCompatTextView subTitleView;
    private AppCompatImageView iconView;
    private AppCompatTextView titleView;

    public CloudSelecterView(Context context) {
        this(context, null);
    }

    public CloudSelecterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudSelecterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.cloud_bot_select);
        label = ta.getString(R.styleable.cloud_bot_select_label);
        iconResId = ta.getResourceId(R.styleable.cloud_bot_select_resourceId, R.mipmap.icon_unselected);
        selected = ta.getBoolean(R.styleable.cloud_bot_select_selected, false);
        ta.recycle();
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_cloud_bot_select, this, true);
        iconView = rootView.findViewById(R.id.img);
        selectIcon = rootView.findViewById(R.id.img_select);
        titleView = rootView.findViewById(R.id.tv_title);
        rootLayout = rootView.findViewById(R.id.root_layout);
        subTitleView = rootView.findViewById(R.id.tv_sub_title);
        // Until bindGroup or another bindContent call, the subtitle shows this fixed text.
        bindContent(label, iconResId, "当前跟推");
        setSelectedState(selected);
    }

    public void setSelectClickListener(OnClickListener onClickListener) {
        if (selectIcon != null) {
            selectIcon.setOnClickListener(onClickListener);
        }
    }

    public void bindContent(String title, int iconId, String content) {
        iconView.setImageResource(iconId);
        titleView.setText(title);
        subTitleView.setText(content);
    }

    /**
     * Sets the icon and name, then either builds the clickable subtitle or hides it when the room
     * list is null or empty.
     */
    public void bindGroup(CloudGroupBean cloudGroupBean, int iconId) {
        iconView.setImageResource(iconId);
        titleView.setText(cloudGroupBean.getName());
        if (null != cloudGroupBean.getSource_room() && cloudGroupBean.getSource_room().size() > 0) {
            subTitleView.setVisibility(VISIBLE);
            SpannableStringBuilder ssb = new SpannableStringBuilder("当前跟推：");
            for (int i = 0; i < cloudGroupBean.getSource_room().size(); i++) {
                // sourceRoom is effectively final, so each span's click handler captures its own
                // room.
                SourceRoom sourceRoom = cloudGroupBean.getSource_room().get(i);
                String name;
                // The last room gets no trailing separator, so with a single room the subtitle
                // ends with that name and the × mark.
                if (i == cloudGroupBean.getSource_room().size() - 1) {
                    name = sourceRoom.getName() + " ×";
                } else {
                    name = sourceRoom.getName() + " ×，";
                }
                ssb.append(name);
                // Each span covers only the piece appended in this pass, from ssb.length() -
                // name.length() to ssb.length(); with rooms A and B the spans cover "A ×，" and
                // then "B ×", so the leading prefix is never clickable.
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        if (removeListener != null) {
                            removeListener.onSourceRoomClick(sourceRoom);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Spans drop the default link underline and draw in color_17233d instead
                        // of the link color.
                        ds.setUnderlineText(false);
                        ds.setColor(context.getResources().getColor(R.color.color_17233d));
                    }
                }, ssb.length() - name.length(), ssb.length(), 0);
            }
            // LinkMovementMethod routes taps on the text to the ClickableSpan handlers; without it
            // the spans would not respond.
            subTitleView.setMovementMethod(LinkMovementMethod.getInstance());
            subTitleView.setText(ssb, TextView.BufferType.SPANNABLE);
            subTitleView.setHighlightColor(ContextCompat.getColor(context, R.color.transparent)); //记得将Link的默认背景色换掉。
        } else {
            if (subTitleView != null) {
                subTitleView.setVisibility(GONE);
            }
        }
    }

    /**
     * Changes only the rectangular indicator image and the row background; the selected field is
     * not updated.
     */
    public void setSelectedState(boolean selected) {
        selectIcon.setImageResource(selected ? R.drawable.cloud_rect_select : R.drawable.cloud_rect_unselect);
        rootLayout.setBackground(getResources().getDrawable(selected ? R.drawable.base_recommon_tip_75ceff_20dp1 : R
                .drawable.base_recommon_tip_75ceff_20dp));
    }

    /**
     * Lets callers hide or show the subtitle independently of whether bindGroup found any rooms.
     */
    public void setSubTitleVisible(boolean visible) {
        if (subTitleView != null) {
            subTitleView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setiRemoveGruopNameListener(RemoveGruopNameListener listener) {
        this.removeListener = listener;
    }

    /**
     * Called with the SourceRoom whose span was tapped; any removal is left to the implementer.
     */
    public interface RemoveGruopNameListener {
        void onSourceRoomClick(SourceRoom sourceRoom);
    }
}
