/*
 * Binds the three view fields of a TempletePageFragment from an inflated root view and clears them
 * again. The constructor looks up each view by id and fails if a view is missing or of the wrong
 * type. unbind sets all three to null, so the fragment no longer holds the views.
 */
package com.lordatix.plat_cloud_lib.page.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_cloud_lib.R;
import com.lordatix.uikit.loadstatusview.LoadStatusView;

public class TempletePageFragment_ViewBinding implements Unbinder {
    private TempletePageFragment target;

    @UiThread
    public TempletePageFragment_ViewBinding(TempletePageFragment target, View source) {
        this.target = target;

        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", AppCompatEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycerview, "field 'recyclerView'", RecyclerView.class);
        target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TempletePageFragment target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editContent = null;
        target.recyclerView = null;
        target.loadStatusView = null;
    }
}
