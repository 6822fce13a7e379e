package com.lordatix.basekit.utinity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyboardUtil {

    private KeyboardUtil() {
    }

    /** Hides the soft keyboard the view has open; flags as InputMethodManager.hideSoftInputFromWindow. */
    public static void hideKeyboard(View view, int flags) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), flags);
        }
    }
}
