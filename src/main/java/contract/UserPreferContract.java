package contract;

import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.entity.UserPreferCategoryBean;
import com.lordatix.basekit.mvp.MvpView;

import java.util.List;

/**
 * 首次偏好选择：可选类目，提交所选的 1-3 个或跳过，提交后取回用户资料
 */
public interface UserPreferContract {

    interface View extends MvpView {
        void onCategoriesLoaded(List<UserPreferCategoryBean> categories);

        void onSkipResult(BaseResult<String> result);

        /** The choice was saved (or refused, the message says). */
        void onSubmitResult(BaseResult<String> result);

        /** The user's fresh info after the choice; null when it could not be had. */
        void onUserInfoSaved(UserInfoResponseEntity result);

        void showLoadingDialog(String msg);

        void dismissLoading();
    }
}
