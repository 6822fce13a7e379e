/*
 * A Dialog whose content is built in code by its Builder: a rounded, translucent dark box that
 * stacks a loading view above a centred white line of text. Set the icon type and text on the
 * Builder; each create call returns a new dialog.
 */
package com.lordatix.uikit.qmuidialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示框：图标类型（加载中 / 成功）加一行提示文字
 */
public class TipDialog extends Dialog {

    public TipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        /** 加载中 */
        public static final int ICON_TYPE_LOADING = 1;
        /** 成功 */
        public static final int ICON_TYPE_SUCCESS = 2;

        private final Context context;
        /**
         * Defaults to 0, which matches neither constant.
         */
        private int iconType;
        private CharSequence tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public TipDialog create() {
            TipDialog dialog = new TipDialog(context);
            // A loading dialog cannot be cancelled with back or an outside tap; a dialog of any
            // other type can be.
            dialog.setCancelable(iconType != ICON_TYPE_LOADING);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            // 16 dp in pixels; e.g. density 2.0 gives 32 px of padding and a corner radius of 16
            // px.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            // ARGB color with alpha 0xC0 over black, so the box is partly see-through.
            background.setColor(0xC0000000);
            background.setCornerRadius(padding / 2f);
            content.setBackground(background);
            // Only the loading type adds an icon view.
            if (iconType == ICON_TYPE_LOADING) {
                content.addView(new QMUILoadingView(context));
            }
            // Null or empty text adds no text row.
            if (!TextUtils.isEmpty(tipWord)) {
                TextView word = new TextView(context);
                word.setText(tipWord);
                word.setTextColor(Color.WHITE);
                word.setGravity(Gravity.CENTER);
                content.addView(word);
            }
            dialog.setContentView(content);
            return dialog;
        }
    }
}
