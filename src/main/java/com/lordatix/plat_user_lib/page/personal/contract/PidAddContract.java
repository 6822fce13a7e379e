package com.lordatix.plat_user_lib.page.personal.contract;

import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.mvp.MvpView;

/**
 * 添加 PID：PID 存到用户默认的淘宝授权下
 */
public interface PidAddContract {

    interface PidAddView extends MvpView {
        /** The PID was saved; result holds the server's message. */
        void onSubmitSuccess(BaseResult<String> result);
    }
}
