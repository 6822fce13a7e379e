/*
 * Binds browsing-history goods rows with title and price. A tap on the row base goes through the
 * item-child listener, while the delete view calls OnDeleteListener directly with the bound item.
 */
package com.lordatix.plat_user_lib.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.BaseGoodsBean;
import com.lordatix.plat_user_lib.R;

import java.util.List;

/**
 * 浏览足迹的商品：标题、价格，点开详情，删除
 */
public class FootGoodsAdapter extends BaseQuickAdapter<BaseGoodsBean, BaseViewHolder> {

    public interface OnDeleteListener {
        void onDelete(BaseGoodsBean baseGoodsBean);
    }

    private OnDeleteListener deleteListener;

    public FootGoodsAdapter(List<BaseGoodsBean> data) {
        super(R.layout.user_item_foot_goods, data);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseGoodsBean item) {
        helper.setText(R.id.tv_goods_title, item.getD_title());
        helper.setText(R.id.tv_goods_price, "¥" + item.getPrice());
        helper.addOnClickListener(R.id.user_foot_item_base);
        // The handler is set again on every bind, so a recycled row deletes the item it now shows;
        // with no listener set, the tap does nothing.
        helper.getView(R.id.tv_foot_delete).setOnClickListener(v -> {
            if (deleteListener != null) deleteListener.onDelete(item);
        });
    }
}
