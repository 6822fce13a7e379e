/*
 * Wires UnbindTbAuthActivity's five view fields to views found by id. It also attaches click
 * listeners to the get-code and submit views, which forward to the activity's getCode and submit.
 * Unbind clears the fields and the listeners. It throws if called a second time, because the first
 * call nulls target.
 */
package com.lordatix.plat_user_lib.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.editext.CleanableEditText;
import com.lordatix.uikit.topbar.QMUITopBar;

public class UnbindTbAuthActivity_ViewBinding implements Unbinder {
    private UnbindTbAuthActivity target;
    /**
     * Kept so that unbind can still remove this view's listener after the activity's field has
     * been cleared.
     */
    private View getCodeView;
    private View submitView;

    @UiThread
    public UnbindTbAuthActivity_ViewBinding(UnbindTbAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        UnbindTbAuthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.edCode = null;
        target.tvGetCode = null;
        target.tvSubmit = null;
        target.tvPhoneTip = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }

    @UiThread
    public UnbindTbAuthActivity_ViewBinding(final UnbindTbAuthActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", CleanableEditText.class);
        // Found as a plain View so the same view can be cast into the field and also given the
        // click listener. The description names both uses for the error raised if the id is
        // missing.
        View view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", AppCompatTextView.class);
        getCodeView = view;
        // The debouncing listener ignores clicks that arrive right after one already being
        // handled, so a quick double tap does not request two codes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submit'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", AppCompatTextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit(v);
            }
        });
        target.tvPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_phone_tip, "field 'tvPhoneTip'", AppCompatTextView.class);
    }
}
