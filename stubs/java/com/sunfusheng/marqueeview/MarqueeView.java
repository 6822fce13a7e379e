// Stand-in for MarqueeView (com.sunfusheng.marqueeview), not served by Maven Central.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/** Flips through its messages one line at a time. */
public class MarqueeView<T> extends ViewFlipper {
    private final List<T> messages = new ArrayList<>();
    private int position;
    private OnItemClickListener onItemClickListener;
    private int interval = 3000;

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public MarqueeView(Context context) {
        this(context, null);
    }

    /**
     * This stub ignores styled attributes such as the flip interval and the text look, and its
     * lines fade in and out, while the library reads these attributes from the layout and by
     * default slides each line upward.
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(interval);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    public void startWithList(List<T> messages) {
        stopFlipping();
        removeAllViews();
        clearAnimation();
        this.messages.clear();
        if (messages != null) {
            this.messages.addAll(messages);
        }
        position = 0;
        for (int i = 0; i < this.messages.size(); i++) {
            addView(createTextView(this.messages.get(i)));
        }
        if (this.messages.size() > 1) {
            getInAnimation().setAnimationListener(new android.view.animation.Animation.AnimationListener() {
                @Override
                public void onAnimationStart(android.view.animation.Animation animation) {
                    position = getDisplayedChild();
                }

                @Override
                public void onAnimationEnd(android.view.animation.Animation animation) {
                }

                @Override
                public void onAnimationRepeat(android.view.animation.Animation animation) {
                }
            });
            startFlipping();
        }
    }

    private TextView createTextView(T marqueeItem) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(marqueeItem == null ? "" : marqueeItem.toString());
        textView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getPosition(), (TextView) v);
            }
        });
        return textView;
    }

    public int getPosition() {
        return getChildCount() == 0 ? position : getDisplayedChild();
    }

    public List<T> getMessages() {
        return messages;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
