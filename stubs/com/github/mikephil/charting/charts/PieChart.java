// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is only on JitPack): a small pie
// chart view that draws the entries it is given as arcs in the data set's colours, with a hole
// and a centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * A pie (donut) chart: the slices start at the top and run clockwise, each as large as its share
 * of the total; the hole in the middle shows the centre text. Entry labels, values and the legend
 * are drawn when enabled.
 */
public class PieChart extends View {
    private static final float HOLE_RADIUS_PERCENT = 50f;
    private static final float ROTATION_ANGLE = 270f;

    private PieData data;
    /**
     * Never drawn here, even when enabled, whereas the library draws its default description text
     * until it is disabled or cleared.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private boolean drawEntryLabels = true;
    private CharSequence centerText = "";

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    /**
     * Slices here neither rotate on touch nor highlight on tap, and no translucent ring is drawn
     * around the hole. The library's PieChart does all three by default.
     */
    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        holePaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(12f * getResources().getDisplayMetrics().scaledDensity);
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float legendHeight = legend.isEnabled() && data != null ? textPaint.getTextSize() * 1.8f : 0f;
        float diameter = Math.min(width, height - legendHeight);
        if (diameter <= 0f) return;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + (height - legendHeight) / 2f;
        float radius = diameter / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // With no data, the library shows its no-data message instead of a chart; here only the
        // hole and the centre text appear.
        if (data != null) {
            PieDataSet set = data.getDataSet();
            List<PieEntry> entries = set.getEntries();
            float total = data.getYValueSum();
            float angle = ROTATION_ANGLE;
            for (int i = 0; i < entries.size() && total > 0f; i++) {
                PieEntry entry = entries.get(i);
                float sweep = entry.getValue() / total * 360f;
                slicePaint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, sweep, true, slicePaint);
                String label = sliceText(entry, set);
                if (!label.isEmpty() && sweep > 0f) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    float r = radius * (1f + HOLE_RADIUS_PERCENT / 100f) / 2f;
                    canvas.drawText(label, cx + (float) (r * Math.cos(mid)), cy + (float) (r * Math.sin(mid)), textPaint);
                }
                angle += sweep;
            }
            if (legend.isEnabled()) drawLegend(canvas, set, getPaddingTop() + height - legendHeight / 3f);
        }

        canvas.drawCircle(cx, cy, radius * HOLE_RADIUS_PERCENT / 100f, holePaint);
        // Drawn as one line, without the wrapping the library applies to long centre text.
        if (centerText.length() > 0) {
            float y = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(centerText.toString(), cx, y, textPaint);
        }
    }

    private String sliceText(PieEntry entry, PieDataSet set) {
        StringBuilder text = new StringBuilder();
        if (drawEntryLabels && entry.getLabel() != null) text.append(entry.getLabel());
        if (set.isDrawValuesEnabled()) {
            if (text.length() > 0) text.append(' ');
            float value = entry.getValue();
            text.append(value == (long) value ? String.valueOf((long) value) : String.valueOf(value));
        }
        return text.toString();
    }

    private void drawLegend(Canvas canvas, PieDataSet set, float baseline) {
        float size = textPaint.getTextSize();
        float x = getPaddingLeft();
        textPaint.setTextAlign(Paint.Align.LEFT);
        List<PieEntry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            slicePaint.setColor(set.getColor(i));
            canvas.drawRect(x, baseline - size * 0.8f, x + size * 0.8f, baseline, slicePaint);
            x += size;
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            canvas.drawText(label, x, baseline, textPaint);
            x += textPaint.measureText(label) + size;
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
    }
}
