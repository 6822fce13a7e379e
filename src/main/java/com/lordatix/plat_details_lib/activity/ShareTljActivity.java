package com.lordatix.plat_details_lib.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/** Shares a gift money (淘礼金). Nothing opens it yet: it shows what its extras carry. */
@Route(path = "/goods/detail/tlj/share")
public class ShareTljActivity extends ExtrasActivity {

    public ShareTljActivity() {
        super("分享淘礼金");
    }
}
