package contract;

import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.entity.TljListBean;
import com.lordatix.basekit.mvp.MvpView;

/**
 * 我的淘礼金：按状态分页的礼金、停止发放、已结束礼金的商品
 */
public interface UserMyTljContract {

    interface IView extends MvpView {
        /** A page of the gifts with the share template; null when the page holds none. */
        void showTljList(TljListBean data);

        /** The goods of an ended gift, to make a new one from its detail. */
        void showRecommendGoods(RecommendGoodsBaseBean baseBean);

        /** The gift at position stopped. */
        void onItemRemoved(int position);
    }
}
