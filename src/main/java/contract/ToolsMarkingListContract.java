package contract;

import com.lordatix.basekit.entity.TbActivityPrivilege;
import com.lordatix.basekit.entity.ToolsMarkingListBean;
import com.lordatix.basekit.mvp.MvpView;

import java.util.List;

/**
 * 营销活动列表：活动列表与活动口令
 */
public interface ToolsMarkingListContract {

    interface View extends MvpView {

        void onListLoaded(List<ToolsMarkingListBean> list);

        /** The activity's link and code were made; title is the activity's name. */
        void showPrivilegeDialog(TbActivityPrivilege re, String title);
    }
}
