package com.lordatix.basekit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.lordatix.basekit.R;

/**
 * 列表顶部的提示条：推荐说明、登录提示、授权提示、偏好设置提示
 */
public class RecommonTopTipView extends LinearLayout {

    AppCompatTextView tvAuthTips;
    AppCompatImageView imgHelp;
    LinearLayout layoutRecommentsTips;
    LinearLayout layoutLoginTip;
    LinearLayout layoutAuthTip;
    LinearLayout layout_tag_tip;
    AppCompatImageView imgAuthRemind;
    AppCompatTextView tvAuthText;
    AppCompatTextView tvAuthText2;
    AppCompatTextView tvAuthText3;
    AppCompatTextView tvToAuth;
    AppCompatTextView tvToLogin;
    AppCompatTextView tv_to_set_tag;

    public RecommonTopTipView(Context context) {
        this(context, null);
    }

    public RecommonTopTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_recommon_top_tip, this, true);
        ButterKnife.bind(this);
    }

    /** Listener of the preference tip's "去设置". */
    public void setOnTipClickListener(View.OnClickListener listener) {
        tv_to_set_tag.setOnClickListener(listener);
    }

    /** Shows the bar with the tip asking the user to set preferred categories. */
    public void showPreferTip() {
        setVisibility(VISIBLE);
        layout_tag_tip.setVisibility(VISIBLE);
    }

    public void hidePreferTip() {
        layout_tag_tip.setVisibility(GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private View.OnClickListener authAndPidListener;
    private View.OnClickListener joinHighCommissionListener;
    /** Whether the auth bar offers joining the high-commission plan rather than auth or PID. */
    private boolean joinHighCommission;

    /** Shows the bar with its auth tip. */
    public void show() {
        setVisibility(VISIBLE);
        layoutAuthTip.setVisibility(VISIBLE);
    }

    public void setToAuthText(String text) {
        tvToAuth.setText(text);
    }

    /** Turns the auth tip into the offer to join the high-commission plan. */
    public void showJoinHighCommission() {
        joinHighCommission = true;
        tvAuthText.setText("加入高佣计划，无需授权即可获得佣金");
        bindToAuth();
    }

    public void setAuthAndPidOnClick(View.OnClickListener listener) {
        authAndPidListener = listener;
        bindToAuth();
    }

    public void setJoinHighCommissionOnClick(View.OnClickListener listener) {
        joinHighCommissionListener = listener;
        bindToAuth();
    }

    private void bindToAuth() {
        tvToAuth.setOnClickListener(joinHighCommission ? joinHighCommissionListener : authAndPidListener);
    }

    /** Sets the auth tip's text; show also shows the bar with it. */
    public void setTipText(String text, boolean show) {
        tvAuthText.setText(text);
        if (show) {
            show();
        }
    }

    /** Back to the plain auth tip: its action is the auth-and-PID one again. */
    public void reset() {
        joinHighCommission = false;
        bindToAuth();
    }
}
