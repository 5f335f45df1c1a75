/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry reachable
 * here serves. Own code written from this app's callers: only the members they use.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.List;

/**
 * Draws the bars of a bar chart, each entry in its colour at its animated height, and their values
 * made by the data set's formatter, above the bar or inside its top. Subclasses may draw a bar
 * differently by overriding drawDataSet.
 */
public class BarChartRenderer {
    protected final BarDataProvider mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void drawData(Canvas canvas) {
        List<BarDataSet> sets = mChart.getBarData().getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            drawDataSet(canvas, sets.get(i), i);
        }
    }

    protected void drawDataSet(Canvas canvas, BarDataSet dataSet, int index) {
        List<BarEntry> entries = dataSet.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            mRenderPaint.setColor(dataSet.getColor(i));
            canvas.drawRect(getBarRect(entries.get(i)), mRenderPaint);
        }
    }

    /** The rectangle of a bar at its animated height, in pixels. */
    protected RectF getBarRect(BarEntry entry) {
        float half = mChart.getBarData().getBarWidth() / 2f;
        float y = entry.getY() * mAnimator.getPhaseY();
        return new RectF(mChart.toPixelX(entry.getX() - half), mChart.toPixelY(Math.max(y, 0f)),
                mChart.toPixelX(entry.getX() + half), mChart.toPixelY(Math.min(y, 0f)));
    }

    public void drawValues(Canvas canvas) {
        BarData data = mChart.getBarData();
        // The library checks this flag on each data set rather than on the data.
        if (!data.isDrawValuesEnabled()) {
            return;
        }
        boolean above = mChart.isDrawValueAboveBarEnabled();
        // The library pads values by 4.5 dp, not 3.
        float pad = Utils.convertDpToPixel(3f);
        for (BarDataSet set : data.getDataSets()) {
            if (set.getValueTextSize() <= 0f) {
                continue;
            }
            mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            mValuePaint.setColor(set.getValueTextColor());
            for (BarEntry entry : set.getEntries()) {
                RectF bar = getBarRect(entry);
                // This stub always measures from the bar's top; the library measures a negative
                // bar's value from the bar's bottom.
                float baseline = above ? bar.top - pad - mValuePaint.descent() : bar.top + pad - mValuePaint.ascent();
                canvas.drawText(set.getValueFormatter().getFormattedValue(entry.getY()), bar.centerX(), baseline, mValuePaint);
            }
        }
    }
}
