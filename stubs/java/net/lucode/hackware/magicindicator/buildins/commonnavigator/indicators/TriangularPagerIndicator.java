// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by Maven Central.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/** A bottom line with a triangle that points at the current title and slides with the pager. */
public class TriangularPagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private List<PositionData> mPositionDataList;
    private int mLineHeight;
    private int mLineColor;
    private int mTriangleHeight;
    private int mTriangleWidth;
    private float mAnchorX;

    public TriangularPagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mTriangleWidth = UIUtil.dip2px(context, 14);
        mTriangleHeight = UIUtil.dip2px(context, 8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(mLineColor);
        int height = getHeight();
        canvas.drawRect(0, height - mLineHeight, getWidth(), height, mPaint);
        mPath.reset();
        mPath.moveTo(mAnchorX - mTriangleWidth / 2f, height - mLineHeight);
        mPath.lineTo(mAnchorX, height - mLineHeight - mTriangleHeight);
        mPath.lineTo(mAnchorX + mTriangleWidth / 2f, height - mLineHeight);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Unlike MagicIndicator's indicator, this stub has no reverse, Y-offset or start-interpolator
     * settings, so the triangle always stands on the bottom line and follows the page offset
     * linearly.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) return;
        int index = Math.max(0, Math.min(position, mPositionDataList.size() - 1));
        float x = mPositionDataList.get(index).horizontalCenter();
        if (index + 1 < mPositionDataList.size()) {
            x += (mPositionDataList.get(index + 1).horizontalCenter() - x) * positionOffset;
        }
        mAnchorX = x;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public void setLineHeight(int lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineColor(int lineColor) {
        mLineColor = lineColor;
        invalidate();
    }

    public void setTriangleHeight(int triangleHeight) {
        mTriangleHeight = triangleHeight;
        invalidate();
    }

    public void setTriangleWidth(int triangleWidth) {
        mTriangleWidth = triangleWidth;
        invalidate();
    }
}
