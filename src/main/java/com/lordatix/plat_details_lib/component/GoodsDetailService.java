package com.lordatix.plat_details_lib.component;

import androidx.fragment.app.DialogFragment;

import com.lordatix.plat_details_lib.dialog.MetrialPurePushDialogFragment;
import com.lordatix.plat_details_lib.fragment.WechatCardDialogFragment;
import com.lordatix.routerkit.component.IGoodsDetailService;

/**
 * The goods-detail dialogs other modules open: the WeChat card editor and the link share panel
 * (the caller sets its arguments: "url", "title", "goods", "isddq").
 */
public class GoodsDetailService implements IGoodsDetailService {

    @Override
    public DialogFragment getWechatCardFragment(String title, String desc, String link, String imageUrl) {
        return WechatCardDialogFragment.newInstance(title, desc, link, imageUrl);
    }

    @Override
    public DialogFragment getMetrialShareDialogFragment() {
        return new MetrialPurePushDialogFragment();
    }
}
