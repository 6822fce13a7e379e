/*
 * Connects the views of the IndexRecommendFragment layout to the fragment's fields and click
 * methods, and undoes that connection in unbind. The constructor looks up each required view in
 * source by id and casts it to the field's type. For the four clickable views it also keeps the
 * view in a field of this class, so that unbind can detach the listener later. unbind clears
 * target first, so calling it a second time throws IllegalStateException.
 */
package com.lordatix.plat_home_lib.index.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.basekit.view.RecommonTopTipView;
import com.lordatix.plat_home_lib.R;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IndexRecommendFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that null marks the bindings as
     * already cleared.
     */
    private IndexRecommendFragment target;

    /**
     * Each of the four clickable views is kept here so that unbind can remove its listener.
     * img_help and tv_to_login have no fragment field, so these references are the only ones held
     * for them.
     */
    private View viewToAuth;

    private View viewBackTop;

    private View viewHelp;

    private View viewToLogin;

    @UiThread
    public IndexRecommendFragment_ViewBinding(final IndexRecommendFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has a different type. The
        // description string names the field in that failure message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.layoutTips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layoutTips'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
        target.layoutRecommentsTips = Utils.findRequiredViewAsType(source, R.id.layout_recomments_tips, "field 'layoutRecommentsTips'", LinearLayout.class);
        target.layoutAuthTips = Utils.findRequiredViewAsType(source, R.id.layout_auth_tip, "field 'layoutAuthTips'", LinearLayout.class);
        target.img_auth_remind = Utils.findRequiredViewAsType(source, R.id.img_auth_remind, "field 'img_auth_remind'", AppCompatImageView.class);
        target.tv_auth_text = Utils.findRequiredViewAsType(source, R.id.tv_auth_text, "field 'tv_auth_text'", AppCompatTextView.class);
        // tv_to_auth is both a field and a click target, so it is found once as a plain View, cast
        // for the field, and then given the listener.
        View toAuth = Utils.findRequiredView(source, R.id.tv_to_auth, "field 'tv_to_auth' and method 'doAuth'");
        target.tv_to_auth = Utils.castView(toAuth, R.id.tv_to_auth, "field 'tv_to_auth'", AppCompatTextView.class);
        viewToAuth = toAuth;
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
        // doAuth once.
        toAuth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.doAuth();
            }
        });
        target.tv_auth_tips = Utils.findRequiredViewAsType(source, R.id.tv_auth_tips, "field 'tv_auth_tips'", AppCompatTextView.class);
        target.tv_load_tips = Utils.findRequiredViewAsType(source, R.id.tv_load_tips, "field 'tv_load_tips'", AppCompatTextView.class);
        View backTop = Utils.findRequiredView(source, R.id.img_back_top, "field 'img_back_top' and method 'backToTop'");
        target.img_back_top = Utils.castView(backTop, R.id.img_back_top, "field 'img_back_top'", AppCompatImageView.class);
        viewBackTop = backTop;
        backTop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.backToTop();
            }
        });
        target.top_tip_view = Utils.findRequiredViewAsType(source, R.id.top_tip_view, "field 'top_tip_view'", RecommonTopTipView.class);
        // Only the showHelp method is bound here, because the fragment keeps no field for this
        // view.
        View help = Utils.findRequiredView(source, R.id.img_help, "method 'showHelp'");
        viewHelp = help;
        help.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.showHelp();
            }
        });
        View toLogin = Utils.findRequiredView(source, R.id.tv_to_login, "method 'toLogin'");
        viewToLogin = toLogin;
        toLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.toLogin();
            }
        });
    }

    @Override

    @CallSuper
    public void unbind() {
        // The field is copied to a local and cleared before anything else, so a repeated call hits
        // the null check instead of unbinding twice.
        IndexRecommendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the view fields keeps the fragment from holding views of a destroyed layout.
        target.recyclerView = null;
        target.layoutTips = null;
        target.refreshLayout = null;
        target.loadStatusView = null;
        target.layoutRecommentsTips = null;
        target.layoutAuthTips = null;
        target.img_auth_remind = null;
        target.tv_auth_text = null;
        target.tv_to_auth = null;
        target.tv_auth_tips = null;
        target.tv_load_tips = null;
        target.img_back_top = null;
        target.top_tip_view = null;

        // Each anonymous listener captures the fragment, so removing the listeners breaks the link
        // from the views back to it.
        viewToAuth.setOnClickListener(null);
        viewToAuth = null;
        viewBackTop.setOnClickListener(null);
        viewBackTop = null;
        viewHelp.setOnClickListener(null);
        viewHelp = null;
        viewToLogin.setOnClickListener(null);
        viewToLogin = null;
    }
}
