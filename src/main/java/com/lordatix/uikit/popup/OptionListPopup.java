/*
 * Builds a full-width drop-down column of text rows under an anchor view and reports which row was
 * tapped. Callers pass Label and Checked functions, call setData to build the rows, then call
 * show. setData reads both functions once per row, so a changed selection only appears after
 * setData is called again. A tap closes the popup before the listener runs.
 */
package com.lordatix.uikit.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordatix.basekit.utinity.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选项（如排序条的排序方式）：贴在 anchor 下方的一列，label 给出每项的文字，checked 为真的
 * 一项标色；点一项回调并收起
 */
public class OptionListPopup<T> {

    public interface Label<T> {
        String of(T item);
    }

    public interface Checked<T> {
        boolean of(T item);
    }

    public interface OnPickListener<T> {
        void onPick(View view, int position, T item);
    }

    private final Activity activity;
    private final View anchor;
    private final PopupWindow popupWindow;
    private final LinearLayout content;
    private final Label<T> label;
    private final Checked<T> checked;
    private OnPickListener<T> onPickListener;
    private List<T> data = new ArrayList<>();

    public OptionListPopup(Activity activity, View anchor, Label<T> label, Checked<T> checked) {
        this.activity = activity;
        this.anchor = anchor;
        this.label = label;
        this.checked = checked;
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Focusable and as wide as the parent; the height follows the rows.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A touch outside the list dismisses it.
        popupWindow.setOutsideTouchable(true);
    }

    public void setOnPickListener(OnPickListener<T> listener) {
        this.onPickListener = listener;
    }

    public void setData(List<T> data) {
        // A null list is stored as empty and gives no rows; the old rows are removed first in
        // every case.
        this.data = data == null ? new ArrayList<>() : data;
        content.removeAllViews();
        // 12 dp of padding on each side of every row, converted to pixels once per setData call.
        int padding = DensityUtil.dp2px(activity, 12);
        for (int i = 0; i < this.data.size(); i++) {
            // Final copies of the index and the item let each row's click report its own position.
            final int position = i;
            final T bean = this.data.get(i);
            TextView item = new TextView(activity);
            item.setText(label.of(bean));
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, padding, padding, padding);
            // Checked rows use the first color and all other rows use the second.
            item.setTextColor(checked.of(bean) ? Color.parseColor("#1862DA") : Color.parseColor("#333333"));
            item.setOnClickListener(v -> {
                // Dismissed before the callback, so a listener that opens something new finds this
                // popup already closed.
                dismiss();
                if (onPickListener != null) {
                    onPickListener.onPick(v, position, bean);
                }
            });
            content.addView(item);
        }
    }

    public void show() {
        // Skipped while the activity is finishing, because its window is going away.
        if (!activity.isFinishing()) {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
