package com.lordatix.plat_details_lib.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/** Creates a gift money (淘礼金) of a goods. Nothing opens it yet: it shows what its extras carry. */
@Route(path = "/goods/detail/tlj/create")
public class DetailsTljCreateActivity extends ExtrasActivity {

    public DetailsTljCreateActivity() {
        super("创建淘礼金");
    }
}
