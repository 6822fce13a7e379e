package contract;

import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.entity.UserPreferCategoryBean;
import com.lordatix.basekit.mvp.MvpView;

import java.util.List;

/**
 * 偏好设置：可选类目，保存所选的 1-3 个
 */
public interface UserPreferSettingContract {

    interface IView extends MvpView {
        void setCategories(List<UserPreferCategoryBean> itemList);

        /** The choice was saved (or refused, the message says). */
        void onSubmitResult(BaseResult<String> result);

        void showLoadingDialog(String loadingMsg);

        void dismissLoadingDialog();
    }
}
