/*
 * Hosts FlowPushMetrialFragment in a plain AppCompatActivity that has its own title bar and back
 * button. onCreate sets the title from title() and adds the fragment from content() only on a
 * fresh start, because on recreation the fragment manager restores the existing one. Subclasses
 * override these two hooks to change the heading and the fragment's arguments.
 */
package com.lordatix.plat_collector_lib.page;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.entity.FocusListBean;
import com.lordatix.plat_collector_lib.R;

import constants.BundleKeys;

/**
 * 采集群里一件商品的素材（/collect/group/material）：素材页（FlowPushMetrialFragment）的素材模式，
 * 带智能发单、网页推广、详情与下载。参数在 KEY_BUNDLE 里：gid、群（KEY_GROUP，或只给 collection_group_id）、
 * head_img、materialGroupId
 */
@Route(path = "/collect/group/material")
public class CollectorGroupGoodsMetrialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collector_ac_group_material);
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, content()).commit();
        }
    }

    protected String title() {
        return "商品素材";
    }

    /** The material page in material mode for the goods the route's bundle names. */
    protected Fragment content() {
        // A missing bundle is replaced with an empty one, so every lookup below yields null
        // instead of failing.
        Bundle args = getIntent().getBundleExtra(BundleKeys.KEY_BUNDLE);
        if (args == null) {
            args = new Bundle();
        }
        // The group id comes from collection_group_id when that key holds a value; otherwise it
        // comes from the parcelled group, so a KEY_GROUP with id 42 alone yields 42. A missing
        // group is passed on as a new empty CollectGroup.
        FocusListBean.CollectGroup group = args.getParcelable(BundleKeys.KEY_GROUP);
        return FlowPushMetrialFragment.newInstance(args.getString("collection_group_id", group == null ? null : group.getId()), args.getString("gid"),
                args.getString("head_img"), args.getString("materialGroupId"),
                group == null ? new FocusListBean.CollectGroup() : group, true);
    }
}
