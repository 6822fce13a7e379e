/*
 * Shows the quit-plan layout with three clickable views, each bound to a listener stored in a
 * field. The three setters only store listeners, and onCreateView reads them while inflating, so
 * they must all be set before the dialog is shown. This onCreateView does not call the parent's,
 * so only this layout and these three bindings are used.
 */
package com.lordatix.basekit.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lordatix.basekit.R;

/**
 * 退出高佣计划的确认，加入计划提示的同一窗口：确定退出（check）、再想想（search）、去提现（withdraw）。
 * Listeners are set before the dialog is shown; each decides itself whether to dismiss it.
 */
public class QuitHighCTipsDialog extends JoinHighCTipsDialog {
    /**
     * Each may stay null; the view it belongs to then does nothing when tapped.
     */
    private View.OnClickListener checkListener, cancelListener, withdrawListener;

    public static QuitHighCTipsDialog newInstance() {
        QuitHighCTipsDialog fragment = new QuitHighCTipsDialog();
        // An empty Bundle; nothing in this class reads the arguments.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setCheckClickListener(View.OnClickListener listener) {
        checkListener = listener;
    }

    /**
     * Kept in cancelListener and bound to tv_search in onCreateView.
     */
    @Override
    public void setSearchClickListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public void setWithdrawClickListener(View.OnClickListener listener) {
        withdrawListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_layout_quit_high_c, container);
        // Nothing here dismisses the dialog, so a listener that should close it must call dismiss.
        view.findViewById(R.id.tv_check).setOnClickListener(checkListener);
        view.findViewById(R.id.tv_search).setOnClickListener(cancelListener);
        view.findViewById(R.id.tv_withdraw).setOnClickListener(withdrawListener);
        return view;
    }
}
