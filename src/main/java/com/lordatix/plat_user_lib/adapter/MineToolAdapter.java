/*
 * Lists tool entries as {name, route} string pairs and shows an unread count only on the row whose
 * route equals MSG_CENTER.
 */
package com.lordatix.plat_user_lib.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.plat_user_lib.R;

import java.util.List;

/**
 * “我的”页的工具入口：名称与路由（{名称, 路由}），消息中心带未读数
 */
public class MineToolAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {

    public static final String MSG_CENTER = "/user/msg/center";
    public static final String FAVORITE = "/user/mine/favorite";
    public static final String TLJ = "/user/tlj/list";
    public static final String FOOT = "/user/mine/foot";

    private int unreadMsgCount;

    public MineToolAdapter(List<String[]> data) {
        super(R.layout.user_item_mine_tool, data);
    }

    /**
     * Rebinds every row because the count is held in the adapter rather than in the items.
     */
    public void setUnreadMsgCount(int count) {
        unreadMsgCount = count;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String[] item) {
        helper.setText(R.id.tv_tool_name, item[0]);
        // Example: a count of 3 shows "3" on the message-center row, while 0, a negative count or
        // any other route clears the badge.
        boolean badge = MSG_CENTER.equals(item[1]) && unreadMsgCount > 0;
        helper.setText(R.id.tv_tool_badge, badge ? String.valueOf(unreadMsgCount) : "");
    }
}
