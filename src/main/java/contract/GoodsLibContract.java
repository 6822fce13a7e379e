/*
 * View callback for the goods library home page, which receives the unread message counts as one
 * bean.
 */
package contract;

import com.lordatix.basekit.entity.UnReadMsgBean;
import com.lordatix.kotlinbase.basemvp.BaseContract;

/**
 * 商品库首页：消息未读数
 */
public interface GoodsLibContract {

    interface GoodsLibView extends BaseContract.BaseView {

        void showUnreadMsgCount(UnReadMsgBean unReadMsgBean);
    }
}
