package com.lordatix.basekit.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

/**
 * 富文本
 */
public class SpannableUtils {

    private SpannableUtils() {
    }

    /** Colours the first occurrence of part in text (colour as "#RRGGBB"); nothing when absent. */
    public static void setTextColor(SpannableString text, String part, String color) {
        int start = text.toString().indexOf(part);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, start + part.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
