/*
 * Specialises OptionListPopup for OrderOption, supplying getName as the label and isSelected as
 * the highlight test.
 */
package com.lordatix.plat_goods_lib.util.pick;

import android.app.Activity;
import android.view.View;

import com.lordatix.plat_goods_lib.bean.OrderOptionBean.OrderOption;
import com.lordatix.uikit.popup.OptionListPopup;

/**
 * 商品库排序条的下拉选项（综合 / 销量两组）：选项名为 name，选中的一项标色
 */
public class ListPickerPopup extends OptionListPopup<OrderOption> {

    public interface OnItemPickedListener {
        void onItemPicked(View selectedView, int position, OrderOption pickData);
    }

    public ListPickerPopup(Activity activity, View anchor) {
        super(activity, anchor, OrderOption::getName, OrderOption::isSelected);
    }

    public void setOnItemPickedListener(OnItemPickedListener listener) {
        // Adapts the listener to the base popup's pick callback through a method reference, so it
        // receives the view, position and option unchanged.
        setOnPickListener(listener::onItemPicked);
    }
}
