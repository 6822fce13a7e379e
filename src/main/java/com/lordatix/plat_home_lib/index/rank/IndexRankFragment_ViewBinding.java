/*
 * Attaches the views of an inflated rank page layout to the fields of an IndexRankFragment, sends
 * clicks on two of those views to its switchMenu method, and undoes all of it on unbind. The
 * constructor looks up each view by id with ButterKnife's Utils, which fails when a view is
 * missing or has the wrong type. It keeps the two clickable views so their listeners can be
 * removed later. unbind may run only once per binding, and a second call throws.
 */
package com.lordatix.plat_home_lib.index.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_home_lib.R;
import com.lordatix.plat_home_lib.view.RankDropMenuView;
import com.lordatix.uikit.loadstatusview.LoadStatusView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndexRankFragment_ViewBinding implements Unbinder {
    private IndexRankFragment fragment;
    /**
     * Kept only so unbind can detach the click listener set in the constructor; the same view also
     * fills the fragment's menu_root_layout field.
     */
    private View menuRootView;
    /**
     * The arrow layout is held only here and is never written into a fragment field; its one role
     * is to be the second switchMenu click target.
     */
    private View arrowLayoutView;

    @UiThread
    public IndexRankFragment_ViewBinding(IndexRankFragment fragment, View view) {
        this.fragment = fragment;
        fragment.layout_index_rank_top = Utils.findRequiredViewAsType(view, R.id.layout_index_rank_top, "field 'layout_index_rank_top'", RelativeLayout.class);
        fragment.index_rank_indicator = Utils.findRequiredViewAsType(view, R.id.index_rank_indicator, "field 'index_rank_indicator'", MagicIndicator.class);
        fragment.index_rank_search = Utils.findRequiredViewAsType(view, R.id.index_rank_search, "field 'index_rank_search'", AppCompatImageView.class);
        fragment.loadStatusView = Utils.findRequiredViewAsType(view, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
        fragment.viewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
        fragment.img_back_top = Utils.findRequiredViewAsType(view, R.id.img_back_top, "field 'img_back_top'", AppCompatImageView.class);
        fragment.imgArrow = Utils.findRequiredViewAsType(view, R.id.img_arrow, "field 'imgArrow'", AppCompatImageView.class);
        fragment.dropdownMenu = Utils.findRequiredViewAsType(view, R.id.dropdown_menu, "field 'dropdownMenu'", RankDropMenuView.class);
        // Looked up as a plain View first because it serves two uses, the typed field and the
        // click target, so one lookup feeds both.
        View menuRoot = Utils.findRequiredView(view, R.id.menu_root_layout, "field 'menu_root_layout' and method 'switchMenu'");
        fragment.menu_root_layout = Utils.castView(menuRoot, R.id.menu_root_layout, "field 'menu_root_layout'", RelativeLayout.class);
        menuRootView = menuRoot;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has
        // been handled, so a quick double tap on the menu area calls switchMenu only once.
        menuRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.switchMenu();
            }
        });
        fragment.top_bg_img = Utils.findRequiredViewAsType(view, R.id.top_bg_img, "field 'top_bg_img'", ImageView.class);
        arrowLayoutView = Utils.findRequiredView(view, R.id.arrow_layout, "method 'switchMenu'");
        arrowLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.switchMenu();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexRankFragment fragment = this.fragment;
        // A null fragment means unbind already ran, so the exception reports that instead of
        // touching views that were already released.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment.layout_index_rank_top = null;
            fragment.index_rank_indicator = null;
            fragment.index_rank_search = null;
            fragment.loadStatusView = null;
            fragment.viewpager = null;
            fragment.img_back_top = null;
            fragment.imgArrow = null;
            fragment.dropdownMenu = null;
            fragment.menu_root_layout = null;
            fragment.top_bg_img = null;
            // Removing both listeners drops the anonymous classes that capture the fragment, so
            // the views no longer reach it after unbinding.
            menuRootView.setOnClickListener(null);
            menuRootView = null;
            arrowLayoutView.setOnClickListener(null);
            arrowLayoutView = null;
        }
    }
}
