/*
 * Binds followed user rows: the nickname and a toggle button whose label turns from unfollow to
 * follow once is_delete is "1", with the button and the avatar as click targets.
 */
package com.lordatix.plat_user_lib.page.usercenter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.MyFocusUserResponse;
import com.lordatix.plat_user_lib.R;

import java.util.List;

/**
 * 我关注的达人：头像、昵称、取消关注按钮（tv_cancle；is_delete "1" 为已取消，按钮变回关注）
 */
public class MyFocusUserAdapter extends BaseQuickAdapter<MyFocusUserResponse.RecommendUserListBean, BaseViewHolder> {

    public MyFocusUserAdapter(List<MyFocusUserResponse.RecommendUserListBean> data) {
        super(R.layout.user_item_focus_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFocusUserResponse.RecommendUserListBean item) {
        helper.setText(R.id.tv_nickname, item.getNickname());
        // Only the exact string "1" switches the label; null or any other value keeps the unfollow
        // label.
        helper.setText(R.id.tv_cancle, "1".equals(item.getIs_delete()) ? "关注" : "取消关注");
        // The avatar is a separate click target from the button, told apart by view id.
        helper.addOnClickListener(R.id.tv_cancle, R.id.img_avater);
    }
}
