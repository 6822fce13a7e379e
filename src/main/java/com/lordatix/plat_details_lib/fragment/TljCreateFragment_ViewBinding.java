/*
 * Connects TljCreateFragment's form views to its fields by id and routes their clicks to the
 * fragment's handler methods. Both app-key rows call toSetKey(). The four time pickers and the
 * submit row share click(View), so that method must tell them apart by the view it receives. The
 * two fast-time buttons, the authorisation link and the close icon each have their own handler.
 * Every view that gets a listener is also kept in a private field, so unbind() can detach it after
 * nulling the fragment's fields. unbind() may be called only once.
 */
package com.lordatix.plat_details_lib.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.basekit.imageloader.SuperDraweeView;
import com.lordatix.basekit.view.RecommonTopTipView;
import com.lordatix.plat_details_lib.R;
import com.lordatix.uikit.switchbutton.SwitchButton;
import com.flyco.tablayout.SegmentTabLayout1;

/**
 * Suppresses compiler warnings across the whole binding class.
 */
@SuppressWarnings({"unchecked", "all"})
public class TljCreateFragment_ViewBinding implements Unbinder {
    // The fragment being bound. It is set to null in unbind(), and that null marks the bindings as
    // cleared.
    private TljCreateFragment target;

    // This field and the ten that follow each hold a view with a click listener. They exist only
    // so that unbind() can detach every listener, including imgClose, which has no field on the
    // fragment.
    private View appKeyView;
    private View appKeyNotView;
    private View getStartTimeView;
    private View getEndTimeView;
    private View useStartTimeView;
    private View useEndTimeView;
    private View fastTimeView;
    private View fastTime1View;
    private View submitView;
    private View toAuthView;
    private View closeView;

