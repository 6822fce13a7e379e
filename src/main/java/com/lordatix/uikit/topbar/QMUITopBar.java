/*
 * A RelativeLayout top bar that adds buttons pinned to its start or end edge and a single centred
 * title, all built in code. Each button carries the view id the caller passes, so callers find
 * buttons by that id. removeAllRightViews chooses which children to remove by their end-alignment
 * rule.
 */
package com.lordatix.uikit.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordatix.uikit.R;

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

    /**
     * Created by the first setTitle call and reused after that.
     */
    private TextView titleView;

    /** Adds an image button at the left edge, with the given view id. */
    public ImageButton addLeftImageButton(int drawableResId, int viewId) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(drawableResId);
        return addEdgeButton(button, viewId, ALIGN_PARENT_START);
    }

    /** Adds a text button at the right edge, with the given view id. */
    public Button addRightTextButton(String text, int viewId) {
        Button button = new Button(getContext());
        button.setText(text);
        return addEdgeButton(button, viewId, ALIGN_PARENT_END);
    }

    private <T extends android.view.View> T addEdgeButton(T button, int viewId, int edgeRule) {
        button.setId(viewId);
        // A null background removes the default button frame, so only the icon or text shows.
        button.setBackground(null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Each button is aligned only to the parent edge and not to other buttons, so buttons
        // added to the same edge are placed over one another.
        params.addRule(edgeRule);
        addView(button, params);
        return button;
    }

    /** Adds the back button at the left edge. */
    public ImageButton addBackButton() {
        // Uses the fixed back icon and the qmui_topbar_item_left_back id, so callers can find the
        // button by that id.
        return addLeftImageButton(R.drawable.view_icon_norm_back_black, R.id.qmui_topbar_item_left_back);
    }

    /** Sets the centred title. */
    public TextView setTitle(String title) {
        // Later calls only change the text, so the title's style and position are set once.
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setGravity(Gravity.CENTER);
            // 17 sp, the default unit of setTextSize.
            titleView.setTextSize(17);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.addRule(CENTER_IN_PARENT);
            addView(titleView, params);
        }
        titleView.setText(title);
        return titleView;
    }

    /** Removes the buttons added at the right edge. */
    public void removeAllRightViews() {
        // Walks from the last child down, so removing a child does not shift the indexes still to
        // be visited.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            android.view.View child = getChildAt(i);
            // Any child with an ALIGN_PARENT_END rule counts as a right view, not only the buttons
            // added by addRightTextButton.
            if (((LayoutParams) child.getLayoutParams()).getRule(ALIGN_PARENT_END) != 0) {
                removeViewAt(i);
            }
        }
    }
}
