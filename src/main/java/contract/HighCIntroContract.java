package contract;

import com.lordatix.basekit.entity.UserTbAuthBean;
import com.lordatix.basekit.mvp.MvpView;

/**
 * 新手扶持计划简介：加入计划即用计划的淘宝授权页授权
 */
public interface HighCIntroContract {

    interface IHighCIntroView extends MvpView {
        /** The plan's authorization was asked for (the page then authorizes). */
        void onAuthorizeRequested();

        /** Opens the Taobao authorization page at authUrl. */
        void openAuthPage(String authUrl);

        /** The plan's authorization link arrived (token: the current authorization, if any). */
        void onTokenReceived(UserTbAuthBean.TokenBean tokenBean);
    }
}
