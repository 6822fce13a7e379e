/*
 * View callbacks for promotion-slot settings: the slot-to-pid list, a loading indicator, and a
 * notice that switching a pid succeeded.
 */
package contract;

import com.lordatix.basekit.entity.AuthLocationEntity;
import com.lordatix.kotlinbase.basemvp.BaseContract;

/**
 * 推广位设置：各推广位（loc）使用的 pid
 */
public interface PidSetContract {

    interface IView extends BaseContract.BaseView {
        void showPidList(AuthLocationEntity pidEntity);

        void showLoading();

        void hideLoading();

        void onSwitchSuccess();
    }
}
