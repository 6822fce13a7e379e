package com.lordatix.basekit.utinity;

import android.widget.EditText;

/**
 * 输入框工具
 */
public class InputTextUtil {

    private InputTextUtil() {
    }

    /** Inserts text at the cursor of editText (over the selection, if any). */
    public static void insertAtCursor(EditText editText, String text) {
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), text);
    }
}
