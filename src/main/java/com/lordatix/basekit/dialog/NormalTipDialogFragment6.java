/*
 * A NormalTipDialogFragment4 for the data board's settlement note; newInstance fills fixed title
 * and content, and the confirm button keeps its default dismiss.
 */
package com.lordatix.basekit.dialog;

import android.os.Bundle;

/**
 * 数据看板的结算说明：NormalTipDialogFragment4 的提示框，固定的标题与说明
 */
public class NormalTipDialogFragment6 extends NormalTipDialogFragment4 {

    public static NormalTipDialogFragment6 newInstance() {
        NormalTipDialogFragment6 fragment = new NormalTipDialogFragment6();
        Bundle args = new Bundle();
        args.putString("title", "结算说明");
        args.putString("content", "付款预估收入按订单付款时计算；结算预估收入为确认收货后的订单收入，每月25日后可提现上月结算的收入。");
        fragment.setArguments(args);
        return fragment;
    }
}
