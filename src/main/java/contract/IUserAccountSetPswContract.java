package contract;

import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.mvp.MvpView;

/**
 * 设置密码页
 */
public interface IUserAccountSetPswContract {

    interface IView extends MvpView {

        void onEmptyResult();

        /** The first password is set: the temporary token becomes the login. */
        void onRegisterSuccess();

        /** The password was reset (recovery): back to login. */
        void showResetDialog();

        void onUserInfoLoaded(UserInfoResponseEntity result);
    }
}
