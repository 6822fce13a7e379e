/*
 * Binds recommended users with a nickname and a follow label, and sends taps on the follow view
 * and the avatar to the item-child listener, told apart by view id.
 */
package com.lordatix.plat_user_lib.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.MyFocusUserResponse;
import com.lordatix.plat_user_lib.R;

import java.util.List;

/**
 * 推荐关注的达人：头像、昵称、关注按钮（focus_view，follow_status 1 为已关注）
 */
public class RecommendUserAdapter extends BaseQuickAdapter<MyFocusUserResponse.RecommendUserListBean, BaseViewHolder> {

    public RecommendUserAdapter(List<MyFocusUserResponse.RecommendUserListBean> data) {
        super(R.layout.home_item_focus_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFocusUserResponse.RecommendUserListBean item) {
        helper.setText(R.id.tv_nickname, item.getNickname());
        // Only a follow_status of 1 reads as followed; 0 or any other value shows the follow
        // action.
        helper.setText(R.id.focus_view, item.getFollow_status() == 1 ? "已关注" : "关注");
        helper.addOnClickListener(R.id.focus_view, R.id.img_avater);
    }
}
