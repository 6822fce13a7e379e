/*
 * Permission-request interceptor that shows a toast when permissions are denied, then continues
 * with the interface's default denial handling.
 */
package com.lordatix.basekit.util;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.lordatix.basekit.toast.ToastUtils;

import java.util.List;

/**
 * 权限申请的统一处理：被拒绝时提示用户
 */
public class PermissionInterceptor2 implements IPermissionInterceptor {

    @Override
    public void deniedPermissions(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                  boolean never, OnPermissionCallback callback) {
        // never marks a permanent denial, so the toast points the user to system settings instead
        // of asking to grant again.
        ToastUtils.show(activity, never ? "权限已被永久拒绝，请在系统设置中开启" : "授权失败，请允许所需权限");
        // Calling the interface default afterwards keeps the usual denial handling on top of the
        // toast.
        IPermissionInterceptor.super.deniedPermissions(activity, allPermissions, deniedPermissions, never, callback);
    }
}
