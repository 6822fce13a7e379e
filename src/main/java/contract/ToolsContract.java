/*
 * View callbacks for the tools tab. Ad banners and menu grid entries arrive as separate lists, and
 * a loading indicator is shown and hidden around requests.
 */
package contract;

import com.lordatix.basekit.entity.ToolsMenuEntity;
import com.lordatix.basekit.entity.ToolsResourceListBean;
import com.lordatix.kotlinbase.basemvp.BaseContract;

import java.util.List;

/**
 * 工具 tab：菜单格子与广告横幅
 */
public interface ToolsContract {

    interface IView extends BaseContract.BaseView {

        void setAdData(List<ToolsResourceListBean> data);

        void setMenuData(List<ToolsMenuEntity> data);

        void showLoading();

        void hideLoading();
    }
}
