// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by Maven Central.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Typeface;

/** Title whose colour moves between normal and selected as the pager scrolls. */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    private Typeface mNormalTypeface;
    private Typeface mSelectedTypeface;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mSelectedTypeface != null) setTypeface(mSelectedTypeface);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mSelectedTypeface != null) setTypeface(mNormalTypeface);
    }

    /** Vendor fork: the typeface of the selected title; the others keep the one they had. */
    public void setSelectedTypeface(Typeface typeface) {
        mNormalTypeface = getTypeface();
        mSelectedTypeface = typeface;
    }

    public Typeface getSelectedTypeface() {
        return mSelectedTypeface;
    }
}
