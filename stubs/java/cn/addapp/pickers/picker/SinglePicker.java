// Stand-in for android-pickers by addapp (cn.addapp.pickers), not served by Maven Central.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.addapp.pickers.adapter.ArrayWheelAdapter;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SinglePicker<T> extends WheelPicker {
    private static final int ITEM_WIDTH_UNKNOWN = -99;
    private final List<T> items = new ArrayList<>();
    private final List<String> itemStrings = new ArrayList<>();
    private OnItemPickListener<T> onItemPickListener;
    private int selectedItemIndex = 0;
    private float weightWidth = 0f;
    private int itemWidth = ITEM_WIDTH_UNKNOWN;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        if (items != null) {
            for (T item : items) {
                this.items.add(item);
                itemStrings.add(String.valueOf(item));
            }
        }
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedItemIndex = index;
        }
    }

    public void setWeightWidth(float weightWidth) {
        this.weightWidth = Math.max(0f, weightWidth);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    public int getSelectedIndex() {
        return selectedItemIndex;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        WheelView wheelView = newWheel();
        wheelView.setAdapter(new ArrayWheelAdapter<>(itemStrings));
        wheelView.setCurrentItem(selectedItemIndex);
        wheelView.setOnItemPickListener((index, item) -> selectedItemIndex = index);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (weightEnable && weightWidth > 0f) {
            layout.setWeightSum(1);
            lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weightWidth);
        } else if (itemWidth != ITEM_WIDTH_UNKNOWN) {
            lp = new LinearLayout.LayoutParams((int) (itemWidth * activity.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layout.addView(wheelView, lp);
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (onItemPickListener != null && selectedItemIndex < items.size()) {
            onItemPickListener.onItemPicked(selectedItemIndex, items.get(selectedItemIndex));
        }
    }
}
