/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry reachable
 * here serves. Own code written from this app's callers: only the members they use.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;
import java.util.List;

/** A line through the entries in their order, a circle on each and, if asked, the area below filled. */
public class LineChart extends BarLineChartBase<LineData> {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mLinePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float phase = mAnimator.getPhaseY();
        float bottom = mViewPortHandler.getContentRect().bottom;
        for (LineDataSet set : mData.getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float x = toPixelX(entries.get(i).getX());
                float y = toPixelY(entries.get(i).getY() * phase);
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            // The area takes the set's first colour at a fixed alpha here, while MPAndroidChart
            // fills it with the set's own fill colour and fill alpha.
            if (set.isDrawFilledEnabled()) {
                Path area = new Path(line);
                area.lineTo(toPixelX(entries.get(entries.size() - 1).getX()), bottom);
                area.lineTo(toPixelX(entries.get(0).getX()), bottom);
                area.close();
                mLinePaint.setStyle(Paint.Style.FILL);
                mLinePaint.setColor(set.getColor(0));
                mLinePaint.setAlpha(80);
                canvas.drawPath(area, mLinePaint);
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(set.getColor(0));
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            canvas.drawPath(line, mLinePaint);

            mLinePaint.setStyle(Paint.Style.FILL);
            float radius = Utils.convertDpToPixel(set.getCircleRadius());
            for (int i = 0; i < entries.size(); i++) {
                float x = toPixelX(entries.get(i).getX());
                float y = toPixelY(entries.get(i).getY() * phase);
                mLinePaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(x, y, radius, mLinePaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mLinePaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2, mLinePaint);
                }
            }
            if (mData.isDrawValuesEnabled() && set.getValueTextSize() > 0f) {
                mLinePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
                mLinePaint.setColor(set.getValueTextColor());
                for (Entry e : entries) {
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), toPixelX(e.getX()),
                            toPixelY(e.getY() * phase) - radius - mLinePaint.descent(), mLinePaint);
                }
            }
        }
    }
}
