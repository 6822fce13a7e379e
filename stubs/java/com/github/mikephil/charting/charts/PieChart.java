// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by Maven Central.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/** Draws the entries of its data as slices of a ring, value labels on the slices and a centre text. */
public class PieChart extends View {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private CharSequence centerText = "";
    private float centerTextSizePx;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerTextSizePx = 12f * getResources().getDisplayMetrics().scaledDensity;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextSize(float size) {
        this.centerTextSizePx = size * getResources().getDisplayMetrics().scaledDensity;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (data != null && data.getDataSet() != null) {
            PieDataSet set = data.getDataSet();
            float total = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                total += Math.abs(set.getEntryForIndex(i).getValue());
            }
            List<Integer> colors = set.getColors();
            float start = 270f;
            float density = getResources().getDisplayMetrics().scaledDensity;
            textPaint.setTextSize(data.getValueTextSize() * density);
            for (int i = 0; i < set.getEntryCount() && total > 0f; i++) {
                PieEntry entry = set.getEntryForIndex(i);
                float sweep = Math.abs(entry.getValue()) / total * 360f;
                slicePaint.setColor(colors == null || colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
                canvas.drawArc(oval, start, sweep, true, slicePaint);
                if (data.isDrawValuesEnabled()) {
                    double angle = Math.toRadians(start + sweep / 2f);
                    float lx = cx + (float) Math.cos(angle) * radius * 0.75f;
                    float ly = cy + (float) Math.sin(angle) * radius * 0.75f;
                    String label = data.getValueFormatter() != null
                            ? data.getValueFormatter().getPieLabel(entry.getValue(), entry)
                            : String.valueOf(entry.getValue());
                    textPaint.setColor(data.getValueTextColor());
                    canvas.drawText(label, lx, ly, textPaint);
                }
                start += sweep;
            }
        }
        slicePaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * 0.5f, slicePaint);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(centerTextSizePx);
        canvas.drawText(centerText.toString(), cx, cy + centerTextSizePx / 3f, textPaint);
    }
}
