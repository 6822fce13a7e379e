/*
 * Draws a horizontal rounded progress bar: a light grey rounded track, with a fill over it whose
 * length follows currentCount divided by maxCount. onMeasure stores the size in width and height,
 * and onDraw reads those fields, so drawing depends on a prior measure pass. setCurrentCount
 * clamps the value to the current maximum and redraws. setMaxCount does not redraw, so the maximum
 * should be set before the current value. The fill is one solid blue up to a third of the way,
 * white at exactly zero, and a gradient of two or three blues beyond a third.
 */
package com.lordatix.basekit.view.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 渐变色圆角进度条
 */
public class SpringProgressView extends View {

    /**
     * Blues in fill order; a fill past one third takes the first two, and a fill past two thirds
     * takes all three.
     */
    private static final int[] colors = {Color.parseColor("#00A5FF"), Color.parseColor("#0081f0"), Color.parseColor("#0060E2")};
    private Paint paint;
    //当前进度
    private float currentCount;
    //最大进度
    private float maxCount;
    /**
     * Pixel size recorded by onMeasure and used by onDraw for the track and the corner radius.
     */
    private int width;
    private int height;

    public SpringProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SpringProgressView(Context context) {
        super(context);
        init(context);
    }

    public SpringProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

    }

    /**
     * @return 获取当前进度
     */
    public float getCurrentCount() {

        return currentCount;
    }

    /**
     * @return 获取总进度
     */
    public float getMaxCount() {

        return maxCount;
    }

    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero; for example, 15dp at density 2.75 gives 41.25 + 0.5 = 41.75,
        // which truncates to 41.
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A fresh Paint on each draw keeps a shader set on an earlier frame from leaking into the
        // solid-colour case.
        paint = new Paint();
        paint.setAntiAlias(true);
        // A radius of half the height makes fully round ends; a height of 41 gives a radius of 20.
        int round = height / 2;
        paint.setColor(Color.rgb(232, 234, 236));
        //绘制底部圆角背景
        RectF rectF1 = new RectF(0,0, width,height);
        canvas.drawRoundRect(rectF1, round, round, paint);
        //绘制内侧圆角背景
        RectF rectF11 = new RectF(2, 2, width - 2, height - 2);
        canvas.drawRoundRect(rectF11, round, round, paint);
        // For example, 30 of 100 gives 0.3, which takes the solid-blue branch.
        float scal = currentCount / maxCount;

        // The fill starts 3px inside the track; its right edge is (width - 3) * scal, so width 300
        // at scal 0.5 ends at 148.5.
        RectF rectF2 = new RectF(3, 3, (width - 3) * scal, height - 3);
        if (scal <= 0.33333333f) {
            if (scal != 0) {
                paint.setColor(colors[0]);
            } else {
                paint.setColor(Color.WHITE);
            }
        } else {
            int[] copyColors;
            // For example, 0.5 gets a two-colour gradient and 0.8 a three-colour one.
            if (scal <= 0.66666667f) {
                copyColors = new int[2];
            } else {
                copyColors = new int[3];
            }
            System.arraycopy(colors, 0, copyColors, 0, copyColors.length);
            float[] copyMicrofacetNum = new float[copyColors.length];
            if (copyMicrofacetNum.length == 2) {
                copyMicrofacetNum[0] = 0;
                copyMicrofacetNum[1] = 1 - 0;
            } else {
                copyMicrofacetNum[0] = 0;
                copyMicrofacetNum[1] = (maxCount / 3) / currentCount;
                copyMicrofacetNum[2] = 1 - 0 * 2;
            }
            copyMicrofacetNum[copyMicrofacetNum.length - 1] = 1;
            // The gradient runs only across the filled span, so all chosen colours always appear
            // within the fill. With null positions the colours are evenly spaced, and MIRROR
            // reflects them beyond the span.
            LinearGradient linearGradient = new LinearGradient(3, 3, (width - 3) * scal, height - 3, copyColors, null, Shader.TileMode.MIRROR);
            paint.setShader(linearGradient);
        }
        canvas.drawRoundRect(rectF2, round, round, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // For both exact size and wrap_content the bar takes the full offered width; an
        // unspecified width gives zero.
        if (widthMode == MeasureSpec.EXACTLY || widthMode==MeasureSpec.AT_MOST) {
            width = widthSize;
        } else {
            width = 0;
        }
        // Unless the height is exact, it defaults to 15dp.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            height = dpToPx(15);
        } else {
            height = heightSize;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * 设置当前进度
     */
    public void setCurrentCount(float currentCount) {

        // Clamps using the maximum held right now; with a max of 100, setting 120 stores 100.
        // invalidate then schedules onDraw.
        this.currentCount = currentCount > maxCount ? maxCount : currentCount;
        invalidate();
    }

    /**
     * 设置最大进度
     */
    public void setMaxCount(float maxCount) {
        // No invalidate here, so a new maximum appears only on the next draw.
        this.maxCount = maxCount;
    }
}
