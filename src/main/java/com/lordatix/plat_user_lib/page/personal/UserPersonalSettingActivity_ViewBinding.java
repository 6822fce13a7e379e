/*
 * Connects UserPersonalSettingActivity's annotated fields and click methods to views in its
 * layout, and later disconnects them. The constructor looks up each view by resource id and
 * assigns it to the activity field. For the five clickable rows it also attaches a debouncing
 * listener that calls the matching activity method, and keeps each of those views so unbind can
 * detach it. unbind may run only once per binding: it nulls every field and listener so the views
 * no longer reach the activity.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.layout.CornerLinearLayout;
import com.lordatix.uikit.topbar.QMUITopBar;

public class UserPersonalSettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks this binding as already released.
     */
    private UserPersonalSettingActivity target;

    /**
     * view1 to view5 hold the clickable views so unbind can remove their listeners, in constructor
     * order: change account, privacy, developer, clear data, mine row.
     */
    private View view1;

    private View view2;

    private View view3;

    private View view4;

    private View view5;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content can
     * be found.
     */
    @UiThread
    public UserPersonalSettingActivity_ViewBinding(UserPersonalSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserPersonalSettingActivity_ViewBinding(final UserPersonalSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // absent or the view has the wrong type, so a layout mismatch fails at bind time.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
        target.user_personal_setting_layout1 = Utils.findRequiredViewAsType(source, R.id.user_personal_setting_layout1, "field 'user_personal_setting_layout1'", CornerLinearLayout.class);
        target.user_personal_setting_linear_prefer = Utils.findRequiredViewAsType(source, R.id.user_personal_setting_linear_prefer, "field 'user_personal_setting_linear_prefer'", LinearLayout.class);
        target.user_personal_setting_tv_prefer_status = Utils.findRequiredViewAsType(source, R.id.user_personal_setting_tv_prefer_status, "field 'user_personal_setting_tv_prefer_status'", AppCompatTextView.class);
        target.user_personal_setting_layout2 = Utils.findRequiredViewAsType(source, R.id.user_personal_setting_layout2, "field 'user_personal_setting_layout2'", CornerLinearLayout.class);
        View view;
        // A view that is both a field and a click target is found once, cast for the field, then
        // given a listener. The description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.change_user_account, "field 'changeUserAccount' and method 'changeAccount'");
        target.changeUserAccount = Utils.castView(view, R.id.change_user_account, "field 'changeUserAccount'", CornerLinearLayout.class);
        view1 = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has handled
        // the previous one, so a quick double tap calls changeAccount once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeAccount();
            }
        });
        target.user_personal_setting_linear_about_us = Utils.findRequiredViewAsType(source, R.id.user_personal_setting_linear_about_us, "field 'user_personal_setting_linear_about_us'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.user_personal_setting_linear_privacy, "field 'user_personal_setting_linear_privacy' and method 'privacySetting'");
        target.user_personal_setting_linear_privacy = Utils.castView(view, R.id.user_personal_setting_linear_privacy, "field 'user_personal_setting_linear_privacy'", LinearLayout.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.privacySetting();
            }
        });
        target.user_personal_setting_linear_check_update = Utils.findRequiredViewAsType(source, R.id.user_personal_setting_linear_check_update, "field 'user_personal_setting_linear_check_update'", LinearLayout.class);
        // Assigned as a plain View, so no cast is needed.
        target.user_personal_setting_v_have_update = Utils.findRequiredView(source, R.id.user_personal_setting_v_have_update, "field 'user_personal_setting_v_have_update'");
        target.user_personal_setting_tv_version_name = Utils.findRequiredViewAsType(source, R.id.user_personal_setting_tv_version_name, "field 'user_personal_setting_tv_version_name'", AppCompatTextView.class);
        target.user_personal_setting_layout_logout = Utils.findRequiredViewAsType(source, R.id.user_personal_setting_layout_logout, "field 'user_personal_setting_layout_logout'", CornerLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_dev, "field 'tv_dev' and method 'developer'");
        target.tv_dev = Utils.castView(view, R.id.tv_dev, "field 'tv_dev'", AppCompatTextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.developer();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_personal_setting_linear_clear_data, "field 'user_personal_setting_linear_clear_data' and method 'showClearImgCacheDialog'");
        target.user_personal_setting_linear_clear_data = Utils.castView(view, R.id.user_personal_setting_linear_clear_data, "field 'user_personal_setting_linear_clear_data'", LinearLayout.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showClearImgCacheDialog();
            }
        });
        target.user_personal_clear_data = Utils.findRequiredViewAsType(source, R.id.user_personal_clear_data, "field 'user_personal_clear_data'", AppCompatTextView.class);
        target.user_personal_clear_data1 = Utils.findRequiredViewAsType(source, R.id.user_personal_clear_data1, "field 'user_personal_clear_data1'", AppCompatTextView.class);
        // This row has a click method but no field, so the view is stored only in view5 for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.user_personal_setting_linear_mine, "method 'toMineInfo'");
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMineInfo();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserPersonalSettingActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.topBar = null;
        target.user_personal_setting_layout1 = null;
        target.user_personal_setting_linear_prefer = null;
        target.user_personal_setting_tv_prefer_status = null;
        target.user_personal_setting_layout2 = null;
        target.changeUserAccount = null;
        target.user_personal_setting_linear_about_us = null;
        target.user_personal_setting_linear_privacy = null;
        target.user_personal_setting_linear_check_update = null;
        target.user_personal_setting_v_have_update = null;
        target.user_personal_setting_tv_version_name = null;
        target.user_personal_setting_layout_logout = null;
        target.tv_dev = null;
        target.user_personal_setting_linear_clear_data = null;
        target.user_personal_clear_data = null;
        target.user_personal_clear_data1 = null;

        // Removing the listeners matters because each one captures the activity through target;
        // afterwards the views no longer hold it.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
    }
}
