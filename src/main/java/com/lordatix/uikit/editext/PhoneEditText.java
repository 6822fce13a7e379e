/*
 * A CleanableEditText that reformats a phone number as it is typed into groups of 3, 4 and 4
 * digits separated by spaces, capped at 13 characters. The rewrite happens in an override of
 * TextView's own text-change hook, so it runs on every edit, and getPhoneText strips the spaces
 * back out for the caller.
 */
package com.lordatix.uikit.editext;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneEditText extends CleanableEditText implements TextWatcher {

    public PhoneEditText(Context context, AttributeSet set) {
        super(context, set);
    }

    public PhoneEditText(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }


    public PhoneEditText(Context context) {
        super(context);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (s == null || s.length() == 0)
            return;
        // Rebuilds the text by dropping spaces except at input positions 3 and 8, and inserting a
        // space before the 4th and 9th kept character, e.g. "13812345678" becomes "138 1234 5678".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            //除第4位和第9位外，跳过空格
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(s.charAt(i));
                if ((sb.length() == 4 || sb.length() == 9)) {
                    //在第4个位置和第9个位置添加空格
                    char c = sb.charAt(sb.length() - 1);
                    if (c != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(sb.toString().trim())) {
            // setText re-enters this method. The second pass yields the same string, which ends
            // the recursion.
            //当手机号加上空格之后最大长度13（3+1+4+1+4）
            String s_temp;
            // More than 11 digits overflow, e.g. 12 digits give 14 characters and the last one is
            // cut.
            if (sb.length() > 13) {
                s_temp = sb.substring(0, 13);
            }else {
                s_temp = sb.toString();
            }
            if (!s_temp.equals(s.toString())) { //内容不同才重新设置，避免重复回调
                setText(s_temp);
                // Puts the cursor at the end of the reformatted text.
                setSelection(s_temp.length());
            }
        }


    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Returns the number without the grouping spaces, e.g. "138 1234 5678" gives "13812345678".
     */
    public String getPhoneText() {
        String phoneText = getText().toString();
        return removeWhitespace(phoneText);

    }

    private String removeWhitespace(String input) {
        if (input != null) {
            // The pattern also matches empty strings, which are replaced with nothing, so the net
            // effect is that every whitespace character is removed.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(input);
            String repl = m.replaceAll("");
            return repl;
        } else {
            return "";
        }
    }
}
