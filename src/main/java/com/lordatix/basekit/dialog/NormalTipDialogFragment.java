/*
 * Stores only the content text in the arguments. The confirm button gets its label and action when
 * setOnConfirmListener is called.
 */
package com.lordatix.basekit.dialog;

import android.os.Bundle;
import android.view.View;

/**
 * 提示：只有内容，确定按钮调用 setOnConfirmListener 给的监听（未给时只关闭）
 */
public class NormalTipDialogFragment extends NormalTipDialogFragment4 {

    public static NormalTipDialogFragment newInstance(String content) {
        NormalTipDialogFragment fragment = new NormalTipDialogFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        // Arguments survive fragment re-creation after a configuration change, unlike plain fields
        // set by a constructor.
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        setConfirmButton("知道了", listener);
    }
}
