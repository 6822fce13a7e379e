/*
 * Opens an in-app page described by a JumpBean, choosing the destination by jump_value.
 */
package jump;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordatix.basekit.entity.JumpBean;
import com.lordatix.basekit.utinity.NavigationUtils;

/**
 * 按 JumpBean 打开应用内页面：jump_type 1 时 jump_value 是页面名（userTbAuth 淘宝授权，userNewIntro 新手引导）
 */
public class JumpUtil {

    private JumpUtil() {
    }

    public static void jump(Context context, JumpBean bean) {
        // A null bean or any jump type other than 1 returns quietly, so callers need no check.
        if (bean == null || bean.getJump_type() != 1) {
            return;
        }
        // Comparing from the literal lets a null jump_value fall through both branches without an
        // exception; an unknown value opens nothing.
        if ("userTbAuth".equals(bean.getJump_value())) {
            NavigationUtils.toAuthorize(context);
        } else if ("userNewIntro".equals(bean.getJump_value())) {
            ARouter.getInstance().build("/user/new/guide").navigation(context);
        }
    }
}
