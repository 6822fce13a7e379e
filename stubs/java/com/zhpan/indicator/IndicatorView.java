// Stand-in for BannerViewPager and its indicator (com.zhpan.bannerview, com.zhpan.indicator), not served by Maven Central.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zhpan.indicator.base.IIndicator;

/** A row of dots; the selected dot follows the banner page. */
public class IndicatorView extends View implements IIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageSize;
    private int currentPosition;
    private float slideProgress;
    private int normalColor = Color.parseColor("#8C18171C");
    private int selectedColor = Color.parseColor("#8C6C6D72");
    private float radius;
    private int slideMode;
    private int indicatorStyle;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
        invalidate();
    }

    @Override
    public void setSliderColor(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        invalidate();
    }

    @Override
    public void setSliderRadius(float radius) {
        this.radius = radius;
        requestLayout();
    }

    @Override
    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    @Override
    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        slideProgress = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        slideProgress = 0f;
        invalidate();
    }

    @Override
    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    private float gap() {
        return radius * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (pageSize * radius * 2 + Math.max(0, pageSize - 1) * gap());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (radius * 2), heightMeasureSpec));
    }

    /**
     * Every dot is a circle and the selected dot slides straight across. The stored slide mode and
     * indicator style are never read. The library's IndicatorView draws its dash and round-rect
     * styles and its worm, scale and colour slide modes from those settings.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSize <= 1) return;
        float cy = getHeight() / 2f;
        paint.setColor(normalColor);
        for (int i = 0; i < pageSize; i++) {
            canvas.drawCircle(radius + i * (radius * 2 + gap()), cy, radius, paint);
        }
        float x = radius + (currentPosition + slideProgress) * (radius * 2 + gap());
        paint.setColor(selectedColor);
        canvas.drawCircle(x, cy, radius, paint);
    }
}
