package contract;

import com.lordatix.basekit.entity.AppKeyEntity;
import com.lordatix.basekit.entity.AuthLocationEntity;
import com.lordatix.basekit.entity.TljListBean;
import com.lordatix.basekit.mvp.MvpView;

import java.util.List;

/**
 * 创建淘礼金：用户的 Appkey、淘宝授权的推广位，创建的结果
 */
public interface TljCreateContract {

    interface TljCreateView extends MvpView {
        /** The Taobao authorization page the user has to pass first. */
        void openAuthPage(String authUrl);

        void showAppKeys(List<AppKeyEntity> result);

        void showAuthLocation(AuthLocationEntity result);

        /** The gift created; null when the server refused it. */
        void showCreateResult(TljListBean.DataBean result);
    }
}
