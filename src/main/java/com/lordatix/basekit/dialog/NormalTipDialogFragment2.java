/*
 * Builds the unfollow confirmation on NormalTipDialogFragment4: newInstance puts a fixed title and
 * a content naming the account into the arguments, and setConfirmClickListener labels the confirm
 * button and gives it the action.
 */
package com.lordatix.basekit.dialog;

import android.os.Bundle;
import android.view.View;

/**
 * 取消关注前的确认：“确定不再关注 name？”，确定按钮执行取消关注
 */
public class NormalTipDialogFragment2 extends NormalTipDialogFragment4 {

    public static NormalTipDialogFragment2 newInstance(String name) {
        NormalTipDialogFragment2 fragment = new NormalTipDialogFragment2();
        Bundle args = new Bundle();
        args.putString("title", "取消关注");
        // A null name gives the sentence with no name in it rather than the text "null".
        args.putString("content", "确定不再关注" + (name == null ? "" : name) + "？");
        fragment.setArguments(args);
        return fragment;
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        setConfirmButton("确定", listener);
    }
}
