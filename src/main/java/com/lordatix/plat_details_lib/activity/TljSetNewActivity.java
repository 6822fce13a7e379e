package com.lordatix.plat_details_lib.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/** Sets up a new gift money (淘礼金). Nothing opens it yet: it shows what its extras carry. */
@Route(path = "/goods/detail/tlj/set")
public class TljSetNewActivity extends ExtrasActivity {

    public TljSetNewActivity() {
        super("设置淘礼金");
    }
}
