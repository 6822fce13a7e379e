/*
 * A dialog that a window manager shows. It is identified by getClassName, shown into a
 * FragmentManager, and tells the listener it was given when it is dismissed.
 */
package com.lordatix.basekit.window_manager;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * 受管弹窗：按名字识别，自己决定能否显示，关闭时通知管理方
 */
public interface ManagedDialog {

    String getClassName();

    void setOnWindowDismissListener(WindowDismissListener listener);

    void show(Activity activity, FragmentManager manager);

    boolean isShowing();
}
