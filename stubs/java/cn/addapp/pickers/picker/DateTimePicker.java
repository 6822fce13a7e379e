// Stand-in for android-pickers by addapp (cn.addapp.pickers), not served by Maven Central:
// DateTimePicker in its year-month-day form, its month-day form and its time-only form (date mode
// NONE: hour and minute), 24-hour.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.addapp.pickers.adapter.ArrayWheelAdapter;
import cn.addapp.pickers.widget.WheelView;

/**
 * Year, month, day, hour and minute wheels within a date range and a time range; on submit the
 * listener gets the selected values (two-digit text but the year).
 */
public class DateTimePicker extends WheelPicker {

    public static final int NONE = -1;
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    public static final int MONTH_DAY = 2;
    public static final int HOUR_24 = 3;
    public static final int HOUR_12 = 4;

    public interface OnDateTimePickListener {
    }

    public interface OnTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String hour, String minute);
    }

    public interface OnMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String month, String day, String hour, String minute);
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private final int mode;
    private final int dateMode;
    private int startYear = 2010, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    private int startHour = 0, startMinute = 0, endHour = 23, endMinute = 59;
    private int year, month, day, hour, minute;
    private OnDateTimePickListener listener;

    public DateTimePicker(Activity activity, int mode) {
        this(activity, YEAR_MONTH_DAY, mode);
    }

    public DateTimePicker(Activity activity, int dateMode, int mode) {
        super(activity);
        // mode is stored but never read in this stub, so HOUR_12 still gives 24-hour wheels; the
        // library shows a 12-hour form.
        this.mode = mode;
        this.dateMode = dateMode;
        Calendar now = Calendar.getInstance();
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setTimeRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int month, int day, int hour, int minute) {
        setSelectedItem(year, month, day, hour, minute);
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        this.listener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return two(month);
    }

    public String getSelectedDay() {
        return two(day);
    }

    public String getSelectedHour() {
        return two(hour);
    }

    public String getSelectedMinute() {
        return two(minute);
    }

    private static String two(int value) {
        return String.format(Locale.ROOT, "%02d", value);
    }

    private static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    private WheelView wheel(LinearLayout layout, List<String> items, int selected, cn.addapp.pickers.listeners.OnItemPickListener<String> onPick) {
        WheelView view = newWheel();
        view.setAdapter(new ArrayWheelAdapter<>(items));
        int index = items.indexOf(String.valueOf(selected));
        view.setCurrentItem(Math.max(index, 0));
        view.setOnItemPickListener(onPick);
        layout.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        if (dateMode == YEAR_MONTH_DAY) {
            wheel(layout, range(startYear, endYear), year, (i, item) -> year = Integer.parseInt(item));
        }
        // Any mode but NONE gets month and day wheels in this stub, so YEAR_MONTH shows month and
        // day without a year, unlike the library, which shows year and month.
        if (dateMode != NONE) {
            wheel(layout, range(1, 12), month, (i, item) -> month = Integer.parseInt(item));
            // The day count is fixed from the month selected when shown, and the date range's
            // months and days are ignored; the library refreshes the days when year or month
            // turns.
            wheel(layout, range(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)), day, (i, item) -> day = Integer.parseInt(item));
        }
        wheel(layout, range(startHour, endHour), hour, (i, item) -> hour = Integer.parseInt(item));
        // Minutes always run 0 to 59 here, ignoring the minute bounds of the time range, which the
        // library applies.
        wheel(layout, range(0, 59), minute, (i, item) -> minute = Integer.parseInt(item));
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (listener instanceof OnYearMonthDayTimePickListener) {
            ((OnYearMonthDayTimePickListener) listener).onDateTimePicked(getSelectedYear(), getSelectedMonth(),
                    getSelectedDay(), getSelectedHour(), getSelectedMinute());
        } else if (listener instanceof OnMonthDayTimePickListener) {
            ((OnMonthDayTimePickListener) listener).onDateTimePicked(getSelectedMonth(), getSelectedDay(),
                    getSelectedHour(), getSelectedMinute());
        } else if (listener instanceof OnTimePickListener) {
            ((OnTimePickListener) listener).onDateTimePicked(getSelectedHour(), getSelectedMinute());
        }
    }
}
