/*
 * Kinds of managed window; DIALOG is the only one declared.
 */
package com.lordatix.basekit.window_manager;

/**
 * 受管窗口的种类
 */
public enum WindowType {
    DIALOG
}
