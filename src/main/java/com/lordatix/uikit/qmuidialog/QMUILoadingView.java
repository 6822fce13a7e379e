/*
 * Draws a spinner of twelve spokes whose opacity rises around the circle, and animates it by
 * rotating the whole wheel in 30-degree steps. A repeating linear ValueAnimator counts 0 to 11
 * every 600 ms; each update stores the step and invalidates, and onDraw rotates by step times 30
 * degrees before drawing. The animator runs while the view is attached and visible, and is
 * cancelled and discarded otherwise. Size and color come from XML (32 dp and white by default) or
 * from the programmatic constructor.
 */
package com.lordatix.uikit.qmuidialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.lordatix.uikit.R;
import com.lordatix.basekit.utinity.DensityUtil;

public class QMUILoadingView extends View {
    private static final int LINE_COUNT = 12;
    private static final int DEGREES_PER_STEP = 360 / LINE_COUNT;

    private int size;
    private int color;

    private Paint paint;
    private int currentStep = 0;
    private ValueAnimator animator;
    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            currentStep = (int) animation.getAnimatedValue();
            invalidate();
        }
    };

    public QMUILoadingView(Context context) {
        this(context, null);
    }

    public QMUILoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.QMUILoadingStyle);
    }

    public QMUILoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.QMUILoadingView, defStyleAttr, 0);
        // Falls back to 32 dp, converted to pixels, when the attribute is absent; onMeasure later
        // uses this value for both width and height.
        size = ta.getDimensionPixelSize(R.styleable.QMUILoadingView_qmui_loading_view_size, DensityUtil.dp2px(context, 32));
        color = ta.getInt(R.styleable.QMUILoadingView_android_color, Color.WHITE);
        ta.recycle();
        initPaint();
    }



    public QMUILoadingView(Context context, int size, int color) {
        super(context);
        this.size = size;
        this.color = color;
        initPaint();
    }

    /**
     * Draws around the square's center using size, not the measured width. With size 96 the stroke
     * is 8, half size 48 and spoke length 16; each spoke starts 44 px above the center, so its
     * rounded cap touches the edge.
     */
    private void drawSpokes(Canvas canvas, int degrees) {
        int w = size;

        int strokeLength = w / LINE_COUNT;
        int halfSize = w / 2;
        int lineLength = w / 6;

        paint.setStrokeWidth(strokeLength);
        // initial offset
        canvas.rotate(degrees, halfSize, halfSize);
        canvas.translate(halfSize, halfSize);
        for (int i = 0; i < LINE_COUNT; ++i) {
            canvas.rotate(DEGREES_PER_STEP);
            // Alpha grows with i, from 21 (255/12 truncated) for the first spoke to 255 for the
            // twelfth, giving the fading tail.
            paint.setAlpha((int) ((i + 1) * 255f / LINE_COUNT));
            canvas.translate(0, -halfSize + strokeLength / 2);
            canvas.drawLine(0, 0, 0, lineLength, paint);
            // Undoing the outward move leaves the canvas at the center again, so the next rotation
            // pivots about the center.
            canvas.translate(0, halfSize - strokeLength / 2);
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void startAnimation() {
        if (animator == null) {
            // Created once and reused; stopAnimation nulls it, so the next start builds a fresh
            // animator with the listener re-added.
            animator = ValueAnimator.ofInt(0, LINE_COUNT - 1);
            animator.addUpdateListener(animatorUpdateListener);
            animator.setDuration(600);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else if (!animator.isStarted()) {
            animator.start();
        }

    }

    public void stopAnimation() {
        if (animator != null) {
            animator.removeUpdateListener(animatorUpdateListener);
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Restoring to this count undoes the rotate and translate calls made in drawSpokes, so
        // rotations don't pile up between frames.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        if (currentStep == 0) {
            drawSpokes(canvas, 0);
        } else {
            drawSpokes(canvas, currentStep * DEGREES_PER_STEP);
        }
        canvas.restoreToCount(saveCount);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs; the view is always size by size pixels.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Stopping when hidden keeps an invisible spinner from invalidating every frame.
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
        // A relayout is requested so the measured square matches the new drawing size.
        requestLayout();
    }

}
