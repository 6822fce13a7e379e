/*
 * Remembers the last clipboard text handled, in a private SharedPreferences file through SpHelper,
 * so the same text can be recognised and skipped.
 */
package com.lordatix.basekit.utinity;

import android.content.Context;

import com.lordatix.basekit.sp.SpHelper;

/**
 * 上次处理过的剪切板内容：同样的内容不再识别
 */
public class ClipboardRecordUtil {

    private static final String SP_FILE = "clipboard_record_sp";
    private static final String KEY_LAST_TEXT = "last_text";

    private ClipboardRecordUtil() {
    }

    /** The text handled last, or "" when none was. */
    public static String getLastText(Context context) {
        // The String default makes SpHelper use getString, matching how put stores a String, so
        // the cast holds; a saved null removed the key and reads back as "".
        return (String) SpHelper.get(context, SP_FILE, KEY_LAST_TEXT, "");
    }

    public static void saveLastText(Context context, String text) {
        SpHelper.put(context, SP_FILE, KEY_LAST_TEXT, text);
    }
}
