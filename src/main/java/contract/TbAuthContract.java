/*
 * View callbacks for Taobao authorization: a status refresh, the current token, and the URL of the
 * authorization page to open.
 */
package contract;

import com.lordatix.basekit.entity.UserTbAuthBean;
import com.lordatix.basekit.mvp.MvpView;

/**
 * 淘宝授权状态
 */
public interface TbAuthContract {

    interface View extends MvpView {

        void refreshAuthStatus();

        void onAuthTokenResult(UserTbAuthBean.TokenBean bean);

        void openAuthPage(String authUrl);
    }
}
