package contract;

import com.lordatix.basekit.entity.BaseGoodsBean;
import com.lordatix.basekit.mvp.MvpView;

import java.util.List;

/**
 * 浏览足迹：本地 Goods_Foot 表的商品，分页、删除一个、清空
 */
public interface FootGoodsContract {

    interface IView extends MvpView {
        /** The first page, newest visit first. */
        void onGoodsLoaded(List<BaseGoodsBean> goods);

        /** A further page; empty after the last. */
        void appendGoods(List<BaseGoodsBean> goods);

        void showEmpty();

        /** One goods was deleted. */
        void onDataReady(String msg);

        void onFootCleared();

        void showLoading2(String content);

        void dismissLoading();
    }
}
