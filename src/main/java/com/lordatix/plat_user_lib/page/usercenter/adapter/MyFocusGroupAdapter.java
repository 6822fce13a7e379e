/*
 * Binds followed group rows: the group name and a follow button whose label depends on
 * follow_status, with two child click targets.
 */
package com.lordatix.plat_user_lib.page.usercenter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.MyFocusGroupBean;
import com.lordatix.plat_user_lib.R;

import java.util.List;

/**
 * 关注的采集群：群名、关注按钮（tv_focus，follow_status 1 为已关注）、跟推（tv_follow_push）
 */
public class MyFocusGroupAdapter extends BaseQuickAdapter<MyFocusGroupBean, BaseViewHolder> {

    public MyFocusGroupAdapter(List<MyFocusGroupBean> data) {
        super(R.layout.user_item_focus_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFocusGroupBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Only follow_status 1 counts as followed; any other value, including 0, shows the follow
        // label.
        helper.setText(R.id.tv_focus, item.getFollow_status() == 1 ? "已关注" : "关注");
        // Both buttons are child click targets, so the page's child click listener tells them
        // apart by view id.
        helper.addOnClickListener(R.id.tv_focus, R.id.tv_follow_push);
    }
}
