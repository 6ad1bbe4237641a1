package com.global.markportrait;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One photo of a collage slot. The bitmap is drawn scaled to cover the view. While the view is
 * enabled one finger drags the picture and two fingers pinch-zoom it; while it is disabled it takes
 * no touch, so the touch reaches the slot below.
 */
public class SandboxView extends View {
	Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private float offsetX, offsetY, zoom = 1f;
	private float lastX, lastY, lastSpan;

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The larger ratio makes the picture cover the view. A 20 x 10 bitmap in a 100 x 100 view
		// gives max(5, 10) = 10, so it is drawn 200 x 100, centred by shifting it -50 in x.
		float scale = zoom * Math.max((float) getWidth() / bitmap.getWidth(),
				(float) getHeight() / bitmap.getHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2 + offsetX,
				(getHeight() - bitmap.getHeight() * scale) / 2 + offsetY);
		canvas.drawBitmap(bitmap, matrix, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the touch to the view below.
		if (!isEnabled()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A scrolling screen must not take the drag away from the photo.
			getParent().requestDisallowInterceptTouchEvent(true);
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// A zoom is measured against the span at the moment the second finger lands.
			lastSpan = span(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays goes on dragging from where it is.
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(stays);
			lastY = event.getY(stays);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				float span = span(event);
				// A zero starting span, from two fingers at one point, would make the zoom
				// infinite.
				if (lastSpan > 0) {
					zoom *= span / lastSpan;
				}
				lastSpan = span;
			} else {
				// Dragging uses pointer 0; while two fingers are down only the zoom changes.
				offsetX += event.getX() - lastX;
				offsetY += event.getY() - lastY;
				lastX = event.getX();
				lastY = event.getY();
			}
			invalidate();
			break;
		}
		return true;
	}

	private static float span(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}
}
