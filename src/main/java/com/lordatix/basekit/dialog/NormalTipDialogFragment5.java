/*
 * The tip shown before following a collection group when the user has no cloud posting robot: a
 * fixed title and text, with setConfirmClickListener labelling the confirm button "去开通" and giving
 * it the action.
 */
package com.lordatix.basekit.dialog;

import android.os.Bundle;
import android.view.View;

/**
 * 跟推采集群前的提示：还没有云发单机器人，确认去开通（NormalTipDialogFragment4 的提示框）
 */
public class NormalTipDialogFragment5 extends NormalTipDialogFragment4 {

    public static NormalTipDialogFragment5 newInstance() {
        NormalTipDialogFragment5 fragment = new NormalTipDialogFragment5();
        Bundle args = new Bundle();
        args.putString("title", "温馨提示");
        args.putString("content", "跟推采集群需要云发单机器人，您还没有机器人，去开通后即可一键跟推。");
        fragment.setArguments(args);
        return fragment;
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        setConfirmButton("去开通", listener);
    }
}
