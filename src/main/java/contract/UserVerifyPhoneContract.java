package contract;

import com.lordatix.basekit.mvp.MvpView;

/**
 * 验证手机号页（找回/修改密码的第一步）
 */
public interface UserVerifyPhoneContract {

    interface View extends MvpView {

        void onCodeSent(String msg);

        /** fail closes the slider, retry reloads it. */
        void onSliderVerify(boolean fail, boolean retry);
    }
}
