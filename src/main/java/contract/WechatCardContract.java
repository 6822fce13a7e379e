/*
 * View callbacks for a WeChat card: the goods' card copy, an authorization address, and a plain
 * success flag for the request.
 */
package contract;

import com.lordatix.basekit.entity.GoodsContentsMetrialBean;
import com.lordatix.basekit.mvp.MvpView;

/**
 * 微信卡片：商品的卡片文案（标题、描述）
 */
public interface WechatCardContract {

    interface IView extends MvpView {
        void onResult(boolean success);

        void onGoodsContents(GoodsContentsMetrialBean bean);

        void onAuthAddress(String address);
    }
}
