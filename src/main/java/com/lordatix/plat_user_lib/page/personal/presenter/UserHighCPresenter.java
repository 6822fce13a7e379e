package com.lordatix.plat_user_lib.page.personal.presenter;

import com.lordatix.basekit.mvp.BasePresenter3;

import contract.TbAuthContract;

/**
 * 注册后的高佣专享页：只持有页面（授权状态由页面自己刷新）
 */
public class UserHighCPresenter extends BasePresenter3<TbAuthContract.View> {
}
