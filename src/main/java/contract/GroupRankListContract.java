/*
 * One callback delivers the ranked entries of a single category of a group leader's live ranking.
 */
package contract;

import com.lordatix.basekit.entity.GroupRankBean;
import com.lordatix.basekit.mvp.MvpView;

import java.util.List;

/**
 * 团长实时榜的一个分类：该团长推的商品，按分类排名
 */
public interface GroupRankListContract {

    interface View extends MvpView {
        void onRankBeansLoaded(List<GroupRankBean> beans);
    }
}
