/*
 * Keeps one app-wide queue of WindowEntry objects and shows them one at a time, sharing the list
 * and showing across calls. addWindow appends, and show picks the next entry and displays its
 * DialogFragment. For a ManagedDialog, the dismiss listener set in show calls onDismissed, which
 * drops the entry and calls show again, so the queue drains one dialog after another. A plain
 * DialogFragment is shown and dropped from the queue at once, so nothing waits for it to close.
 */
package com.lordatix.basekit.window_manager;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗队列：同一时间只显示一个受管弹窗，高层级的先显示；关闭后显示下一个
 */
public class WindowManager {

    private static final WindowManager INSTANCE = new WindowManager();

    private final List<WindowEntry> windows = new ArrayList<>();
    private WindowEntry showing;

    private WindowManager() {
    }

    public static WindowManager getInstance() {
        return INSTANCE;
    }

    /** Queues entry once; an entry already queued keeps its place. */
    public void addWindow(WindowEntry entry) {
        if (entry != null && !windows.contains(entry)) {
            windows.add(entry);
        }
    }

    public WindowEntry findWindow(String tag) {
        for (WindowEntry entry : windows) {
            // tag must not be null; the first entry in queue order with an equal tag wins.
            if (tag.equals(entry.getTag())) {
                return entry;
            }
        }
        return null;
    }

    /** Drops the entry of tag from the queue (a shown dialog stays until it closes). */
    public void dismissWindow(String tag) {
        WindowEntry entry = findWindow(tag);
        if (entry != null) {
            windows.remove(entry);
            // showing is cleared only when its dialog is absent or hidden, so a visible dialog
            // keeps blocking show until onDismissed runs.
            if (entry == showing && (entry.getDialog() == null || !entry.getDialog().isShowing())) {
                showing = null;
            }
        }
    }

    public boolean isEmpty() {
        return windows.isEmpty();
    }

    /** Shows the first queued entry of the highest layer that has content, unless one shows. */
    public void show(Activity activity, FragmentManager manager) {
        if (showing != null && showing.getDialog() != null && showing.getDialog().isShowing()) {
            return;
        }
        WindowEntry next = null;
        for (WindowEntry entry : windows) {
            // Entries without content are skipped but stay queued. The strict > keeps the earliest
            // of equal layers: layers 1, 2, 2 in that order pick the first 2.
            if (entry.getContent() != null && (next == null || entry.getLayer().compareTo(next.getLayer()) > 0)) {
                next = entry;
            }
        }
        // Nothing changes when state is saved, so a later show call can try again.
        if (next == null || manager.isStateSaved()) {
            return;
        }
        showing = next;
        DialogFragment content = next.getContent();
        content.setCancelable(next.isCancelable());
        if (content instanceof ManagedDialog) {
            WindowEntry shown = next;
            ((ManagedDialog) content).setOnWindowDismissListener(() -> onDismissed(shown, activity, manager));
            ((ManagedDialog) content).show(activity, manager);
        } else {
            content.show(manager, next.getTag());
            windows.remove(next);
        }
    }

    private void onDismissed(WindowEntry entry, Activity activity, FragmentManager manager) {
        windows.remove(entry);
        if (showing == entry) {
            showing = null;
        }
        if (!activity.isFinishing() && !isEmpty()) {
            show(activity, manager);
        }
    }
}
