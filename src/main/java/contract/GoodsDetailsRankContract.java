/*
 * Callback that hands the view the ranked goods list for a goods detail page, in one call.
 */
package contract;

import com.lordatix.basekit.entity.BaseGoodsBean;
import com.lordatix.basekit.mvp.MvpView;

import java.util.List;

/**
 * 详情热销榜（商品所在细分类目的热销商品）
 */
public interface GoodsDetailsRankContract {

    interface IView extends MvpView {
        void showGoodsList(List<BaseGoodsBean> list);
    }
}
