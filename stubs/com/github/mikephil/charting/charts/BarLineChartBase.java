/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry reachable
 * here serves. Own code written from this app's callers: only the members they use.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import java.util.ArrayList;
import java.util.List;

/**
 * A chart with an x axis and a left and right y axis: labels made by the axes' formatters, grid
 * lines, the marker at the selected value and, with pinch zoom on, zooming and panning.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    /**
     * Zoom stops at twenty times here, while MPAndroidChart's viewport by default lets a chart
     * zoom in without an upper limit.
     */
    private static final float MAX_SCALE = 20f;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector mScaleDetector;
    private IMarker mMarker;
    private boolean mDrawMarkers = true;
    private boolean mPinchZoom;
    /** Zoom factor, and the share of the whole x and y ranges hidden left of and below the view. */
    private float mScale = 1f;
    private float mPanX;
    private float mPanY;
    /** The x and y ranges shown at the last draw. */
    private float mMinX;
    private float mMaxX = 1f;
    private float mMinY;
    private float mMaxY = 1f;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mXAxis.setTextColor(mDefaultTextColor);
        mAxisLeft.setTextColor(mDefaultTextColor);
        mAxisRight.setTextColor(mDefaultTextColor);
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    /**
     * In this stub a chart zooms and pans only with pinch zoom on, while MPAndroidChart scales and
     * drags by default and uses pinch zoom only to scale x and y together.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Room in x units kept beyond the first and last entries. */
    protected float xSpace() {
        return 0f;
    }

    /** Draws the entries; the canvas is clipped to the content rectangle. */
    protected abstract void drawData(Canvas canvas);

    public float toPixelX(float x) {
        RectF content = mViewPortHandler.getContentRect();
        return content.left + (x - mMinX) / (mMaxX - mMinX) * content.width();
    }

    public float toPixelY(float y) {
        RectF content = mViewPortHandler.getContentRect();
        return content.bottom - (y - mMinY) / (mMaxY - mMinY) * content.height();
    }

    @Override
    protected Entry findEntry(float x, float y) {
        if (!mViewPortHandler.getContentRect().contains(x, y)) {
            return null;
        }
        Entry nearest = null;
        float distance = Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                float d = Math.abs(toPixelX(e.getX()) - x);
                if (d < distance) {
                    distance = d;
                    nearest = e;
                }
            }
        }
        return nearest;
    }

    @Override
    protected Highlight highlightFor(Entry entry) {
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        int index = 0;
        while (index < sets.size() - 1 && !sets.get(index).getEntries().contains(entry)) {
            index++;
        }
        return new Highlight(entry.getX(), entry.getY(), index);
    }

    @Override
    protected void onSelected(Entry entry, Highlight highlight) {
        if (mMarker != null) {
            mMarker.refreshContent(entry, highlight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPinchZoom) {
            mScaleDetector.onTouchEvent(event);
            ViewParent parent = getParent();
            if (parent != null && (mScale > 1f || event.getPointerCount() > 1)) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event);
    }

    private void zoom(float factor, float focusX, float focusY) {
        RectF content = mViewPortHandler.getContentRect();
        float shareX = (focusX - content.left) / content.width();
        float shareY = (content.bottom - focusY) / content.height();
        float scale = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
        mPanX = mPanX + shareX / mScale - shareX / scale;
        mPanY = mPanY + shareY / mScale - shareY / scale;
        mScale = scale;
        clampPan();
        invalidate();
    }

    @Override
    protected boolean onDrag(float dx, float dy) {
        RectF content = mViewPortHandler.getContentRect();
        if (!mPinchZoom || mScale <= 1f || content.isEmpty()) {
            return false;
        }
        mPanX += dx / (content.width() * mScale);
        mPanY -= dy / (content.height() * mScale);
        clampPan();
        invalidate();
        return true;
    }

    private void clampPan() {
        float max = 1f - 1f / mScale;
        mPanX = Math.max(0f, Math.min(max, mPanX));
        mPanY = Math.max(0f, Math.min(max, mPanY));
    }

    @Override
    protected void drawChart(Canvas canvas, float left, float top, float right, float bottom) {
        boolean empty = mData.getDataSets().isEmpty() || mData.getXMin() > mData.getXMax();
        float xMin = empty ? 0f : mData.getXMin() - xSpace();
        float xMax = empty ? 1f : mData.getXMax() + xSpace();
        if (xMax <= xMin) {
            xMin -= spread(xMin);
            xMax += spread(xMax);
        }
        float yMin = mAxisLeft.axisMinimum(empty ? 0f : mData.getYMin());
        float yMax = empty ? yMin : mData.getYMax();
        yMax = yMax <= yMin ? yMin + spread(yMin) : yMax + (yMax - yMin) * 0.1f;
        mMinX = xMin + (xMax - xMin) * mPanX;
        mMaxX = mMinX + (xMax - xMin) / mScale;
        mMinY = yMin + (yMax - yMin) * mPanY;
        mMaxY = mMinY + (yMax - yMin) / mScale;

        mTextPaint.setTextSize(Utils.convertDpToPixel(10f));
        float pad = Utils.convertDpToPixel(4f);
        float textHeight = mTextPaint.descent() - mTextPaint.ascent();
        float[] yValues = steps(mMinY, mMaxY, mAxisLeft.getGranularity());
        String[] leftLabels = labels(mAxisLeft, yValues);
        float[] rightValues = steps(mMinY, mMaxY, mAxisRight.getGranularity());
        String[] rightLabels = labels(mAxisRight, rightValues);
        float[] xValues = steps(mMinX, mMaxX, mXAxis.getGranularity());
        String[] xLabels = labels(mXAxis, xValues);
        // Any position other than BOTTOM puts the labels above the content here, while
        // MPAndroidChart also places them on both sides or inside the content.
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float xBand = mXAxis.isEnabled() ? textHeight + pad : textHeight / 2;
        float contentLeft = left + (mAxisLeft.isEnabled() ? widest(leftLabels) + pad * 2 : pad);
        float contentRight = right - (mAxisRight.isEnabled() ? widest(rightLabels) + pad * 2 : pad);
        float contentTop = top + (xBottom ? textHeight / 2 : xBand);
        float contentBottom = bottom - (xBottom ? xBand : textHeight / 2);
        if (contentRight <= contentLeft || contentBottom <= contentTop) {
            return;
        }
        mViewPortHandler.setContentRect(contentLeft, contentTop, contentRight, contentBottom);

        if (mAxisLeft.isDrawGridLinesBehindDataEnabled()) {
            drawGrid(canvas, xValues, yValues);
        }
        int saved = canvas.save();
        canvas.clipRect(contentLeft, contentTop, contentRight, contentBottom);
        drawData(canvas);
        canvas.restoreToCount(saved);
        if (!mAxisLeft.isDrawGridLinesBehindDataEnabled()) {
            drawGrid(canvas, xValues, yValues);
        }
        if (mAxisLeft.isDrawZeroLineEnabled() && mMinY <= 0f && mMaxY >= 0f) {
            canvas.drawLine(contentLeft, toPixelY(0f), contentRight, toPixelY(0f), mGridPaint);
        }

        float centreShift = (mTextPaint.ascent() + mTextPaint.descent()) / 2;
        if (mAxisLeft.isEnabled()) {
            drawLabels(canvas, mAxisLeft, leftLabels, Paint.Align.RIGHT, contentLeft - pad, yValues, centreShift);
        }
        if (mAxisRight.isEnabled()) {
            drawLabels(canvas, mAxisRight, rightLabels, Paint.Align.LEFT, contentRight + pad, rightValues, centreShift);
        }
        if (mXAxis.isEnabled()) {
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float baseline = xBottom ? contentBottom + pad - mTextPaint.ascent() : contentTop - pad - mTextPaint.descent();
            for (int i = 0; i < xValues.length; i++) {
                canvas.drawText(xLabels[i], toPixelX(xValues[i]), baseline, mTextPaint);
            }
        }

        if (mDrawMarkers && mMarker != null && mHighlightedEntry != null) {
            float x = toPixelX(mHighlightedEntry.getX());
            if (x >= contentLeft && x <= contentRight) {
                mMarker.draw(canvas, x, toPixelY(mHighlightedEntry.getY() * mAnimator.getPhaseY()));
            }
        }
    }

    private void drawGrid(Canvas canvas, float[] xValues, float[] yValues) {
        RectF content = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            for (float x : xValues) {
                canvas.drawLine(toPixelX(x), content.top, toPixelX(x), content.bottom, mGridPaint);
            }
        }
        // Horizontal grid lines follow only the left axis here, while MPAndroidChart also draws
        // the right axis's own grid lines when that axis and its grid are enabled.
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            for (float y : yValues) {
                canvas.drawLine(content.left, toPixelY(y), content.right, toPixelY(y), mGridPaint);
            }
        }
    }

    private void drawLabels(Canvas canvas, YAxis axis, String[] labels, Paint.Align align, float x, float[] values, float centreShift) {
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(align);
        for (int i = 0; i < values.length; i++) {
            canvas.drawText(labels[i], x, toPixelY(values[i]) - centreShift, mTextPaint);
        }
    }

    private String[] labels(AxisBase axis, float[] values) {
        String[] labels = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            labels[i] = axis.getValueFormatter().getAxisLabel(values[i], axis);
        }
        return labels;
    }

    private float widest(String[] labels) {
        float width = 0f;
        for (String label : labels) {
            width = Math.max(width, mTextPaint.measureText(label));
        }
        return width;
    }

    /** A range to show around a single value, wide enough to change a float of that size. */
    private static float spread(float value) {
        return Math.max(1f, Math.abs(value) * 1e-6f);
    }

    /** About five round values (1, 2 or 5 times a power of ten apart, at least granularity) in [min, max]. */
    private static float[] steps(float min, float max, float granularity) {
        double raw = (max - min) / 5.0;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double share = raw / magnitude;
        double step = (share <= 1 ? 1 : share <= 2 ? 2 : share <= 5 ? 5 : 10) * magnitude;
        step = Math.max(step, granularity);
        if (!(step > 0)) {
            return new float[0];
        }
        List<Float> values = new ArrayList<>();
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-6 && values.size() < 20; v += step) {
            values.add((float) v);
        }
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }
}
