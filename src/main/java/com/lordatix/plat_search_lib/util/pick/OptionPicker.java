/*
 * Passes ZHBean's getName and isSelected to OptionListPopup as the text and highlight accessors.
 * setOnOptionSelectListener adapts its own listener type to the popup's pick callback.
 */
package com.lordatix.plat_search_lib.util.pick;

import android.app.Activity;
import android.view.View;

import com.lordatix.plat_search_lib.bean.OrderCommTypeBean.ZHBean;
import com.lordatix.uikit.popup.OptionListPopup;

/**
 * 搜索排序条的下拉选项（综合 / 销量两组）：选项名为 name，选中的一项标色
 */
public class OptionPicker extends OptionListPopup<ZHBean> {

    public interface OnOptionSelectListener {
        void onOptionSelect(View view, int position, ZHBean bean);
    }

    public OptionPicker(Activity activity, View anchor) {
        super(activity, anchor, ZHBean::getName, ZHBean::isSelected);
    }

    public void setOnOptionSelectListener(OnOptionSelectListener listener) {
        // The method reference binds listener right away, so a null listener throws here.
        setOnPickListener(listener::onOptionSelect);
    }
}
