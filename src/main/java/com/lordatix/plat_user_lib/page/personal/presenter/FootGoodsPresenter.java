/*
 * Reads browsing history from the local Goods_Foot table through LitePal, newest first and 20 rows
 * a page, and maps each row to a BaseGoodsBean. loadFootGoods restarts at page 1.
 * loadMoreFootGoods moves page only when the next page has rows. Deleting and clearing act on the
 * table directly and then notify an attached view. All reads run synchronously on the caller's
 * thread.
 */
package com.lordatix.plat_user_lib.page.personal.presenter;

import android.content.Context;

import com.lordatix.basekit.entity.BaseGoodsBean;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.common.database.table.Goods_Foot;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

import contract.FootGoodsContract;

/**
 * 浏览足迹：从本地 Goods_Foot 表按浏览时间倒序分页读取，删除一个商品的足迹，清空足迹。
 */
public class FootGoodsPresenter extends BasePresenter3<FootGoodsContract.IView> {

    private static final int PAGE_SIZE = 20;
    /**
     * The id tie-breaker fixes the order of rows with equal browsing_time, so offset paging
     * neither repeats nor skips them.
     */
    private static final String ORDER = "browsing_time desc, id desc";

    /** The last page loaded; 0 before the first. */
    private int page;

    public void loadFootGoods(Context context, boolean showLoading) {
        if (!isViewAttached()) return;
        page = 1;
        // the list shows the empty view itself when nothing is left
        getView().hideLoading();
        getView().onGoodsLoaded(page(1));
    }

    public void loadMoreFootGoods(Context context) {
        if (!isViewAttached()) return;
        List<BaseGoodsBean> goods = page(page + 1);
        // An empty page keeps page where it was, so the next load-more reads the same offset
        // again.
        if (!goods.isEmpty()) page++;
        getView().appendGoods(goods);
    }

    public void deleteFootGoods(Context context, String id) {
        // Removes every footprint row whose dtk_goods_id matches, which may be more than one.
        LitePal.deleteAll(Goods_Foot.class, "dtk_goods_id = ?", id);
        if (isViewAttached()) getView().onDataReady("");
    }

    public void clearFootGoods(Context context) {
        LitePal.deleteAll(Goods_Foot.class);
        if (isViewAttached()) getView().onFootCleared();
    }

    /**
     * The offset is (page - 1) * 20, e.g. page 3 skips 40 rows and reads rows 41 to 60.
     */
    private static List<BaseGoodsBean> page(int page) {
        List<BaseGoodsBean> goods = new ArrayList<>();
        for (Goods_Foot foot : LitePal.order(ORDER).limit(PAGE_SIZE).offset((page - 1) * PAGE_SIZE).find(Goods_Foot.class)) {
            BaseGoodsBean bean = new BaseGoodsBean();
            bean.setId(foot.getDtk_goods_id());
            bean.setGoodsid(foot.getTb_goods_id());
            bean.setMain_pic(foot.getMain_pic());
            bean.setD_title(foot.getD_title());
            bean.setTitle(foot.getTitle());
            bean.setPrice(foot.getPrice());
            bean.setCoupon_amount(foot.getCoupon_amount());
            bean.setSales(foot.getSales());
            bean.setCommission_rate(foot.getCommission_rate());
            bean.setCoupon_start_time(foot.getCoupon_start_time());
            bean.setCoupon_end_time(foot.getCoupon_end_time());
            // a visited goods opens its detail again
            bean.setValid(true);
            goods.add(bean);
        }
        return goods;
    }
}
