/*
 * Describes one managed window: its tag, layer, type, cancel behaviour and whether it is retained,
 * plus its DialogFragment content. Content and retained have setters; the other fields are set
 * only through the Builder. The Builder fills a single instance and returns that same object from
 * build.
 */
package com.lordatix.basekit.window_manager;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import window.WindowLayer;

/**
 * 一个受管窗口：标签、层级、是否可取消，内容是一个弹窗（可换）
 */
public class WindowEntry {

    private String tag;
    /**
     * These are the defaults when the Builder leaves a field unset: default layer, dialog type,
     * cancelable, cancelable by an outside touch, and retained.
     */
    private WindowLayer layer = WindowLayer.DEFAULT;
    private WindowType type = WindowType.DIALOG;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private boolean retained = true;
    private DialogFragment content;

    public String getTag() {
        return tag;
    }

    public WindowLayer getLayer() {
        return layer;
    }

    public DialogFragment getContent() {
        return content;
    }

    public void setContent(DialogFragment content) {
        this.content = content;
    }

    /** The shown dialog of the content, or null before it shows. */
    public Dialog getDialog() {
        return content == null ? null : content.getDialog();
    }

    public boolean isRetained() {
        return retained;
    }

    public void setRetained(boolean retained) {
        this.retained = retained;
    }

    public static class Builder {
        /**
         * build returns this same instance, so calling setters after build changes an entry that
         * was already handed out.
         */
        private final WindowEntry entry = new WindowEntry();

        public Builder setLayer(WindowLayer layer) {
            entry.layer = layer;
            return this;
        }

        public Builder setType(WindowType type) {
            entry.type = type;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            entry.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            entry.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setTag(String tag) {
            entry.tag = tag;
            return this;
        }

        public WindowEntry build() {
            return entry;
        }
    }

    /**
     * Package-private, so only code in window_manager reads the cancel flags.
     */
    boolean isCancelable() {
        return cancelable;
    }

    boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }
}
