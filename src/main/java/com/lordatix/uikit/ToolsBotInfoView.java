/*
 * Compound view that inflates its own layout and shows either robot counts or an empty state.
 * Construction inflates the layout and then binds the annotated fields, so setBotInfo can be
 * called as soon as any constructor returns. Callers choose the state with hasBot and pass a robot
 * whose totals are shown when it is true.
 */
package com.lordatix.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordatix.basekit.entity.TklConfigBean;

public class ToolsBotInfoView extends LinearLayout {

    @BindView(R2.id.img_no_bot)
    AppCompatImageView imgNoBot;
    @BindView(R2.id.img_bot)
    AppCompatImageView imgBot;
    @BindView(R2.id.tv_name)
    AppCompatTextView tvName;

    @BindView(R2.id.tv_bot_count)
    AppCompatTextView tvBotCount;
    @BindView(R2.id.tv_bot_count_use)
    AppCompatTextView tvBotCountUse;
    @BindView(R2.id.tv_bot_count_online)
    AppCompatTextView tvBotCountOnline;
    @BindView(R2.id.tv_enter)
    AppCompatTextView tvEnter;

    @BindView(R2.id.layout_bot_info)
    RelativeLayout layoutBotInfo;

    /**
     * Both shorter constructors chain down to the three-argument one, so initViews runs once
     * whichever is used.
     */
    public ToolsBotInfoView(Context context) {
        this(context, null);
    }

    public ToolsBotInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolsBotInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Passing true attaches the inflated views under this view, so the ids that
        // ButterKnife.bind looks up next are found among its children. Binding before inflating
        // would find nothing.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tools_bot_info, this, true);
        ButterKnife.bind(this);
    }

    public void setBotInfo(boolean hasBot, TklConfigBean.Robot robot) {
        // The robot is read only in this branch, so a call with hasBot false may pass null for it.
        if(hasBot){
            imgNoBot.setVisibility(GONE);
            layoutBotInfo.setVisibility(VISIBLE);
            tvBotCount.setText(String.valueOf(robot.getAll_total()));
            tvBotCountUse.setText(String.valueOf(robot.getEffective_total()));
            tvBotCountOnline.setText(String.valueOf(robot.getOnline_total()));
        }else{
            imgNoBot.setVisibility(VISIBLE);
            layoutBotInfo.setVisibility(GONE);
            // The counts are reset to 0 rather than left showing the previous robot's totals.
            tvBotCount.setText(String.valueOf(0));
            tvBotCountUse.setText(String.valueOf(0));
            tvBotCountOnline.setText(String.valueOf(0));
        }
    }


}
