package com.lordatix.basekit.callback;

/**
 * 淘宝授权状态检查的结果
 */
public interface AuthCallback {

    /** 授权有效 */
    void onValid();

    /** 授权有效，还剩 day 天到期 */
    void onValidDayShow(int day);

    /** 授权有效，一天内到期（hour 小时） */
    void onValidOneDayShow(int hour);

    /** 授权已失效 */
    void onInvalid();

    /** 没有授权 */
    void onNoAuth();

    /** 检查失败 */
    void onError();

    /** 去授权的链接 */
    void onAuthUrl(String url);
}
