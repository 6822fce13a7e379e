// Stand-in for LinePagerIndicatorEx, the line indicator type of the vendor's MagicIndicator fork
// (net.lucode.hackware.magicindicator), not served by Maven Central; HXLinePagerIndicator is one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.view.View;
import android.view.animation.Interpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/** A line under the current title: its mode (2: exactly lineWidth wide), size and motion. */
public abstract class LinePagerIndicatorEx extends View implements IPagerIndicator {

    public LinePagerIndicatorEx(Context context) {
        super(context);
    }

    public abstract void setMode(int mode);

    public abstract void setLineHeight(float lineHeight);

    public abstract void setLineWidth(float lineWidth);

    public abstract void setRoundRadius(float roundRadius);

    public abstract void setStartInterpolator(Interpolator startInterpolator);

    public abstract void setEndInterpolator(Interpolator endInterpolator);
}
