// Stand-in for android-pickers by addapp (cn.addapp.pickers), not served by Maven Central:
// DateTimePicker in its month-day / 24-hour form (wheels of month, day, hour and minute) and its
// time-only form (date mode NONE: hour and minute).
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.addapp.pickers.adapter.ArrayWheelAdapter;
import cn.addapp.pickers.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateTimePicker extends WheelPicker {
    public static final int NONE = -1;
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    public static final int MONTH_DAY = 2;
    public static final int HOUR_24 = 3;
    public static final int HOUR_12 = 4;

    /** Selected month (1–12), day (1–31), hour and minute; at first the current time. */
    private final int[] selected = new int[4];
    private final int dateMode;
    private OnDateTimePickListener onDateTimePickListener;

    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        super(activity);
        this.dateMode = dateMode;
        Calendar now = Calendar.getInstance();
        selected[0] = now.get(Calendar.MONTH) + 1;
        selected[1] = now.get(Calendar.DAY_OF_MONTH);
        selected[2] = now.get(Calendar.HOUR_OF_DAY);
        selected[3] = now.get(Calendar.MINUTE);
    }

    public void setSelectedItem(int month, int day, int hour, int minute) {
        selected[0] = month;
        selected[1] = day;
        selected[2] = hour;
        selected[3] = minute;
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        this.onDateTimePickListener = listener;
    }

    private static String fillZero(int value) {
        return String.format(Locale.ROOT, "%02d", value);
    }

    private WheelView wheel(int from, int to, final int field) {
        List<String> items = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            items.add(fillZero(v));
        }
        WheelView view = newWheel();
        view.setAdapter(new ArrayWheelAdapter<>(items));
        view.setCurrentItem(selected[field] - from);
        view.setOnItemPickListener((index, item) -> selected[field] = from + index);
        return view;
    }

    @Override
    protected LinearLayout makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        if (dateMode != NONE) {
            layout.addView(wheel(1, 12, 0), new LinearLayout.LayoutParams(lp));
            layout.addView(wheel(1, 31, 1), new LinearLayout.LayoutParams(lp));
        }
        layout.addView(wheel(0, 23, 2), new LinearLayout.LayoutParams(lp));
        layout.addView(wheel(0, 59, 3), new LinearLayout.LayoutParams(lp));
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (onDateTimePickListener instanceof OnMonthDayTimePickListener) {
            ((OnMonthDayTimePickListener) onDateTimePickListener).onDateTimePicked(
                    fillZero(selected[0]), fillZero(selected[1]), fillZero(selected[2]), fillZero(selected[3]));
        } else if (onDateTimePickListener instanceof OnTimePickListener) {
            ((OnTimePickListener) onDateTimePickListener).onDateTimePicked(fillZero(selected[2]), fillZero(selected[3]));
        }
    }

    public interface OnDateTimePickListener {
    }

    public interface OnTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String hour, String minute);
    }

    public interface OnMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String month, String day, String hour, String minute);
    }
}
