package com.lordatix.plat_details_lib.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/** The gift-money (淘礼金) settings. Nothing opens it yet: it shows what its extras carry. */
@Route(path = "/goods/detail/tlj/setting")
public class DetailsTljSetActivity extends ExtrasActivity {

    public DetailsTljSetActivity() {
        super("淘礼金设置");
    }
}
