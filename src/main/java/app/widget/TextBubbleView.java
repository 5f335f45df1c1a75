/*
 * Draws a text bubble: a circle of diameter bubbleWidth with a point at the bottom, filled with
 * bubbleColor, with progressText centred on it in textColor. The constructor fixes the size once
 * from the bounds of the text passed to it, and onMeasure reports that size. setProgress only
 * swaps the drawn text and redraws, so the bubble is not resized for longer text.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import app.util.AppUtilsKt;

public class TextBubbleView extends View {

    public Path bubblePath;

    public float bubbleWidth;

    public float bubbleHeight;

    public float textHeight;

    public Paint paint;

    public float textSize;

    public int bubbleColor;

    public int textColor;

    public Context context;

    public String progressText;

    public TextBubbleView(Context context, float textSize, int textColor, int bubbleColor, String progressText) {
        super(context, null, 0);
        this.context = context;
        this.textSize = textSize;
        this.textColor = textColor;
        this.bubbleColor = bubbleColor;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(1);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize(this.textSize);

        final Rect bounds = new Rect();
        this.paint.getTextBounds(progressText, 0, progressText.length(), bounds);

        // Adds four dp of padding to the text width, then widens the result to at least 36 dp;
        // e.g. if text plus padding is 28 px and 36 dp is 72 px, the bubble is 72 px wide and 86.4
        // px tall.
        this.bubbleWidth = bounds.width() + AppUtilsKt.dpToPx(context, 4);
        final int minWidth = AppUtilsKt.dpToPx(context, 36);
        if (this.bubbleWidth < minWidth) {
            this.bubbleWidth = minWidth;
        }   
        this.textHeight = bounds.height();
        this.bubbleHeight = bubbleWidth * 1.2f;

        this.bubblePath = new Path();
        // An arc from 135 degrees clockwise over the top to 45 degrees leaves the bottom quarter
        // open for the point.
        this.bubblePath.arcTo(new RectF(0, 0, bubbleWidth, bubbleWidth), 135, 270);
        this.bubblePath.lineTo(bubbleWidth/ 2f, bubbleHeight);
        this.bubblePath.close();
    }

    public void setProgress(String progressText) {

        this.progressText = progressText;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        this.paint.setColor(this.bubbleColor);
        canvas.drawPath(this.bubblePath, this.paint);
        this.paint.setColor(this.textColor);

        // The CENTER align centres the text horizontally, and a baseline a quarter of the text
        // height below the middle roughly centres the glyphs vertically.
        canvas.drawText(this.progressText, bubbleWidth / 2f, bubbleHeight / 2f + textHeight / 4f, this.paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and truncates the float sizes; e.g. 86.4 becomes 86.
        this.setMeasuredDimension((int) this.bubbleWidth, (int) this.bubbleHeight);
    }
}
