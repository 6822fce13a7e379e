/*
 * Defines the callbacks a collection-group presenter uses to push data into its page: pages of
 * group messages, the group's profile, the user's info, privilege and share-link results, follow
 * changes and share text. Extending MvpView ties the page to the shared base view contract, so the
 * presenter can treat it like any other MVP view.
 */
package collectcontract;

import com.lordatix.basekit.entity.ColGroupMsgBean;
import com.lordatix.basekit.entity.DdqShareLinkBean;
import com.lordatix.basekit.entity.FocusListBean;
import com.lordatix.basekit.entity.PrivilegeBean;
import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.mvp.MvpView;

import java.util.List;

/**
 * 采集群页面与其商品列表（FlowPushGoodsPresenter 的回调）
 */
public interface FlowPushGoodsContract {

    interface FlowPushGoodsView extends MvpView {

        /** 一页群消息（带商品的那些由页面挑出） */
        void showGoods(List<ColGroupMsgBean> list);

        void onGroupInfo(FocusListBean.CollectGroup group);

        /** 群资料，含关注状态 */
        void setCollectGroup(FocusListBean.CollectGroup group);

        void onUserInfo(UserInfoResponseEntity userInfo);

        /** 已取消关注 */
        void onMessage(String msg);

        void onPrivilege(PrivilegeBean privilege);

        void onShareLink(DdqShareLinkBean link);

        void onFocusResult(boolean followed);

        /** 已关注 */
        void onShareText(String text);
    }
}
