package com.lordatix.uikit.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 页面顶栏
 */
public class QMUITopBar extends RelativeLayout {

    public QMUITopBar(Context context) {
        super(context);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds an icon button at the start of the bar, with the given view id. */
    public ImageButton addLeftImageButton(int iconRes, int id) {
        ImageButton button = new ImageButton(getContext());
        button.setId(id);
        button.setImageResource(iconRes);
        button.setBackground(null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_START);
        addView(button, params);
        return button;
    }

    /** Shows title in the middle of the bar. */
    public TextView setTitle(String title) {
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextSize(17);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(text, params);
        return text;
    }
}
