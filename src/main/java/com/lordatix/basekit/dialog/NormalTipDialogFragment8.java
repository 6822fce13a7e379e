/*
 * A NormalTipDialogFragment4 for the red packet note; newInstance fills fixed title and content,
 * and the confirm button keeps its default dismiss.
 */
package com.lordatix.basekit.dialog;

import android.os.Bundle;

/**
 * 业绩总览的红包说明：NormalTipDialogFragment4 的提示框，固定的标题与说明
 */
public class NormalTipDialogFragment8 extends NormalTipDialogFragment4 {

    public static NormalTipDialogFragment8 newInstance() {
        NormalTipDialogFragment8 fragment = new NormalTipDialogFragment8();
        Bundle args = new Bundle();
        args.putString("title", "红包说明");
        args.putString("content", "新用户推广激励的红包金额，满足提现条件后可随收益一起提现。");
        fragment.setArguments(args);
        return fragment;
    }
}
