/*
 * A NormalTipDialogFragment4 whose title and content both come from the caller through the
 * arguments; setSearchClickListener only sets the confirm button's label and listener, so it must
 * be called before the view is created.
 */
package com.lordatix.basekit.dialog;

import android.os.Bundle;
import android.view.View;

/**
 * 确认提示：NormalTipDialogFragment4 的确定按钮调用 setSearchClickListener 给的监听（未给时只关闭）
 */
public class NormalTipDialogFragment3 extends NormalTipDialogFragment4 {

    public static NormalTipDialogFragment3 newInstance(String title, String content) {
        NormalTipDialogFragment3 fragment = new NormalTipDialogFragment3();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    public void setSearchClickListener(View.OnClickListener listener) {
        setConfirmButton("确定", listener);
    }
}
