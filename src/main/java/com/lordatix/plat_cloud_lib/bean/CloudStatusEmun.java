/*
 * Four states for a result of checking an account and password: success, error and two warning
 * variants.
 */
package com.lordatix.plat_cloud_lib.bean;

/**
 * 校验账号和密码状态
 */
public enum CloudStatusEmun {
    VERIFY_SUCESS,
    VERIFY_ERROR,
    VERIFY_WARING,
    VERIFY_WARING_V3
}
