package contract;

import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.mvp.MvpView;

/**
 * 编辑个人资料：头像、昵称、简介
 */
public interface UserInfoContract {

    interface UserInfoView extends MvpView {
        /** The profile was saved; the server's message says whether it waits on review. */
        void onUpdateSuccess(BaseResult<String> entity);

        void showEmpty();

        /** The server's check of a field (type "nickname" or "des"): isTrue when it may be used. */
        void onTextChecked(String name, boolean isTrue);
    }
}
