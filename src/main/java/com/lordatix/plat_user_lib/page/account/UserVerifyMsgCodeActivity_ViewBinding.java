/*
 * Wires the activity's view fields to the views in its layout and clears them again on unbind.
 * Each lookup is required, so a missing id or a view of the wrong type fails at bind time instead
 * of leaving a null field.
 */
package com.lordatix.plat_user_lib.page.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.editext.VerificationCodeView;
import com.lordatix.uikit.topbar.QMUITopBar;

public class UserVerifyMsgCodeActivity_ViewBinding implements Unbinder {
    private UserVerifyMsgCodeActivity target;

    @UiThread
    public UserVerifyMsgCodeActivity_ViewBinding(UserVerifyMsgCodeActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserVerifyMsgCodeActivity_ViewBinding(UserVerifyMsgCodeActivity target, View source) {
        this.target = target;

        // The quoted field label goes into the failure message when the lookup fails.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
        target.user_verify_tv_remind = Utils.findRequiredViewAsType(source, R.id.user_verify_tv_remind, "field 'user_verify_tv_remind'", AppCompatTextView.class);
        target.user_verify_tv_phone = Utils.findRequiredViewAsType(source, R.id.user_verify_tv_phone, "field 'user_verify_tv_phone'", AppCompatTextView.class);
        target.user_verify_cv_verify_code = Utils.findRequiredViewAsType(source, R.id.user_verify_cv_verify_code, "field 'user_verify_cv_verify_code'", VerificationCodeView.class);
        target.user_verify_tv_re_get = Utils.findRequiredViewAsType(source, R.id.user_verify_tv_re_get, "field 'user_verify_tv_re_get'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserVerifyMsgCodeActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.user_verify_tv_remind = null;
        target.user_verify_tv_phone = null;
        target.user_verify_cv_verify_code = null;
        target.user_verify_tv_re_get = null;
    }
}
