package com.lordatix.basekit.utinity;

import android.widget.EditText;

/** Edit-text helpers. */
public class EditTextUtil {

    private EditTextUtil() {
    }

    /** Inserts text at the cursor (replacing a selection). */
    public static void insertText(EditText editText, String text) {
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), text);
    }
}
