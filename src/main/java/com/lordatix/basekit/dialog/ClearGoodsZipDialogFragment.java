/*
 * Builds its title and message with the inherited two-string newInstance, then copies those
 * arguments onto a fresh instance so the dialog keeps this class's type. The caller attaches the
 * clear action through the confirm button.
 */
package com.lordatix.basekit.dialog;

import android.view.View;

/**
 * 清空礼金合集前的确认：确定按钮执行清空
 */
public class ClearGoodsZipDialogFragment extends NormalTipDialogFragment4 {

    public static ClearGoodsZipDialogFragment newInstance() {
        ClearGoodsZipDialogFragment fragment = new ClearGoodsZipDialogFragment();
        fragment.setArguments(newInstance("清空合集", "确定清空合集中的全部商品？").getArguments());
        return fragment;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        setConfirmButton("确定", listener);
    }
}
