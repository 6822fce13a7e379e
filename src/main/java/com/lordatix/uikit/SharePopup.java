/*
 * Shows a popup of text rows at a screen point. When a row is clicked, onMenuItemSelected decides
 * whether onItemClick runs with the caller's position and the row index, and the popup is
 * dismissed either way.
 */
package com.lordatix.uikit;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 长按弹出的分享菜单：在 (x, y) 处列出菜单项，点一项回调 onItemClick 后关闭
 */
public class SharePopup {

    public interface SharePopupListener {
        boolean onMenuItemSelected(View menu, View view, int position);

        void onItemClick(View menu, int position, int itemIndex);
    }

    private final Activity activity;

    public SharePopup(Activity activity) {
        this.activity = activity;
    }

    /** Shows items at screen point (x, y) over anchor; position is handed back to the listener. */
    public void show(View anchor, int position, int x, int y, List<String> items, SharePopupListener listener) {
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        // The last argument makes the popup focusable, so it takes key and touch input rather than
        // passing them to the window below.
        PopupWindow popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0xFF333333));
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView item = new TextView(activity);
            item.setText(items.get(i));
            item.setTextColor(0xFFFFFFFF);
            item.setPadding(32, 24, 32, 24);
            item.setOnClickListener(v -> {
                // position is the caller's own value, such as the long-pressed list row, while
                // index is the menu row. If onMenuItemSelected returns false, onItemClick is
                // skipped, but the popup still closes.
                if (listener.onMenuItemSelected(menu, v, position)) {
                    listener.onItemClick(menu, position, index);
                }
                popup.dismiss();
            });
            menu.addView(item);
        }
        popup.showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y);
    }
}
