/*
 * Draws one filled circle centered in the view and sized to its smaller side. Measuring makes the
 * view square, size changes store the center and radius in not-null delegates, and onDraw reads
 * them back. The fill color comes from the circleColor XML attribute or falls back to gray;
 * setting it updates the paint and requests a redraw.
 */
package com.evsarel.paquetes.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evsarel.paquetes.R;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class CircleView extends View {

  // Property references passed to the delegated center and radius values.
  public static final KProperty[] PROPERTIES = {
    new MutablePropertyReference1Impl(CircleView.class, "centerX", "getCenterX()F", 0),
    new MutablePropertyReference1Impl(CircleView.class, "centerY", "getCenterY()F", 0),
    new MutablePropertyReference1Impl(CircleView.class, "radius", "getRadius()F", 0)
  };
  /**
   * Reading a Delegates.notNull value before it is set throws IllegalStateException, so drawing
   * depends on onSizeChanged having run first.
   */
  public final ReadWriteProperty<Object, Float> centerXValue = Delegates.INSTANCE.notNull();
  public final ReadWriteProperty<Object, Float> centerYValue = Delegates.INSTANCE.notNull();
  public final ReadWriteProperty<Object, Float> radiusValue = Delegates.INSTANCE.notNull();
  public Paint circlePaint;
  public int circleColor = Color.GRAY;

  public CircleView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    circlePaint = new Paint();
    circlePaint.setStyle(Paint.Style.FILL);
    // The returned TypedArray is recycled right after the color is read.
    TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.CircleView, 0, 0);
    // The current color is the fallback when circleColor is unset.
    setCircleColor(attributes.getColor(R.styleable.CircleView_circleColor, circleColor));
    attributes.recycle();
    circlePaint.setColor(circleColor);
  }

  private float getCenterX() {
    return ((Number)centerXValue.getValue(this, PROPERTIES[0])).floatValue();
  }

  private float getCenterY() {
    return ((Number)centerYValue.getValue(this, PROPERTIES[1])).floatValue();
  }

  private float getRadius() {
    return ((Number)radiusValue.getValue(this, PROPERTIES[2])).floatValue();
  }

  private void setCenterX(float x) {
    centerXValue.setValue(this, PROPERTIES[0], Float.valueOf(x));
  }

  private void setCenterY(float y) {
    centerYValue.setValue(this, PROPERTIES[1], Float.valueOf(y));
  }

  private void setRadius(float radius) {
    radiusValue.setValue(this, PROPERTIES[2], Float.valueOf(radius));
  }

  public final int getCircleColor() {
    return circleColor;
  }

  public final void setCircleColor(int color) {
    circleColor = color;
    try {
      circlePaint.setColor(color);
    } catch (Exception ignored) {
    }
    invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    canvas.drawCircle(getCenterX(), getCenterY(), getRadius(), circlePaint);
  }

  @Override
  public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    // Example: with a width of 200 and a height of 100, the center is (100, 50) and the radius is
    // 50, so the circle touches the shorter edges.
    setCenterX(width / 2.0F);
    setCenterY(height / 2.0F);
    setRadius(Math.min(width, height) / 2.0F);
  }

  @Override
  public void onMeasure(int width, int height) {
    // The spec mode is ignored and only the sizes are used; the smaller one becomes both
    // dimensions, so specs of 300 by 200 give a 200 by 200 view.
    width = MeasureSpec.getSize(width);
    height = MeasureSpec.getSize(height);
    width = Math.min(width, height);
    setMeasuredDimension(width, width);
  }
}
