/*
 * Binds the child views of a RecommonTopTipView to its fields by looking each one up by resource
 * id in a source view, and clears those fields again on unbind. The one-argument constructor uses
 * the target itself as the source, so the target's layout must already be inflated when the
 * binding is created. Every lookup is required and fails with an exception naming the field if the
 * id is missing or the view has another type. A binding can be unbound only once, and a second
 * call throws.
 */
package com.lordatix.basekit.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.basekit.R;

public class RecommonTopTipView_ViewBinding implements Unbinder {
    /**
     * Holds the bound view until unbind runs; null afterwards is how a repeated unbind is
     * detected.
     */
    private RecommonTopTipView target;

    @UiThread
    public RecommonTopTipView_ViewBinding(RecommonTopTipView target) {
        // Passing the target as its own source means the lookups search the target's own view
        // tree.
        this(target, target);
    }

    @UiThread
    public RecommonTopTipView_ViewBinding(RecommonTopTipView target, View source) {
        this.target = target;

        // The string argument only labels the field in the error message if the lookup fails; the
        // declared class is the type the found view is cast to.
        target.tvAuthTips = Utils.findRequiredViewAsType(source, R.id.tv_auth_tips, "field 'tvAuthTips'", AppCompatTextView.class);
        target.imgHelp = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'imgHelp'", AppCompatImageView.class);
        target.layoutRecommentsTips = Utils.findRequiredViewAsType(source, R.id.layout_recomments_tips, "field 'layoutRecommentsTips'", LinearLayout.class);
        target.layoutLoginTip = Utils.findRequiredViewAsType(source, R.id.layout_login_tip, "field 'layoutLoginTip'", LinearLayout.class);
        target.layoutAuthTip = Utils.findRequiredViewAsType(source, R.id.layout_auth_tip, "field 'layoutAuthTip'", LinearLayout.class);
        target.layout_tag_tip = Utils.findRequiredViewAsType(source, R.id.layout_tag_tip, "field 'layout_tag_tip'", LinearLayout.class);
        target.imgAuthRemind = Utils.findRequiredViewAsType(source, R.id.img_auth_remind, "field 'imgAuthRemind'", AppCompatImageView.class);
        target.tvAuthText = Utils.findRequiredViewAsType(source, R.id.tv_auth_text, "field 'tvAuthText'", AppCompatTextView.class);
        target.tvAuthText2 = Utils.findRequiredViewAsType(source, R.id.tv_auth_text2, "field 'tvAuthText2'", AppCompatTextView.class);
        target.tvAuthText3 = Utils.findRequiredViewAsType(source, R.id.tv_auth_text3, "field 'tvAuthText3'", AppCompatTextView.class);
        target.tvToAuth = Utils.findRequiredViewAsType(source, R.id.tv_to_auth, "field 'tvToAuth'", AppCompatTextView.class);
        target.tvToLogin = Utils.findRequiredViewAsType(source, R.id.tv_to_login, "field 'tvToLogin'", AppCompatTextView.class);
        target.tv_to_set_tag = Utils.findRequiredViewAsType(source, R.id.tv_to_set_tag, "field 'tv_to_set_tag'", AppCompatTextView.class);
    }

    /**
     * Subclasses that override unbind must call this version so these fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        RecommonTopTipView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the fields makes any later unbind throw rather
        // than silently repeat.
        this.target = null;

        // Dropping every view reference lets the views be released once the host is done with
        // them.
        target.tvAuthTips = null;
        target.imgHelp = null;
        target.layoutRecommentsTips = null;
        target.layoutLoginTip = null;
        target.layoutAuthTip = null;
        target.layout_tag_tip = null;
        target.imgAuthRemind = null;
        target.tvAuthText = null;
        target.tvAuthText2 = null;
        target.tvAuthText3 = null;
        target.tvToAuth = null;
        target.tvToLogin = null;
        target.tv_to_set_tag = null;
    }
}
