package com.lordatix.plat_user_lib.jump;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordatix.basekit.entity.JumpBean;

/**
 * 用户模块内的跳转：jump_type 1 为 app 内页面，jump_value 为页面名（userNewIntro 新手引导 /user/new/guide）
 */
public class JumpHelper {

    private JumpHelper() {
    }

    public static void jump(Context context, JumpBean bean) {
        if (bean.getJump_type() == 1 && "userNewIntro".equals(bean.getJump_value())) {
            ARouter.getInstance().build("/user/new/guide").navigation(context);
        }
    }
}
