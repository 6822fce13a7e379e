// Stand-in for NewbieGuide (com.app.hubert.guide), not served by Maven Central.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;

import java.util.List;

/**
 * Shows the pages of a guide over the activity content, one per tap, at most showCounts times per
 * label (counted in SharedPreferences).
 */
public class Controller {
    private static final String PREFS = "NewbieGuide";
    private final Builder builder;
    private final SharedPreferences prefs;
    private FrameLayout layer;
    private int current;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
    }

    public void show() {
        int shown = prefs.getInt(builder.label, 0);
        if (shown >= builder.showCounts || builder.guidePages.isEmpty()) return;
        final ViewGroup content = builder.activity.findViewById(android.R.id.content);
        if (content == null) return;
        content.post(() -> {
            if (builder.activity.isFinishing()) return;
            prefs.edit().putInt(builder.label, shown + 1).apply();
            current = 0;
            layer = new FrameLayout(builder.activity);
            layer.setClickable(true);
            layer.setOnClickListener(v -> showNext(content));
            content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            showPage(content, builder.guidePages.get(0));
        });
    }

    private void showNext(ViewGroup content) {
        current++;
        if (current < builder.guidePages.size()) {
            showPage(content, builder.guidePages.get(current));
        } else {
            remove();
        }
    }

    private void showPage(ViewGroup content, GuidePage page) {
        layer.removeAllViews();
        layer.setBackgroundColor(page.getBackgroundColor());
        List<View> highLights = page.getHighLights();
        List<RelativeGuide> guides = page.getRelativeGuides();
        int[] origin = new int[2];
        content.getLocationInWindow(origin);
        for (int i = 0; i < highLights.size(); i++) {
            View target = highLights.get(i);
            RelativeGuide guide = guides.get(i);
            if (target == null || guide == null) continue;
            View guideView = LayoutInflater.from(builder.activity).inflate(guide.layout, layer, false);
            int[] loc = new int[2];
            target.getLocationInWindow(loc);
            Rect rect = new Rect(loc[0] - origin[0], loc[1] - origin[1],
                    loc[0] - origin[0] + target.getWidth(), loc[1] - origin[1] + target.getHeight());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            switch (guide.gravity) {
                case Gravity.TOP:
                    lp.gravity = Gravity.BOTTOM;
                    lp.bottomMargin = content.getHeight() - rect.top + guide.padding;
                    lp.leftMargin = rect.left;
                    break;
                case Gravity.LEFT:
                    lp.gravity = Gravity.END;
                    lp.rightMargin = content.getWidth() - rect.left + guide.padding;
                    lp.topMargin = rect.top;
                    break;
                case Gravity.RIGHT:
                    lp.leftMargin = rect.right + guide.padding;
                    lp.topMargin = rect.top;
                    break;
                default:
                    lp.topMargin = rect.bottom + guide.padding;
                    lp.leftMargin = rect.left;
                    break;
            }
            layer.addView(guideView, lp);
        }
    }

    public void remove() {
        if (layer != null && layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
    }
}
