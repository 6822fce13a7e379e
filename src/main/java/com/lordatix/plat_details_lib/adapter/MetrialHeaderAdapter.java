/*
 * Shows one group of goods materials while keeping a separate list of all of them. Selection is a
 * flag on each bean, so getSelectedResources finds marks made through any grid by scanning the
 * full list. Each cell shows the picture, a selected mark, and a download button for videos only.
 * Taps on the cell and on that button go to the child click listener.
 */
package com.lordatix.plat_details_lib.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lordatix.basekit.entity.LocalGoodsResourceBean;
import com.lordatix.basekit.imageloader.ImageLoader;
import com.lordatix.plat_details_lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广素材（图片与视频）：显示一组，选中的素材从全部素材中取
 */
public class MetrialHeaderAdapter extends BaseQuickAdapter<LocalGoodsResourceBean, BaseViewHolder> {

    private List<LocalGoodsResourceBean> allResources = new ArrayList<>();

    public MetrialHeaderAdapter(List<LocalGoodsResourceBean> data) {
        super(R.layout.details_item_metrial, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalGoodsResourceBean item) {
        ImageLoader.loadImage(item.getUrl(), (SimpleDraweeView) helper.getView(R.id.img));
        helper.getView(R.id.img_selected).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.img_download).setVisibility(item.getType() == LocalGoodsResourceBean.VIDEO ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.layout, R.id.img_download);
    }

    /** All resources of the goods, of which the shown ones are a group. */
    public void setAllResources(List<LocalGoodsResourceBean> resources) {
        // Null becomes an empty list, so getSelectedResources returns an empty list instead of
        // failing.
        allResources = resources == null ? new ArrayList<>() : resources;
    }

    /** The selected resources among all, in their order. */
    public ArrayList<LocalGoodsResourceBean> getSelectedResources() {
        // Built from allResources, not the shown data, so the result is empty until
        // setAllResources is called.
        ArrayList<LocalGoodsResourceBean> selected = new ArrayList<>();
        for (LocalGoodsResourceBean bean : allResources) {
            if (bean.isSelected()) {
                selected.add(bean);
            }
        }
        return selected;
    }
}
