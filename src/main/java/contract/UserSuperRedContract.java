package contract;

import com.lordatix.basekit.entity.UserSuperRedDetailEntity;
import com.lordatix.basekit.mvp.MvpView;

/**
 * 超级红包明细
 */
public interface UserSuperRedContract {

    interface IView extends MvpView {
        /** The sending Taobao account, the packets sent and their days. */
        void onDetailLoaded(UserSuperRedDetailEntity detailEntity);
    }
}
