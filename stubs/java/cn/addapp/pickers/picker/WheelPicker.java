// Stand-in for android-pickers by addapp (cn.addapp.pickers), not served by Maven Central.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;

import cn.addapp.pickers.common.ConfirmDialog;
import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.widget.WheelView;

public abstract class WheelPicker extends ConfirmDialog<View> {
    protected int textSize = 16;
    protected int textColorNormal = 0xFF999999;
    protected int textColorFocus = 0xFF0288CE;
    protected boolean canLoop = true;
    protected boolean wheelModeEnable = false;
    protected boolean weightEnable = false;
    protected boolean canLinkage = false;
    protected LineConfig lineConfig;

    public WheelPicker(Activity activity) {
        super(activity);
    }

    public void setUnSelectedTextColor(int unSelectedTextColor) {
        this.textColorNormal = unSelectedTextColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.textColorFocus = selectedTextColor;
    }

    public void setCanLinkage(boolean canLinkage) {
        this.canLinkage = canLinkage;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setWheelModeEnable(boolean wheelModeEnable) {
        this.wheelModeEnable = wheelModeEnable;
    }

    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    /** A wheel styled with this picker's settings. */
    protected WheelView newWheel() {
        WheelView view = new WheelView(activity);
        view.setTextSize(textSize);
        view.setSelectedTextColor(textColorFocus);
        view.setUnSelectedTextColor(textColorNormal);
        view.setCanLoop(canLoop);
        if (lineConfig != null) {
            view.setLineConfig(lineConfig);
        }
        return view;
    }
}
