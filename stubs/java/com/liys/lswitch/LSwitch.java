// Stand-in for liys LSwitch (com.liys.lswitch), not served by Maven Central: a two-state switch
// view without its drawing; a click toggles it and tells the listener.
package com.liys.lswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LSwitch extends View {

    public interface OnCheckedListener {
        void onChecked(boolean isChecked);
    }

    private boolean checked;
    private OnCheckedListener listener;

    public LSwitch(Context context) {
        this(context, null);
    }

    public LSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            if (listener != null) {
                listener.onChecked(checked);
            }
        }
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        return super.performClick();
    }
}
