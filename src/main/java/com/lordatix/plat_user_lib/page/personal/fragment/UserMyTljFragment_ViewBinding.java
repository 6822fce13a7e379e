/*
 * Fills the three bound view fields of UserMyTljFragment from a root view and clears them again.
 * The constructor looks each id up as a required view of the field's type, and unbind nulls those
 * fields. unbind first drops the stored target, so a second call throws.
 */
package com.lordatix.plat_user_lib.page.personal.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserMyTljFragment_ViewBinding implements Unbinder {
    private UserMyTljFragment target;

    @UiThread
    public UserMyTljFragment_ViewBinding(UserMyTljFragment target, View source) {
        this.target = target;

        // Butterknife throws if the id is absent from the view or has a different type, naming the
        // field from the description string.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserMyTljFragment target = this.target;
        // target is nulled right after this check, so a repeated unbind reaches the exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loadStatusView = null;
        target.refreshLayout = null;
    }
}
