// Stand-in for android-pickers by addapp (cn.addapp.pickers), not served by Maven Central.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.addapp.pickers.adapter.ArrayWheelAdapter;
import cn.addapp.pickers.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Date and time wheels within a range; the picked values are zero-padded strings. */
public class DateTimePicker extends WheelPicker {
    public static final int NONE = -1;
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    public static final int MONTH_DAY = 2;
    public static final int HOUR_24 = 3;
    public static final int HOUR_12 = 4;

    private final int dateMode;
    private final int timeMode;
    private int startYear = 2010, startMonth = 1, startDay = 1;
    private int endYear = 2099, endMonth = 12, endDay = 31;
    private int startHour, startMinute = 0;
    private int endHour, endMinute = 59;
    private int selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute;
    private OnDateTimePickListener onDateTimePickListener;

    public DateTimePicker(Activity activity, int timeMode) {
        this(activity, YEAR_MONTH_DAY, timeMode);
    }

    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        super(activity);
        if (dateMode == NONE && timeMode == NONE) {
            throw new IllegalArgumentException("The modes are NONE at the same time");
        }
        this.dateMode = dateMode;
        this.timeMode = timeMode;
        if (timeMode == HOUR_12) {
            startHour = 1;
            endHour = 12;
        } else {
            startHour = 0;
            endHour = 23;
        }
        Calendar now = Calendar.getInstance(Locale.CHINA);
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
        selectedHour = now.get(Calendar.HOUR_OF_DAY);
        selectedMinute = now.get(Calendar.MINUTE);
    }

    public void setDateRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
    }

    public void setDateRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
    }

    public void setTimeRangeStart(int startHour, int startMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
    }

    public void setTimeRangeEnd(int endHour, int endMinute) {
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        this.onDateTimePickListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        return pad(selectedMonth);
    }

    public String getSelectedDay() {
        return pad(selectedDay);
    }

    public String getSelectedHour() {
        return timeMode == NONE ? "" : pad(selectedHour);
    }

    public String getSelectedMinute() {
        return timeMode == NONE ? "" : pad(selectedMinute);
    }

    private static String pad(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(pad(i));
        return list;
    }

    private int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    private int monthFrom(int year) {
        return year == startYear ? startMonth : 1;
    }

    private int monthTo(int year) {
        return year == endYear ? endMonth : 12;
    }

    private int dayFrom(int year, int month) {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int dayTo(int year, int month) {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.clear();
        c.set(year, month - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        return year == endYear && month == endMonth ? Math.min(endDay, max) : max;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        final WheelView yearView = newWheel();
        final WheelView monthView = newWheel();
        final WheelView dayView = newWheel();
        final WheelView hourView = newWheel();
        final WheelView minuteView = newWheel();
        if (dateMode == YEAR_MONTH_DAY || dateMode == YEAR_MONTH) {
            selectedYear = clamp(selectedYear, startYear, endYear);
            List<String> years = range(startYear, endYear);
            yearView.setAdapter(new ArrayWheelAdapter<>(years));
            yearView.setCurrentItem(selectedYear - startYear);
            layout.addView(yearView, new LinearLayout.LayoutParams(lp));
        }
        if (dateMode != NONE) {
            layout.addView(monthView, new LinearLayout.LayoutParams(lp));
            if (dateMode != YEAR_MONTH) {
                layout.addView(dayView, new LinearLayout.LayoutParams(lp));
            }
            fillMonthsAndDays(monthView, dayView);
        }
        if (timeMode != NONE) {
            selectedHour = clamp(selectedHour, startHour, endHour);
            selectedMinute = clamp(selectedMinute, 0, 59);
            hourView.setAdapter(new ArrayWheelAdapter<>(range(startHour, endHour)));
            hourView.setCurrentItem(selectedHour - startHour);
            minuteView.setAdapter(new ArrayWheelAdapter<>(range(0, 59)));
            minuteView.setCurrentItem(selectedMinute);
            layout.addView(hourView, new LinearLayout.LayoutParams(lp));
            layout.addView(minuteView, new LinearLayout.LayoutParams(lp));
        }
        yearView.setOnItemPickListener((index, item) -> {
            selectedYear = startYear + index;
            fillMonthsAndDays(monthView, dayView);
        });
        monthView.setOnItemPickListener((index, item) -> {
            selectedMonth = Integer.parseInt(String.valueOf(item));
            fillMonthsAndDays(monthView, dayView);
        });
        dayView.setOnItemPickListener((index, item) -> selectedDay = Integer.parseInt(String.valueOf(item)));
        hourView.setOnItemPickListener((index, item) -> selectedHour = startHour + index);
        minuteView.setOnItemPickListener((index, item) -> selectedMinute = index);
        return layout;
    }

    private void fillMonthsAndDays(WheelView monthView, WheelView dayView) {
        int mFrom = monthFrom(selectedYear);
        int mTo = monthTo(selectedYear);
        selectedMonth = clamp(selectedMonth, mFrom, mTo);
        monthView.setAdapter(new ArrayWheelAdapter<>(range(mFrom, mTo)));
        monthView.setCurrentItem(selectedMonth - mFrom);
        int dFrom = dayFrom(selectedYear, selectedMonth);
        int dTo = dayTo(selectedYear, selectedMonth);
        selectedDay = clamp(selectedDay, dFrom, dTo);
        dayView.setAdapter(new ArrayWheelAdapter<>(range(dFrom, dTo)));
        dayView.setCurrentItem(selectedDay - dFrom);
    }

    @Override
    protected void onSubmit() {
        if (onDateTimePickListener == null) return;
        String year = getSelectedYear();
        String month = getSelectedMonth();
        String day = getSelectedDay();
        String hour = getSelectedHour();
        String minute = getSelectedMinute();
        if (onDateTimePickListener instanceof OnYearMonthDayTimePickListener) {
            ((OnYearMonthDayTimePickListener) onDateTimePickListener).onDateTimePicked(year, month, day, hour, minute);
        } else if (onDateTimePickListener instanceof OnMonthDayTimePickListener) {
            ((OnMonthDayTimePickListener) onDateTimePickListener).onDateTimePicked(month, day, hour, minute);
        } else if (onDateTimePickListener instanceof OnTimePickListener) {
            ((OnTimePickListener) onDateTimePickListener).onDateTimePicked(hour, minute);
        }
    }

    public interface OnDateTimePickListener {
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    public interface OnMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String month, String day, String hour, String minute);
    }

    public interface OnTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String hour, String minute);
    }
}
