/*
 * An AppCompatEditText with no behaviour of its own. Both constructors only forward the context
 * and attributes to the superclass.
 */
package com.lordatix.uikit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 多行文本输入框
 */
public class PLEditText extends AppCompatEditText {

    public PLEditText(Context context) {
        super(context);
    }

    public PLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
