/*
 * Binds each dynamic to one shared row layout with two sections. Collect-group items fill the
 * group section, and every other type fills the post section. Child clicks are registered per
 * section, so the adapter's item-child listener can tell which view was tapped.
 */
package com.lordatix.plat_user_lib.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.FocusListBean;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.bean.DynamicMutiEntity;

import java.util.List;

/**
 * 用户主页的动态：一行一条。采集群（TYPE_COL_GROUP_NOR）显示群名、关注群（tv_focus_group）与跟推（tv_follow_push）；
 * 其余显示发布者（img_avater、focus_view，follow_status 1 为已关注）和所推的商品（layout_goods），
 * 采集群商品素材（TYPE_COL_GROUP_GOODS_METRIAL）再带群里这件商品的素材卡片（layout_metrial）
 */
public class DynamicMutiAdapter extends BaseQuickAdapter<DynamicMutiEntity, BaseViewHolder> {

    public DynamicMutiAdapter(List<DynamicMutiEntity> data) {
        super(R.layout.user_item_dynamic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicMutiEntity item) {
        FocusListBean.Social bean = item.getBean();
        boolean group = item.getItemType() == DynamicMutiEntity.TYPE_COL_GROUP_NOR;
        // Both sections are set on every bind because rows are recycled. Without this, a reused
        // row could show both sections.
        helper.getView(R.id.layout_normal_group).setVisibility(group ? View.VISIBLE : View.GONE);
        helper.getView(R.id.layout_post).setVisibility(group ? View.GONE : View.VISIBLE);
        if (group) {
            FocusListBean.CollectGroup collectGroup = bean.getCollect_group();
            helper.setText(R.id.tv_group_name, collectGroup == null ? "" : collectGroup.getName());
            // follow_status 1 shows 已关注, and any other value shows 关注.
            helper.setText(R.id.tv_focus_group, bean.getFollow_status() == 1 ? "已关注" : "关注");
            helper.addOnClickListener(R.id.layout_normal_group, R.id.tv_focus_group, R.id.tv_follow_push);
        } else {
            helper.setText(R.id.tv_nickname, bean.getNickname());
            helper.setText(R.id.focus_view, bean.getFollow_status() == 1 ? "已关注" : "关注");
            helper.setText(R.id.tv_goods_title, bean.getGoods_info() == null ? "" : bean.getGoods_info().getTitle());
            // The material card needs both the goods-material type and a non-null collect group,
            // which keeps the next line from reading a null group.
            boolean metrial = item.getItemType() == DynamicMutiEntity.TYPE_COL_GROUP_GOODS_METRIAL && bean.getCollect_group() != null;
            helper.getView(R.id.layout_metrial).setVisibility(metrial ? View.VISIBLE : View.GONE);
            // Cleared when the card is hidden, so a recycled row does not keep another group's
            // name.
            helper.setText(R.id.tv_metrial_group, metrial ? bean.getCollect_group().getName() + "的素材" : "");
            helper.addOnClickListener(R.id.img_avater, R.id.focus_view, R.id.layout_goods, R.id.layout_metrial);
        }
    }
}