    // Runs on the UI thread with the fragment's inflated root as source. Any missing id or wrong
    // view type throws IllegalStateException before later fields are set, which leaves the
    // fragment partly bound.
    @UiThread
    public TljCreateFragment_ViewBinding(final TljCreateFragment target, View source) {
        this.target = target;

        // The quoted description only appears in the exception message when the lookup fails.
        target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchButton.class);
        View view;
        // The message mentions both the field and the method, because this one view is stored on
        // the fragment and also drives toSetKey().
        view = Utils.findRequiredView(source, R.id.layout_app_key, "field 'layoutAppKey' and method 'toSetKey'");
        target.layoutAppKey = Utils.castView(view, R.id.layout_app_key, "field 'layoutAppKey'", RelativeLayout.class);
        appKeyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSetKey();
            }
        });
        // A second row with the same handler as layoutAppKey. Whichever of the two rows is shown,
        // a tap leads to toSetKey().
        view = Utils.findRequiredView(source, R.id.layout_app_key_not, "field 'layoutAppKeyNot' and method 'toSetKey'");
        target.layoutAppKeyNot = Utils.castView(view, R.id.layout_app_key_not, "field 'layoutAppKeyNot'", RelativeLayout.class);
        appKeyNotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSetKey();
            }
        });
        // Plain lookups from here on set fields only, with no listener. The id and the field name
        // can differ, as with editUseThreshold bound to tv_tlj_jin_use_threshold_edit.
        target.tvAppkey = Utils.findRequiredViewAsType(source, R.id.tv_appkey, "field 'tvAppkey'", AppCompatTextView.class);
        target.tvPid = Utils.findRequiredViewAsType(source, R.id.tv_pid, "field 'tvPid'", AppCompatTextView.class);
        target.tvCurrentDayInfo = Utils.findRequiredViewAsType(source, R.id.tv_current_day_info, "field 'tvCurrentDayInfo'", AppCompatTextView.class);
        target.tvCurrentDayLimit = Utils.findRequiredViewAsType(source, R.id.tv_current_day_limit, "field 'tvCurrentDayLimit'", AppCompatTextView.class);
        target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", SuperDraweeView.class);
        target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", AppCompatTextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
        target.tvPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_price_desc, "field 'tvPriceDesc'", AppCompatTextView.class);
        target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tvTips1'", AppCompatTextView.class);
        target.tvPreYongjin = Utils.findRequiredViewAsType(source, R.id.tv_pre_yongjin, "field 'tvPreYongjin'", AppCompatTextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", AppCompatTextView.class);
        target.tvTljTitleTips = Utils.findRequiredViewAsType(source, R.id.tv_tlj_title_tips, "field 'tvTljTitleTips'", AppCompatTextView.class);
        target.editTljTitle = Utils.findRequiredViewAsType(source, R.id.edit_tlj_title, "field 'editTljTitle'", AppCompatEditText.class);
        target.tvTljJinETips = Utils.findRequiredViewAsType(source, R.id.tv_tlj_jin_e_tips, "field 'tvTljJinETips'", AppCompatTextView.class);
        target.editTljJinE = Utils.findRequiredViewAsType(source, R.id.edit_tlj_jin_e, "field 'editTljJinE'", AppCompatEditText.class);
        target.tvTljFenshuTips = Utils.findRequiredViewAsType(source, R.id.tv_tlj_fenshu_tips, "field 'tvTljFenshuTips'", AppCompatTextView.class);
        target.editTljFenshu = Utils.findRequiredViewAsType(source, R.id.edit_tlj_fenshu, "field 'editTljFenshu'", AppCompatEditText.class);
        target.tvTljEveryoneTips = Utils.findRequiredViewAsType(source, R.id.tv_tlj_everyone_tips, "field 'tvTljEveryoneTips'", AppCompatTextView.class);
        target.editTljEveryone = Utils.findRequiredViewAsType(source, R.id.edit_tlj_everyone, "field 'editTljEveryone'", AppCompatEditText.class);
        target.editUseThreshold = Utils.findRequiredViewAsType(source, R.id.tv_tlj_jin_use_threshold_edit, "field 'editUseThreshold'", AppCompatEditText.class);
        target.tvTljGetTime = Utils.findRequiredViewAsType(source, R.id.tv_tlj_get_time, "field 'tvTljGetTime'", AppCompatTextView.class);
        // First of four time-picker views that share click(View).
        view = Utils.findRequiredView(source, R.id.tv_get_start_time, "field 'tvGetStartTime' and method 'click'");
        target.tvGetStartTime = Utils.castView(view, R.id.tv_get_start_time, "field 'tvGetStartTime'", AppCompatTextView.class);
        getStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the tapped view on unchanged. For example, a tap on tv_get_end_time
                // arrives in click() with that view, whose id then selects the branch.
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_end_time, "field 'tvGetEndTime' and method 'click'");
        target.tvGetEndTime = Utils.castView(view, R.id.tv_get_end_time, "field 'tvGetEndTime'", AppCompatTextView.class);
        getEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.layoutTljGetTime = Utils.findRequiredViewAsType(source, R.id.layout_tlj_get_time, "field 'layoutTljGetTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_use_start_time, "field 'tvUseStartTime' and method 'click'");
        target.tvUseStartTime = Utils.castView(view, R.id.tv_use_start_time, "field 'tvUseStartTime'", AppCompatTextView.class);
        useStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_use_end_time, "field 'tvUseEndTime' and method 'click'");
        target.tvUseEndTime = Utils.castView(view, R.id.tv_use_end_time, "field 'tvUseEndTime'", AppCompatTextView.class);
        useEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Fields with underscore names are bound exactly like the camel-case ones. Only the field
        // names in the messages differ.
        target.layout_tip = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layout_tip'", RelativeLayout.class);
        target.layout_high_c_cover = Utils.findRequiredViewAsType(source, R.id.layout_high_c_cover, "field 'layout_high_c_cover'", LinearLayout.class);
        target.tv_yongjin_onece = Utils.findRequiredViewAsType(source, R.id.tv_yongjin_onece, "field 'tv_yongjin_onece'", AppCompatTextView.class);
        target.tv_lijin_count = Utils.findRequiredViewAsType(source, R.id.tv_lijin_count, "field 'tv_lijin_count'", AppCompatTextView.class);
        target.daoshou_text = Utils.findRequiredViewAsType(source, R.id.daoshou_text, "field 'daoshou_text'", TextView.class);
        // The two fast-time buttons each have a dedicated handler with no arguments, so they do
        // not go through click(View).
        view = Utils.findRequiredView(source, R.id.tv_fast_time, "field 'tvFastTime' and method 'clickFastTime'");
        target.tvFastTime = Utils.castView(view, R.id.tv_fast_time, "field 'tvFastTime'", TextView.class);
        fastTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFastTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fast_time1, "field 'tvFastTime1' and method 'clickFastTime1'");
        target.tvFastTime1 = Utils.castView(view, R.id.tv_fast_time1, "field 'tvFastTime1'", TextView.class);
        fastTime1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFastTime1();
            }
        });
        // The submit target is a LinearLayout, not a text view. It shares click(View) with the
        // time pickers.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'submit' and method 'click'");
        target.submit = Utils.castView(view, R.id.tv_submit, "field 'submit'", LinearLayout.class);
        submitView = view;
        // All of these listeners use ButterKnife's debouncing. A rapid second tap on submit, or on
        // any other debounced view, is dropped until the main thread has finished handling the
        // first tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout1.class);
        target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tab_layout2, "field 'tabLayout2'", SegmentTabLayout1.class);
        // Uses findRequiredView without a type check, so the result is assigned as a plain View.
        // The same applies to tvUseDay below.
        target.tvUseTime = Utils.findRequiredView(source, R.id.layout_tlj_use_time, "field 'tvUseTime'");
        target.tvUseDay = Utils.findRequiredView(source, R.id.layout_tlj_use_day, "field 'tvUseDay'");
        target.tvUseDayEdit = Utils.findRequiredViewAsType(source, R.id.layout_tlj_use_day_edit, "field 'tvUseDayEdit'", TextView.class);
        target.tv_auth_text = Utils.findRequiredViewAsType(source, R.id.tv_auth_text, "field 'tv_auth_text'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_to_auth, "field 'tv_to_auth' and method 'doAuth'");
        target.tv_to_auth = Utils.castView(view, R.id.tv_to_auth, "field 'tv_to_auth'", AppCompatTextView.class);
        toAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doAuth();
            }
        });
        target.layoutAuthTips = Utils.findRequiredViewAsType(source, R.id.layout_top_tips, "field 'layoutAuthTips'", RecommonTopTipView.class);
        target.layoutAuthTips5 = Utils.findRequiredViewAsType(source, R.id.layout_top_tips5, "field 'layoutAuthTips5'", RecommonTopTipView.class);
        // The close icon is bound only to closeTip() and gets no field on the fragment. That is
        // why closeView is the only reference unbind() can use to detach it.
        view = Utils.findRequiredView(source, R.id.img_close, "method 'closeTip'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeTip();
            }
        });
    }

    // Must be called at most once and after the constructor. @CallSuper requires any override to
    // call this method.
    @Override
    @CallSuper
    public void unbind() {
        TljCreateFragment target = this.target;
        // A second call throws here, because this.target is nulled on the next line before any
        // other clearing is done.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are nulled so that it no longer holds views of a destroyed layout.
        // Code in the fragment that runs after unbind must expect these fields to be null.
        target.switchBtn = null;
        target.layoutAppKey = null;
        target.layoutAppKeyNot = null;
        target.tvAppkey = null;
        target.tvPid = null;
        target.tvCurrentDayInfo = null;
        target.tvCurrentDayLimit = null;
        target.imgGoods = null;
        target.tvGoodsTitle = null;
        target.tvMoney = null;
        target.tvPrice = null;
        target.tvPriceDesc = null;
        target.tvTips1 = null;
        target.tvPreYongjin = null;
        target.tvEndTime = null;
        target.tvTljTitleTips = null;
        target.editTljTitle = null;
        target.tvTljJinETips = null;
        target.editTljJinE = null;
        target.tvTljFenshuTips = null;
        target.editTljFenshu = null;
        target.tvTljEveryoneTips = null;
        target.editTljEveryone = null;
        target.editUseThreshold = null;
        target.tvTljGetTime = null;
        target.tvGetStartTime = null;
        target.tvGetEndTime = null;
        target.layoutTljGetTime = null;
        target.tvUseStartTime = null;
        target.tvUseEndTime = null;
        target.layout_tip = null;
        target.layout_high_c_cover = null;
        target.tv_yongjin_onece = null;
        target.tv_lijin_count = null;
        target.daoshou_text = null;
        target.tvFastTime = null;
        target.tvFastTime1 = null;
        target.submit = null;
        target.tabLayout = null;
        target.tabLayout2 = null;
        target.tvUseTime = null;
        target.tvUseDay = null;
        target.tvUseDayEdit = null;
        target.tv_auth_text = null;
        target.tv_to_auth = null;
        target.layoutAuthTips = null;
        target.layoutAuthTips5 = null;

        // Listeners are removed after the fields are cleared. Each anonymous listener captures the
        // fragment, so detaching it frees the fragment from the view tree. Each private reference
        // is then dropped.
        appKeyView.setOnClickListener(null);
        appKeyView = null;
        appKeyNotView.setOnClickListener(null);
        appKeyNotView = null;
        getStartTimeView.setOnClickListener(null);
        getStartTimeView = null;
        getEndTimeView.setOnClickListener(null);
        getEndTimeView = null;
        useStartTimeView.setOnClickListener(null);
        useStartTimeView = null;
        useEndTimeView.setOnClickListener(null);
        useEndTimeView = null;
        fastTimeView.setOnClickListener(null);
        fastTimeView = null;
        fastTime1View.setOnClickListener(null);
        fastTime1View = null;
        submitView.setOnClickListener(null);
        submitView = null;
        toAuthView.setOnClickListener(null);
        toAuthView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
