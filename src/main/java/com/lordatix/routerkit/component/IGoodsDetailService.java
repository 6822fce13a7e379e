package com.lordatix.routerkit.component;

import androidx.fragment.app.DialogFragment;

/**
 * The goods-detail module's dialogs other modules open: the WeChat card share and the material
 * share panel.
 */
public interface IGoodsDetailService {
    DialogFragment getWechatCardFragment(String title, String desc, String link, String imageUrl);

    DialogFragment getMetrialShareDialogFragment();
}
