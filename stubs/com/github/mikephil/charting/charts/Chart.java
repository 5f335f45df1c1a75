/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry reachable
 * here serves. Own code written from this app's callers: only the members they use.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.ArrayList;
import java.util.List;

/**
 * A view that draws the data it is given, with a legend below it. A tap selects the value under it
 * (a second tap on it, or a tap on no value, clears the selection) and tells the listener.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final ChartAnimator mAnimator = new ChartAnimator(animation -> postInvalidate());
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final int mDefaultTextColor;
    protected Highlight mHighlight;
    protected Entry mHighlightedEntry;
    protected final GestureDetector mGestureDetector;
    /**
     * The description is kept but never drawn in this stub, unlike MPAndroidChart, which draws its
     * text in a corner of the chart when it is enabled.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private boolean mHighlightPerTap = true;
    private OnChartValueSelectedListener mSelectionListener;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default text colour is the theme's primary text colour here, while MPAndroidChart's
        // axes and legend default to black.
        TypedArray colors = context.obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
        mDefaultTextColor = colors.getColor(0, Color.BLACK);
        colors.recycle();
        mLegend.setTextColor(mDefaultTextColor);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mHighlightPerTap && mData != null) {
                    select(findEntry(e.getX(), e.getY()));
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                return onDrag(dx, dy);
            }
        });
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        mHighlightedEntry = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis, null);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        mAnimator.animateY(durationMillis, easing);
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** The entry at this point, or null; the Highlight of it is made by highlightFor. */
    protected abstract Entry findEntry(float x, float y);

    protected abstract Highlight highlightFor(Entry entry);

    /** Draws the data inside the given area. */
    protected abstract void drawChart(Canvas canvas, float left, float top, float right, float bottom);

    /** A drag by (dx, dy) pixels; true if the chart used it. */
    protected boolean onDrag(float dx, float dy) {
        return false;
    }

    protected void onSelected(Entry entry, Highlight highlight) {
    }

    private void select(Entry entry) {
        if (entry == null || entry == mHighlightedEntry) {
            mHighlight = null;
            mHighlightedEntry = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mHighlight = highlightFor(entry);
            mHighlightedEntry = entry;
            onSelected(entry, mHighlight);
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(entry, mHighlight);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** The legend items: the label and colour of each data set. */
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor(0));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, where MPAndroidChart draws its no-data text
        // instead.
        if (mData == null) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (mLegend.isEnabled()) {
            bottom = drawLegend(canvas, left, right, bottom);
        }
        drawChart(canvas, left, top, right, bottom);
    }

    /** Draws the legend in rows at the bottom and returns the top of it. */
    private float drawLegend(Canvas canvas, float left, float right, float bottom) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        mTextPaint.setTextSize(Utils.convertDpToPixel(11f));
        float gap = Utils.convertDpToPixel(6f);
        float square = mTextPaint.getTextSize();
        float rowHeight = square + gap;
        List<float[]> places = new ArrayList<>();
        float x = left;
        int rows = 0;
        for (String label : labels) {
            if (label == null || label.isEmpty()) {
                places.add(null);
                continue;
            }
            float width = square + gap / 2 + mTextPaint.measureText(label);
            if (rows == 0 || (x > left && x + width > right)) {
                x = left;
                rows++;
            }
            places.add(new float[] {x, rows});
            x += width + gap * 2;
        }
        float legendTop = bottom - rows * rowHeight;
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < labels.size(); i++) {
            if (places.get(i) == null) {
                continue;
            }
            String label = labels.get(i);
            float itemLeft = places.get(i)[0];
            float itemTop = legendTop + (places.get(i)[1] - 1) * rowHeight + gap / 2;
            mTextPaint.setColor(colors.get(i));
            canvas.drawRect(itemLeft, itemTop, itemLeft + square, itemTop + square, mTextPaint);
            mTextPaint.setColor(mLegend.getTextColor());
            canvas.drawText(label, itemLeft + square + gap / 2, itemTop + square - mTextPaint.descent() / 2, mTextPaint);
        }
        return legendTop;
    }
}
