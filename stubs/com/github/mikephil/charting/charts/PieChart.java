/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry reachable
 * here serves. Own code written from this app's callers: only the members they use.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import java.util.List;

/**
 * A ring of slices, clockwise from the top, each as large as its share of the total and drawn
 * further out when selected, with the centre text in the hole. The animation grows the slices.
 */
public class PieChart extends Chart<PieData> {
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private CharSequence mCenterText;
    private float mCenterX;
    private float mCenterY;
    private float mRadius;
    private float mHoleRadius;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlicePaint.setStyle(Paint.Style.STROKE);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text;
        invalidate();
    }

    /** One legend item a slice. */
    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntries().size(); i++) {
            labels.add(set.getEntries().get(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    private float total() {
        float total = 0f;
        for (PieEntry e : mData.getDataSet().getEntries()) {
            total += e.getY();
        }
        return total;
    }

    @Override
    protected void drawChart(Canvas canvas, float left, float top, float right, float bottom) {
        float shift = Utils.convertDpToPixel(8f);
        mCenterX = (left + right) / 2;
        mCenterY = (top + bottom) / 2;
        mRadius = Math.min(right - left, bottom - top) / 2 - shift;
        // The hole is left unpainted here, while MPAndroidChart by default fills it white and
        // draws a translucent ring around it.
        mHoleRadius = mRadius / 2;
        if (mRadius <= 0f) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = total();
        // The ring always starts at the top and never turns here, while MPAndroidChart's pie
        // charts rotate when dragged by default.
        float angle = -90f;
        mTextPaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = total > 0f ? entry.getY() / total * 360f * mAnimator.getPhaseY() : 0f;
            float outer = mRadius + (entry == mHighlightedEntry ? shift : 0f);
            float middle = (outer + mHoleRadius) / 2;
            mSlicePaint.setStrokeWidth(outer - mHoleRadius);
            mSlicePaint.setColor(set.getColor(i));
            mOval.set(mCenterX - middle, mCenterY - middle, mCenterX + middle, mCenterY + middle);
            canvas.drawArc(mOval, angle, sweep, false, mSlicePaint);
            if (mData.isDrawValuesEnabled() && set.getValueTextSize() > 0f) {
                double centre = Math.toRadians(angle + sweep / 2);
                mTextPaint.setColor(set.getValueTextColor());
                canvas.drawText(set.getValueFormatter().getFormattedValue(entry.getY()),
                        mCenterX + (float) Math.cos(centre) * middle, mCenterY + (float) Math.sin(centre) * middle, mTextPaint);
            }
            angle += sweep;
        }
        if (mCenterText != null) {
            mTextPaint.setTextSize(Utils.convertDpToPixel(14f));
            mTextPaint.setColor(mDefaultTextColor);
            canvas.drawText(mCenterText.toString(), mCenterX, mCenterY - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
    }

    /** The slice under the point, found by its angle from the top and its distance from the centre. */
    @Override
    protected Entry findEntry(float x, float y) {
        float dx = x - mCenterX;
        float dy = y - mCenterY;
        double distance = Math.hypot(dx, dy);
        float total = total();
        if (distance < mHoleRadius || distance > mRadius + Utils.convertDpToPixel(8f) || total <= 0f) {
            return null;
        }
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360;
        double start = 0;
        for (PieEntry entry : mData.getDataSet().getEntries()) {
            double sweep = entry.getY() / total * 360;
            if (angle >= start && angle < start + sweep) {
                return entry;
            }
            start += sweep;
        }
        return null;
    }

    @Override
    protected Highlight highlightFor(Entry entry) {
        return new Highlight(mData.getDataSet().getEntries().indexOf(entry), entry.getY(), 0);
    }
}
