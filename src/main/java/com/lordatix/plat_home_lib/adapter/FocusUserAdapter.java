/*
 * Binds RecommendFocusBean items into home_item_focus_user rows with an avatar, a nickname and a
 * follow button whose label depends on follow_status.
 */
package com.lordatix.plat_home_lib.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.RecommendFocusBean;
import com.lordatix.basekit.imageloader.ImageLoaderHelper;
import com.lordatix.plat_home_lib.R;

import java.util.List;

/**
 * 关注页“值得关注”：头像、昵称、关注按钮（focus_view，点按交给 OnItemChildClickListener）
 */
public class FocusUserAdapter extends BaseQuickAdapter<RecommendFocusBean, BaseViewHolder> {

    public FocusUserAdapter(List<RecommendFocusBean> data) {
        super(R.layout.home_item_focus_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendFocusBean item) {
        ImageView avatar = helper.getView(R.id.img_avater);
        Glide.with(avatar).load(ImageLoaderHelper.getImageUrl(item.getHead_img())).into(avatar);
        // follow_status 1 shows the followed label, and any other value shows the follow label.
        // addOnClickListener makes taps on focus_view reach the adapter's
        // OnItemChildClickListener.
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.focus_view, mContext.getString(item.getFollow_status() == 1 ? R.string.home_focus_followed : R.string.home_focus_follow))
                .addOnClickListener(R.id.focus_view);
    }
}
