/*
 * A filter menu item with a check icon, a title and an arrow. Attributes supply the initial label
 * and selected state. A click on an unselected item reports a disabled click. A click on a
 * selected item toggles the expanded state and reports expand or collapse to the listener. The
 * selection and expansion setters redraw only when the value actually changes, so the stored
 * fields must always match what is drawn.
 */
package com.lordatix.uikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DataDashMenuFillterView extends LinearLayout {
    String label;
    int resourceId;
    /**
     * Compared against by setItemSelected to decide whether to redraw, so it must reflect the
     * current icon and text style.
     */
    boolean selected;
    /**
     * Starts false, and onMenuClick toggles it only while the item is selected.
     */
    boolean expanded;

    @BindView(R2.id.img_select)
    AppCompatImageView imgSelect;
    @BindView(R2.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R2.id.img_arrrow)
    AppCompatImageView imgArrrow;

    public DataDashMenuFillterView(Context context) {
        this(context, null);
    }

    public DataDashMenuFillterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataDashMenuFillterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With the null attrs passed by the one-argument constructor, every read below returns its
        // default: label null and selected false.
        TypedArray atts = context.obtainStyledAttributes(attrs, R.styleable.data_dash_menu_select);
        label = atts.getString(R.styleable.data_dash_menu_select_menu_label);
        resourceId = atts.getResourceId(R.styleable.data_dash_menu_select_menu_resourceId, R.mipmap.icon_unselected);
        selected = atts.getBoolean(R.styleable.data_dash_menu_select_menu_selected, false);
        // The TypedArray is recycled only after all reads, so no value may be read from it
        // afterwards.
        atts.recycle();

        initView();

    }

    private void initView() {
        // With attachToRoot set to true, the children become children of this view, so
        // ButterKnife.bind(this) can find them by id.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_view_data_dash_menu_filter, this, true);
        // This fills imgSelect, tvTitle and imgArrrow. It must run before bindData, which
        // dereferences them.
        ButterKnife.bind(this);
        // The selected field is cleared first so that setItemSelected sees a change and applies
        // the check icon, color and bold text when the attribute selects the item.
        boolean initialSelected = selected;
        this.selected = false;
        bindData(label, initialSelected);



        setOnClickListener(v -> {
            onMenuClick(v);
        });

    }

    @SensorsDataInstrumented
    private void onMenuClick(View v) {
        // Example: with selected false, a click calls only onDisabledClick, and expanded and the
        // arrow stay unchanged.
        if (!selected) {
            if (menuListener != null) {
                menuListener.onDisabledClick();
            }
        } else {
            // Example: with selected true and expanded false, this sets expanded to true, shows
            // the up arrow and then calls onExpand. The next click reverses this and calls
            // onCollapse.
            setExpanded(!expanded);
            if (expanded) {
                if (menuListener != null) {
                    menuListener.onExpand();
                }
            } else {
                if (menuListener != null) {
                    menuListener.onCollapse();
                }
            }
        }
        // Tracking runs on every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 绑定数据
     *
     * @param label
     * @param selected
     */
    public void bindData(String label, boolean selected) {

        // A null label shows empty text.
        tvTitle.setText(label);
        setItemSelected(selected);//初始化选中状态

    }

    public void setExpanded(boolean expanded) {
        // Setting the current value again does nothing, so the arrow image is only changed on a
        // real transition.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            imgArrrow.setImageResource(expanded ? R.drawable.view_arrow_gray_up : R.drawable.view_arrow_gray_down);
        }
    }

    /**
     * 设置选中状态
     *
     * @param selected
     */
    public void setItemSelected(boolean selected) {
        // Example: calling setItemSelected(true) while the item is already selected leaves the
        // bold text, icon and color untouched. Deselecting does not change expanded or the arrow.
        if (selected != this.selected) {
            this.selected = selected;
            tvTitle.getPaint().setFakeBoldText(selected);//中文黑体

            imgSelect.setImageResource(selected ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
            // Selected text uses color t_10, and unselected text uses t_16.
            tvTitle.setTextColor(selected ? ContextCompat.getColor(getContext(), R.color.t_10) : ContextCompat.getColor(getContext(), R.color.t_16));
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * 是否选中
     *
     * @return
     */
    public boolean isItemSelected() {
        return this.selected;
    }


    /**
     * May be null. Every callback in onMenuClick is null-checked.
     */
    private OnMenuListener menuListener;

    public void setOnMenuListener(OnMenuListener listener) {
        this.menuListener = listener;
    }


    /**
     * All three callbacks are fired only from onMenuClick, in response to a click on this view.
     */
    public interface OnMenuListener {
        //展开
        void onExpand();

        //收起
        void onCollapse();

        //disable时
        void onDisabledClick();
    }


}
