/*
 * Draws a polyline through a list of points on a transparent FrameLayout, as a stroke in one
 * color. The path is built once in the constructor, so later edits to the point list do not
 * reshape it.
 */
package com.global.markportrait;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class CustomLayout extends FrameLayout {
    Path path;
    Paint paint;
    List<Point> listPoint;
    Region region;
    int strokeColor;

    /**
     * points must hold at least one entry, since the first is read with no check. Each later point
     * adds a straight segment, in list order.
     */
    public CustomLayout(Context context, List<Point> points, int color, int strokeWidth) {
        super(context);
        // Giving the layout a background, even a transparent one, keeps the framework calling
        // onDraw for this ViewGroup.
        this.setBackgroundColor(Color.TRANSPARENT);
        this.listPoint = points;
        strokeColor = color;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A width of 0, which MagThree01_03 passes, gives Android's one-pixel hairline stroke.
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        paint.setAntiAlias(true);
        path.moveTo(listPoint.get(0).x, listPoint.get(0).y);
        for (int i = 1; i < listPoint.size(); i++) {
            path.lineTo(listPoint.get(i).x, listPoint.get(i).y);
        }
    }


    /**
     * onDraw runs before dispatchDraw draws the children, so the stroked path lies beneath any
     * child views.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint != null) {
            canvas.save(Canvas.MATRIX_SAVE_FLAG);
            canvas.drawPath(path, paint);
            canvas.clipPath(path);
            canvas.restore();
        }

    }

}
