package com.lordatix.plat_details_lib.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The gift-money (淘礼金) settings under their newer route (/goods/detail/tlj/set): the same page as
 * DetailsTljSetActivity (the user's app keys, 添加 to add one).
 */
@Route(path = "/goods/detail/tlj/set")
public class TljSetNewActivity extends DetailsTljSetActivity {
}
