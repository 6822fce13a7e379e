/*
 * Lets the user pick up to three pictures, numbered 1 to 3 in pick order. The number is stored on
 * each bean as a string, and getSelectedList sorts by it. Each tap goes through toggle, which
 * updates the flags, renumbers, redraws and then notifies the listener.
 */
package com.lordatix.plat_details_lib.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lordatix.basekit.entity.LocalGoodsResourceBean;
import com.lordatix.basekit.imageloader.ImageLoader;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.plat_details_lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 营销图的素材：最多选三张（按选择的先后编号），选择变了告诉监听者
 */
public class PicSelectAdapter extends BaseQuickAdapter<LocalGoodsResourceBean, BaseViewHolder> {

    private static final int MAX = 3;
    private Runnable onSelectChange;

    public PicSelectAdapter(List<LocalGoodsResourceBean> data) {
        super(R.layout.details_item_pic_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalGoodsResourceBean item) {
        ImageLoader.loadImage(item.getUrl(), (SimpleDraweeView) helper.getView(R.id.img));
        helper.setText(R.id.tv_index, item.isSelected() ? item.getSelectIndex() : "");
        helper.getView(R.id.tv_index).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        helper.itemView.setOnClickListener(v -> toggle(item));
    }

    private void toggle(LocalGoodsResourceBean item) {
        // Taken before the change and already sorted by number, so removing or appending keeps
        // pick order.
        List<LocalGoodsResourceBean> selected = getSelectedList();
        if (item.isSelected()) {
            item.setSelected(false);
            selected.remove(item);
        } else if (selected.size() >= MAX) {
            ToastUtils.show("最多选择三张素材");
            return;
        } else {
            item.setSelected(true);
            selected.add(item);
        }
        // Renumbers from 1 so gaps close: with picks 1, 2 and 3, dropping 2 makes the old 3 become
        // 2.
        for (int i = 0; i < selected.size(); i++) {
            selected.get(i).setSelectIndex(String.valueOf(i + 1));
        }
        notifyDataSetChanged();
        if (onSelectChange != null) {
            onSelectChange.run();
        }
    }

    /** The selected pictures in the order of their numbers. */
    public ArrayList<LocalGoodsResourceBean> getSelectedList() {
        ArrayList<LocalGoodsResourceBean> selected = new ArrayList<>();
        for (LocalGoodsResourceBean bean : getData()) {
            if (bean.isSelected()) {
                selected.add(bean);
            }
        }
        // Sorted by number. An index that does not parse counts as Integer.MAX_VALUE and goes
        // last.
        selected.sort((a, b) -> index(a) - index(b));
        return selected;
    }

    private static int index(LocalGoodsResourceBean bean) {
        try {
            return Integer.parseInt(bean.getSelectIndex());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    public void setOnSelectChangeListener(Runnable listener) {
        onSelectChange = listener;
    }
}
