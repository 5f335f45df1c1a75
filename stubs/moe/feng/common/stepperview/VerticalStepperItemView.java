/*
 * Stand-in for MaterialStepperView (moe.feng.common.stepperview), which no package registry
 * reachable here serves. Own code written from this app's callers: only the members they use.
 */
package moe.feng.common.stepperview;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One step: a numbered circle (a check mark once done), the title, the summary or the error text,
 * and the step's content, shown only while it is the current step.
 */
public class VerticalStepperItemView extends LinearLayout {
    static final int STATE_DONE = 0;
    static final int STATE_CURRENT = 1;
    static final int STATE_TODO = 2;

    private final TextView mCircle;
    private final TextView mTitle;
    private final TextView mSummary;
    private final TextView mError;
    private final FrameLayout mContent;
    private final LinearLayout mColumn;
    private final GradientDrawable mCircleShape = new GradientDrawable();
    private final int mAccentColor;
    private int mNumber;

    public VerticalStepperItemView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        setOrientation(HORIZONTAL);
        setPadding(pad, pad, pad, pad);
        TypedArray colors = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        mAccentColor = colors.getColor(0, Color.rgb(0, 121, 107));
        colors.recycle();

        mCircle = new TextView(context);
        mCircle.setGravity(Gravity.CENTER);
        mCircle.setTextColor(Color.WHITE);
        mCircleShape.setShape(GradientDrawable.OVAL);
        mCircle.setBackground(mCircleShape);
        int size = (int) (24 * density);
        addView(mCircle, new LayoutParams(size, size));

        mColumn = new LinearLayout(context);
        mColumn.setOrientation(VERTICAL);
        mColumn.setPadding(pad, 0, 0, 0);
        addView(mColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mTitle = new TextView(context);
        mTitle.setTextSize(16);
        mColumn.addView(mTitle);
        mSummary = new TextView(context);
        mColumn.addView(mSummary);
        mError = new TextView(context);
        mError.setTextColor(Color.rgb(211, 47, 47));
        mColumn.addView(mError);
        mContent = new FrameLayout(context);
        mContent.setPadding(0, pad, 0, 0);
        mColumn.addView(mContent);
    }

    void bind(int number, CharSequence title, CharSequence summary, View content) {
        mNumber = number;
        mTitle.setText(title);
        mSummary.setText(summary);
        mSummary.setVisibility(TextUtils.isEmpty(summary) ? GONE : VISIBLE);
        mContent.removeAllViews();
        if (content != null) {
            mContent.addView(content);
        }
        setErrorText(null);
    }

    /** The error replaces the summary until it is set back to null. */
    void setErrorText(CharSequence error) {
        mError.setText(error);
        mError.setVisibility(TextUtils.isEmpty(error) ? GONE : VISIBLE);
        mSummary.setVisibility(TextUtils.isEmpty(error) && !TextUtils.isEmpty(mSummary.getText()) ? VISIBLE : GONE);
    }

    void setState(int state) {
        mCircle.setText(state == STATE_DONE ? "\u2713" : String.valueOf(mNumber));
        mCircleShape.setColor(state == STATE_TODO ? Color.GRAY : mAccentColor);
        mTitle.setTypeface(null, state == STATE_CURRENT ? Typeface.BOLD : Typeface.NORMAL);
        mContent.setVisibility(state == STATE_CURRENT && mContent.getChildCount() > 0 ? VISIBLE : GONE);
    }

    void setAnimated(boolean animated) {
        mColumn.setLayoutTransition(animated ? new LayoutTransition() : null);
    }
}
