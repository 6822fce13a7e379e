/*
 * The callback a managed dialog calls when it closes.
 */
package com.lordatix.basekit.window_manager;

/**
 * 受管弹窗关闭的通知
 */
public interface WindowDismissListener {
    void onDismiss();
}
