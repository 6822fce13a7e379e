package model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lordatix.basekit.entity.AlbumDetailListBean;

/**
 * One row of the album detail's list: a goods of the album, or a heading (item_type "title").
 */
public class AlbumDetailItem implements MultiItemEntity {
    public static final int TYPE_GOODS = 1;
    public static final int TYPE_TITLE = 2;

    private final AlbumDetailListBean.Goods goods;

    public AlbumDetailItem(AlbumDetailListBean.Goods goods) {
        this.goods = goods;
    }

    /** The row's goods; null for a heading, which opens nothing. */
    public AlbumDetailListBean.Goods getGoods() {
        return getItemType() == TYPE_GOODS ? goods : null;
    }

    public String getTitle() {
        return goods.getTitle();
    }

    @Override
    public int getItemType() {
        return "title".equals(goods.getItem_type()) ? TYPE_TITLE : TYPE_GOODS;
    }
}
