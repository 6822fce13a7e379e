/*
 * Callback interfaces for ranking lists and collect-group pages. Every View method has an empty
 * default body, so each screen overrides only the callbacks it needs and an unhandled result is
 * dropped without error. IView adds nothing to FlowPushGoodsView. DdqLiveListPresenter, which
 * extends MvpView, has no defaults, so each implementer must handle all three of its callbacks.
 */
package contract;

import com.lordatix.basekit.entity.AppKeyEntity;
import com.lordatix.basekit.entity.ColGroupMsgBean;
import com.lordatix.basekit.entity.DdqShareLinkBean;
import com.lordatix.basekit.entity.FocusListBean;
import com.lordatix.basekit.entity.GoodsCategoryBean;
import com.lordatix.basekit.entity.GoodsMarketBean;
import com.lordatix.basekit.entity.PrivilegeBean;
import com.lordatix.basekit.entity.RankRuleBean;
import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.mvp.MvpView;

import java.util.List;

import collectcontract.FlowPushGoodsContract;

/**
 * 排行榜的一个榜单：营销标签、分类、定制分类与榜单规则；采集群的素材与商品列表也用这里的视图。
 * View 的两组回调各有各的用户（排行榜页、采集群素材页），都默认不做事
 */
public interface DdqLiveListContract {

    interface View extends MvpView {

        default void onMarketListLoaded(List<GoodsMarketBean> data) {
        }

        default void onCategoryListLoaded(List<GoodsCategoryBean> data) {
        }

        /** 定制榜单的分类 */
        default void onCategoriesRefreshed(List<GoodsCategoryBean> data) {
        }

        default void onRankRuleLoaded(RankRuleBean bean) {
        }

        /** 机器人购买的支付结果（支付结果页） */
        default void setPayResult(boolean success) {
        }

        /** 采集群素材页：一页群消息（按服务端顺序，新的在前） */
        default void onGroupMessages(List<ColGroupMsgBean> list) {
        }

        /** 采集群素材页：一条素材及其商品 */
        default void onMaterialLoaded(FocusListBean.CollectGroup group) {
        }

        /**
         * A separate callback from onMaterialLoaded, although both receive a CollectGroup.
         */
        default void onCollectGroup(FocusListBean.CollectGroup group) {
        }

        default void onUserInfo(UserInfoResponseEntity userInfo) {
        }

        default void onPrivilege(PrivilegeBean privilege) {
        }

        default void onShareLink(DdqShareLinkBean link) {
        }

        default void onTextResult(String text) {
        }

        default void onMessageResult(String msg) {
        }

        /**
         * true when the send succeeded, false otherwise.
         */
        default void onSendResult(boolean success) {
        }
    }

    /** 采集群的商品列表：与采集群页面同一组回调 */
    interface IView extends FlowPushGoodsContract.FlowPushGoodsView {
    }

    /** The app-key list of the gift-money settings: the keys, and the list to load again after a change. */
    interface DdqLiveListPresenter extends MvpView {
        /**
         * Abstract, unlike the View methods, so every implementer must receive the loaded app-key
         * list here.
         */
        void onAppKeysLoaded(List<AppKeyEntity> list);

        /** A key was deleted. */
        void onReloadRequested();

        /** Another key is now the default one. */
        void onAuthChanged(boolean authorized);
    }
}
