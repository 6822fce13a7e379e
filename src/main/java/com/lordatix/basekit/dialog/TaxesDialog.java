/*
 * A NormalTipDialogFragment4 whose constructor sets a fixed tax title and content, so a plain new
 * instance is ready to show.
 */
package com.lordatix.basekit.dialog;

import android.os.Bundle;

/**
 * 高佣收益的个税说明：NormalTipDialogFragment4 的提示框，固定的标题与说明
 */
public class TaxesDialog extends NormalTipDialogFragment4 {

    public TaxesDialog() {
        Bundle args = new Bundle();
        args.putString("title", "个税说明");
        args.putString("content", "高佣计划的收益提现时由平台代扣代缴个人所得税。");
        setArguments(args);
    }
}
