/*
 * Floats bitmaps from the bottom centre of the view to an end point while they fade out. Each
 * diverge call asks the provider for a bitmap, adds it to two parallel lists and starts a
 * 2.5-second animator that moves it along a quadratic Bézier curve. onDraw paints every entry
 * still in the lists, and the animator's end listener removes the entry. The two lists must stay
 * aligned by index, because onDraw pairs them by position.
 */
package com.lordatix.basekit.view.clickzanview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞动画：每次 diverge 从底部中间放出一个图（由 provider 按 position 给出），
 * 沿曲线飘向终点并渐隐
 */
public class DivergeView extends View {

    public interface DivergeViewProvider {
        Bitmap getBitmap(Object position);
    }

    private static final long DURATION = 2500;

    /**
     * Runs parallel to bitmaps: index i in each list describes the same flying image.
     */
    private final List<float[]> flying = new ArrayList<>();
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PointF endPoint = new PointF();
    private DivergeViewProvider provider;

    public DivergeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEndPoint(PointF endPoint) {
        this.endPoint = endPoint;
    }

    public void setDivergeViewProvider(DivergeViewProvider provider) {
        this.provider = provider;
    }

    /** Sends off the bitmap the provider gives for position. */
    public void diverge(Object position) {
        if (provider == null) {
            return;
        }
        Bitmap bitmap = provider.getBitmap(position);
        // x, y, alpha; the curve bends to a side that alternates
        float[] item = new float[]{getWidth() / 2f, getHeight(), 255};
        // The side depends on how many images are in flight. With an even count the curve bows
        // right by a third of the width; with an odd count it bows left.
        float side = (flying.size() % 2 == 0 ? 1 : -1) * getWidth() / 3f;
        flying.add(item);
        bitmaps.add(bitmap);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(a -> {
            float t = (float) a.getAnimatedValue();
            float startX = getWidth() / 2f;
            // a quadratic curve from the bottom middle through the side point to the end point
            float controlX = startX + side;
            float controlY = getHeight() / 2f;
            // At t=0 this gives the bottom middle and at t=1 the end point; at t=0.5 it is a
            // quarter start, half control and a quarter end. endPoint is read on every frame, so
            // setEndPoint during a flight moves the target.
            item[0] = (1 - t) * (1 - t) * startX + 2 * t * (1 - t) * controlX + t * t * endPoint.x;
            item[1] = (1 - t) * (1 - t) * getHeight() + 2 * t * (1 - t) * controlY + t * t * endPoint.y;
            // Alpha falls linearly from 255 to 0. Halfway through it is 127.5, which onDraw casts
            // to 127.
            item[2] = 255 * (1 - t);
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Arrays compare by identity under indexOf, so this finds this exact entry, and
                // the bitmap at the same index is removed with it.
                int index = flying.indexOf(item);
                if (index >= 0) {
                    flying.remove(index);
                    bitmaps.remove(index);
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < flying.size(); i++) {
            float[] item = flying.get(i);
            Bitmap bitmap = bitmaps.get(i);
            paint.setAlpha((int) item[2]);
            // Draws the bitmap with its bottom centre on the point, so the image sits just above
            // the curve.
            canvas.drawBitmap(bitmap, item[0] - bitmap.getWidth() / 2f, item[1] - bitmap.getHeight(), paint);
        }
    }
}
