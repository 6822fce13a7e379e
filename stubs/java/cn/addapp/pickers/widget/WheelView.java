// Stand-in for android-pickers by addapp (cn.addapp.pickers), not served by Maven Central.
package cn.addapp.pickers.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.addapp.pickers.adapter.WheelAdapter;
import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;

/** A vertical wheel: the current item sits between two lines, a drag moves it by whole items. */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemPickListener onItemPickListener;
    private LineConfig lineConfig = new LineConfig();
    private LineConfig.DividerType dividerType = LineConfig.DividerType.FILL;
    private int selectedTextColor = 0xFF0288CE;
    private int unSelectedTextColor = 0xFF999999;
    private boolean canLoop = true;
    private int currentItem;
    private float downY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        if (currentItem >= getCount()) currentItem = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        invalidate();
    }

    public void setUnSelectedTextColor(int color) {
        this.unSelectedTextColor = color;
        invalidate();
    }

    public void setLineConfig(LineConfig lineConfig) {
        if (lineConfig != null) this.lineConfig = lineConfig;
        invalidate();
    }

    public void setDividerType(LineConfig.DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setOnItemPickListener(OnItemPickListener onItemPickListener) {
        this.onItemPickListener = onItemPickListener;
    }

    public void setCurrentItem(int index) {
        int count = getCount();
        if (count == 0) return;
        currentItem = Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (textPaint.getTextSize() * 8);
        }
        setMeasuredDimension(width, (int) (itemHeight() * VISIBLE_ITEMS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        if (lineConfig.isVisible()) {
            linePaint.setColor(lineConfig.getColor());
            linePaint.setStrokeWidth(lineConfig.getThick());
            float inset = dividerType == LineConfig.DividerType.WRAP ? getWidth() / 6f : 0f;
            canvas.drawLine(inset, centerY - h / 2f, getWidth() - inset, centerY - h / 2f, linePaint);
            canvas.drawLine(inset, centerY + h / 2f, getWidth() - inset, centerY + h / 2f, linePaint);
        }
        if (count == 0) return;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int offset = -VISIBLE_ITEMS / 2 - 1; offset <= VISIBLE_ITEMS / 2 + 1; offset++) {
            int index = currentItem + offset;
            if (canLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            Object item = adapter.getItem(index);
            float y = centerY + offset * h + dragOffset;
            textPaint.setColor(offset == 0 && dragOffset == 0f ? selectedTextColor : unSelectedTextColor);
            canvas.drawText(item == null ? "" : item.toString(), getWidth() / 2f, y + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0f;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            // On release this stub jumps at once by whole items, with no fling or smooth scroll,
            // unlike the library's wheel, which keeps scrolling with inertia before it settles on
            // an item.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float h = itemHeight();
                int steps = Math.round(-dragOffset / h);
                if (steps == 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    steps = Math.round((event.getY() - getHeight() / 2f) / h);
                }
                dragOffset = 0f;
                moveBy(steps);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(int steps) {
        int count = getCount();
        if (count == 0) {
            invalidate();
            return;
        }
        int target = currentItem + steps;
        if (canLoop) {
            target = ((target % count) + count) % count;
        } else {
            target = Math.max(0, Math.min(target, count - 1));
        }
        boolean changed = target != currentItem;
        currentItem = target;
        invalidate();
        if (changed && onItemPickListener != null) {
            onItemPickListener.onItemPicked(currentItem, adapter.getItem(currentItem));
        }
    }
}
