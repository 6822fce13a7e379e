/*
 * Builds a login-screen footer by inflating a tips layout into this LinearLayout and exposing two
 * wiring calls. bindHelpClick makes the help text open a help page. setUserTvLoginUserPermission
 * turns the two agreement phrases inside the permission string into coloured, non-underlined
 * links. Each of the three targets opens by passing a title and URL in a Bundle to
 * NavigationUtils.navigateTo with target 1. Both wiring calls use the text views looked up in
 * initViews, so they depend on the constructor having run.
 */
package com.lordatix.plat_user_lib.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.plat_user_lib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Desc: 权限
 */
public class UserPermissionView extends LinearLayout {

    private Context context;
    private AppCompatTextView permissionTv;
    private AppCompatTextView qsTv;
    private View tipsView;

    public UserPermissionView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public UserPermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public UserPermissionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    /**
     * Passing this as the root attaches the inflated layout as children of this view, and inflate
     * then returns the root, so tipsView is this view itself. The two casts throw
     * ClassCastException if the layout's views with those ids are not AppCompatTextView.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tipsView = inflater.inflate(R.layout.view_login_tips, this);
        permissionTv = (AppCompatTextView) tipsView.findViewById(R.id.user_tv_login_user_permission);
        qsTv = (AppCompatTextView) tipsView.findViewById(R.id.user_tv_login_qs);

    }


    /**
     * Each call replaces any earlier listener on the help text. The activity is captured by the
     * listener and used as the navigation context. A null or empty jumpTitle falls back to the
     * default title, so the page always receives a title.
     */
    public void bindHelpClick(Activity activity,String jumpTitle){

        qsTv.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                    Bundle bundle = new Bundle();

                    bundle.putString("x5_jump_title", TextUtils.isEmpty(jumpTitle) ? "遇到问题" : jumpTitle);
                    bundle.putString("x5_jump_url", "http://www.help-center.example/info/?footer=1&id=107&wap=1");


                    NavigationUtils.navigateTo(activity, 1, bundle);
                    // The click is reported to the analytics helper after navigation has been
                    // started.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });


    }
    /**
     * The text comes from the application context's resources, and each link's colour is resolved
     * once here. Calling this again rebuilds the spans from scratch on a fresh builder.
     */
    public void setUserTvLoginUserPermission(Context context) {
        String userPermission = context.getApplicationContext().getResources().getString(R.string.user_login_user_permission);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(userPermission);

        // indexOf finds only the first occurrence and returns -1 when the phrase is absent. In
        // that case the span is built but never attached.
        final int index_yhxy = userPermission.indexOf("用户协议");
        PermissionLinkSpan linkSpan_yhxy = new PermissionLinkSpan(context.getApplicationContext(), context.getApplicationContext().getResources().getColor(R.color.t_1));
        linkSpan_yhxy.setClickListener(new SpanClickListener() {
            @Override
            public void onClick() {
                Bundle bundle = new Bundle();
                bundle.putString("x5_jump_title", "用户协议");
                bundle.putString("x5_jump_url", "http://www.help-center.example/info/?footer=1&id=41&wap=1");
                NavigationUtils.navigateTo(context, 1, bundle);
            }
        });


        final int index_yszc = userPermission.indexOf("隐私政策");
        PermissionLinkSpan linkSpan_yszc = new PermissionLinkSpan(context.getApplicationContext(), context.getApplicationContext().getResources().getColor(R.color.t_1));
        linkSpan_yszc.setClickListener(new SpanClickListener() {
            @Override
            public void onClick() {
                Bundle bundle = new Bundle();
                bundle.putString("x5_jump_title", "隐私政策");
                bundle.putString("x5_jump_url", "http://www.help-center.example/info/?footer=1&id=210&wap=1");
                NavigationUtils.navigateTo(context, 1, bundle);
            }
        });

        // The fixed length 4 matches the four characters of each phrase. For example, a phrase
        // found at index 10 gets the span [10, 14). INCLUSIVE_EXCLUSIVE keeps text inserted at the
        // start inside the link.
        if (index_yhxy != -1) {
            spannableString.setSpan(linkSpan_yhxy, index_yhxy, index_yhxy + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (index_yszc != -1) {
            spannableString.setSpan(linkSpan_yszc, index_yszc, index_yszc + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        // Without LinkMovementMethod the TextView does not dispatch touches to ClickableSpan, so
        // the links would render but never fire.
        permissionTv.setMovementMethod(LinkMovementMethod.getInstance());
        permissionTv.setText(spannableString);

    }


    /**
     * A link span with a fixed colour. It forwards clicks to a SpanClickListener, so each phrase
     * can open its own page.
     */
    static public class PermissionLinkSpan extends ClickableSpan {
        private int textColor;
        private Context context;

        public PermissionLinkSpan(Context context, int textColor) {
            this.context = context;
            this.textColor = textColor;
        }

        private SpanClickListener clickListener;

        public void setClickListener(SpanClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            // Only taps coming from a TextView reach the listener, while every tap is still
            // reported to analytics.
            if (widget instanceof TextView) {
                clickListener.onClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The default link styling is applied first and then overridden: the caller's colour,
            // no underline and no shadow.
            super.updateDrawState(ds);
            ds.setColor(textColor);
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }

    public interface SpanClickListener{
        void onClick();
    }
}
