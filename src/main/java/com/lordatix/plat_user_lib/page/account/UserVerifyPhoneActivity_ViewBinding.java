/*
 * Binds the phone-verification activity's view fields by id and clears them again on unbind. The
 * constructor looks up each id under the given root and casts it where a type is given. A missing
 * view, or one of the wrong type, fails with an exception naming the field. unbind nulls every
 * field it set and may be called only once.
 */
package com.lordatix.plat_user_lib.page.account;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.LoadingView;
import com.lordatix.uikit.editext.PhoneEditText;
import com.lordatix.uikit.topbar.QMUITopBar;

public class UserVerifyPhoneActivity_ViewBinding implements Unbinder {
    private UserVerifyPhoneActivity target;

    @UiThread
    public UserVerifyPhoneActivity_ViewBinding(UserVerifyPhoneActivity target) {
        // Searches the window's decor view, so it must run after the content view is set, or the
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserVerifyPhoneActivity_ViewBinding(UserVerifyPhoneActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
        target.user_account_verify_phone_tv_phone = Utils.findRequiredViewAsType(source, R.id.user_account_verify_phone_tv_phone, "field 'user_account_verify_phone_tv_phone'", AppCompatTextView.class);
        target.user_account_verify_phone_ed_tel_phone = Utils.findRequiredViewAsType(source, R.id.user_account_verify_phone_ed_tel_phone, "field 'user_account_verify_phone_ed_tel_phone'", PhoneEditText.class);
        // This field stays a plain View, so no type cast is checked.
        target.user_account_verify_phone_v_phone_status = Utils.findRequiredView(source, R.id.user_account_verify_phone_v_phone_status, "field 'user_account_verify_phone_v_phone_status'");
        target.user_account_verify_phone_btn_next_step = Utils.findRequiredViewAsType(source, R.id.user_account_verify_phone_btn_next_step, "field 'user_account_verify_phone_btn_next_step'", LinearLayout.class);
        target.user_account_verify_phone_btn_loading = Utils.findRequiredViewAsType(source, R.id.user_account_verify_phone_btn_loading, "field 'user_account_verify_phone_btn_loading'", LoadingView.class);
        target.user_account_verify_phone_next_step = Utils.findRequiredViewAsType(source, R.id.user_account_verify_phone_next_step, "field 'user_account_verify_phone_next_step'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserVerifyPhoneActivity target = this.target;
        // A second unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding no longer holds the activity.
        this.target = null;

        target.topBar = null;
        target.user_account_verify_phone_tv_phone = null;
        target.user_account_verify_phone_ed_tel_phone = null;
        target.user_account_verify_phone_v_phone_status = null;
        target.user_account_verify_phone_btn_next_step = null;
        target.user_account_verify_phone_btn_loading = null;
        target.user_account_verify_phone_next_step = null;
    }
}
