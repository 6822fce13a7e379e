/*
 * Holds string keys and status values shared by callers. The private constructor leaves only
 * static access.
 */
package com.lordatix.basekit;

/**
 * 公共常量
 */
public class Constants {

    private Constants() {
    }

    /** 首页配置的位置（location 参数） */
    public static final String HOME_LOCATION = "home";

    /** 打开登录页的原因：登录已过期 */
    public static final String KEY_LOGIN_EXPIRED = "key_login_expired";

    /**
     * 剪切板识别结果的状态（ParseInfoEntity.ParseBean.status_code）；空串表示已转链。
     */
    public static final String STATUS_NOT_AUTHORIZED = "not_authorized";
    /**
     * Statuses are matched by string equality, so server values must match these exactly in case
     * and spelling.
     */
    public static final String STATUS_AUTH_EXPIRED = "auth_expired";
    public static final String STATUS_NOT_BOUND = "not_bound";
    public static final String STATUS_NOT_LOGIN = "not_login";

    /** 签到红包/首单礼金转链页：true 为签到红包 */
    public static final String IS_RED_ENV_PARSE_URL = "is_red_env_parse_url";
}
