// Stand-in for the TimelineView library (com.github.vipulasri.timelineview, not served): a
// horizontal timeline step that draws its marker in the middle and a start line to its left and an
// end line to its right, each in its own colour; the line type hides the start line (BEGIN), the end
// line (END) or both (ONLYONE), as upstream does.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * One step of a timeline: marker plus its two connecting lines.
 */
public class TimelineView extends View {

    /** Upstream line types (0 and any other value: both lines). */
    private static final int LINE_BEGIN = 1;
    private static final int LINE_END = 2;
    private static final int LINE_ONLYONE = 3;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int markerSize;
    private Drawable marker;
    private int startLineColor = Color.GRAY;
    private int endLineColor = Color.GRAY;
    private boolean showStartLine = true;
    private boolean showEndLine = true;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        markerSize = Math.round(25 * density);
        linePaint.setStrokeWidth(2 * density);
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public void setStartLineColor(int color, int lineType) {
        startLineColor = color;
        initLine(lineType);
    }

    public void setEndLineColor(int color, int lineType) {
        endLineColor = color;
        initLine(lineType);
    }

    private void initLine(int lineType) {
        showStartLine = lineType != LINE_BEGIN && lineType != LINE_ONLYONE;
        showEndLine = lineType != LINE_END && lineType != LINE_ONLYONE;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(markerSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(markerSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        int size = Math.min(markerSize, Math.min(right - left, bottom - top));
        int centerX = (left + right) / 2;
        int centerY = (top + bottom) / 2;
        int markerLeft = centerX - size / 2;
        int markerRight = markerLeft + size;

        if (showStartLine) {
            linePaint.setColor(startLineColor);
            canvas.drawLine(left, centerY, markerLeft, centerY, linePaint);
        }
        if (showEndLine) {
            linePaint.setColor(endLineColor);
            canvas.drawLine(markerRight, centerY, right, centerY, linePaint);
        }
        if (marker != null) {
            marker.setBounds(markerLeft, centerY - size / 2, markerRight, centerY - size / 2 + size);
            marker.draw(canvas);
        } else {
            // no marker set: a filled dot in the start line's colour
            linePaint.setColor(startLineColor);
            canvas.drawCircle(centerX, centerY, size / 2f, linePaint);
        }
    }
}
