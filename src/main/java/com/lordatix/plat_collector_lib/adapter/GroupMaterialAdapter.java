/*
 * Shows a collector group's material messages as a list with three row types: text, picture and
 * video. Each entity's getItemType picks the layout in onCreateDefViewHolder and the binding
 * branch in convert. Every row shows the shared head image from setHeadImg, plus the message time
 * when it has one. Clicks and long clicks are registered on the content views for the host's child
 * listeners.
 */
package com.lordatix.plat_collector_lib.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lordatix.basekit.imageloader.ImageLoader;
import com.lordatix.plat_collector_lib.R;
import com.lordatix.plat_collector_lib.bean.GroupMaterialMultiEntity;

import java.util.List;

/**
 * 采集群的素材消息：文字（1）、图片（2）、视频（3），每条带群头像，一条消息的第一段带时间。
 */
public class GroupMaterialAdapter extends BaseQuickAdapter<GroupMaterialMultiEntity, BaseViewHolder> {

    /**
     * Shared by all rows. setHeadImg stores it without notifying, so rows already bound keep the
     * old image until they are bound again.
     */
    private String headImg;

    public GroupMaterialAdapter(List<GroupMaterialMultiEntity> data) {
        // No layout is passed here; onCreateDefViewHolder picks one per view type.
        super(data);
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Any type other than text or picture, including an unknown one, gets the video layout,
        // which matches the default branch in convert.
        int layout = viewType == GroupMaterialMultiEntity.TYPE_TEXT ? R.layout.collector_item_material_text
                : viewType == GroupMaterialMultiEntity.TYPE_PIC ? R.layout.collector_item_material_pic
                : R.layout.collector_item_material_video;
        return createBaseViewHolder(parent, layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMaterialMultiEntity item) {
        String time = item.getBean().getCreate_time();
        helper.setText(R.id.tv_time, TextUtils.isEmpty(time) ? "" : time);
        // An empty time hides the view, so only segments that carry a time show one.
        helper.getView(R.id.tv_time).setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
        ImageLoader.loadImage(headImg, (SimpleDraweeView) helper.getView(R.id.img_head));
        switch (item.getItemType()) {
            case GroupMaterialMultiEntity.TYPE_TEXT:
                helper.setText(R.id.tv_jintui_text, item.getBean().getContent());
                // Text rows report long presses only. Picture rows report taps and long presses on
                // the image. Video rows report taps on the cover and on the download button.
                helper.addOnLongClickListener(R.id.tv_jintui_text);
                break;
            case GroupMaterialMultiEntity.TYPE_PIC:
                // For pictures the content field is the image URL; for video the cover field
                // supplies the thumbnail.
                ImageLoader.loadImage(item.getBean().getContent(), (SimpleDraweeView) helper.getView(R.id.img));
                helper.addOnClickListener(R.id.img);
                helper.addOnLongClickListener(R.id.img);
                break;
            default:
                ImageLoader.loadImage(item.getBean().getCover(), (SimpleDraweeView) helper.getView(R.id.img_cover));
                helper.addOnClickListener(R.id.img_cover, R.id.img_video_download);
                break;
        }
    }
}
