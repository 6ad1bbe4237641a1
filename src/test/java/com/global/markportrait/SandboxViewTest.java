/*
 * Exercises SandboxView's drawing and touch handling with real graphics. A 20 x 10 picture, red on
 * its left half and blue on its right, sits in a 100 x 100 view inside a FrameLayout. Events are
 * sent through dispatchTouchEvent, and pixel draws the view into a fresh bitmap to read colours
 * back.
 */
package com.global.markportrait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SandboxViewTest {
	private SandboxView view;

	/** A 100 x 100 view over a picture that is red on the left and blue on the right. */
	@Before
	public void layOut() {
		int[] colors = new int[20 * 10];
		for (int i = 0; i < colors.length; i++) {
			// i % 20 is the column in a row of 20, so columns 0 to 9 are red and 10 to 19 blue.
			colors[i] = i % 20 < 10 ? Color.RED : Color.BLUE;
		}
		Bitmap picture = Bitmap.createBitmap(colors, 20, 10, Bitmap.Config.ARGB_8888);
		view = new SandboxView(RuntimeEnvironment.getApplication(), picture);
		// The parent is needed: ACTION_DOWN calls getParent().requestDisallowInterceptTouchEvent,
		// which would throw NullPointerException with no parent.
		new FrameLayout(RuntimeEnvironment.getApplication()).addView(view);
		int size = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
		view.measure(size, size);
		view.layout(0, 0, 100, 100);
	}

	private int pixel(int x, int y) {
		Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		// Each call draws into a new bitmap, and a new bitmap starts transparent, so pixels the
		// picture no longer covers read as TRANSPARENT.
		view.draw(new Canvas(shown));
		return shown.getPixel(x, y);
	}

	private static MotionEvent touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Pointer ids equal their indexes, and the action is passed unchanged, so a caller can
		// pack a pointer index into it.
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void takesTouchOnlyWhileEnabled() {
		view.setEnabled(false);
		assertFalse(view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50)));
		view.setEnabled(true);
		assertTrue(view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50)));
	}

	@Test
	public void oneFingerDragsAndTwoFingersZoom() {
		// The picture covers the view: its halves meet in the middle.
		assertEquals(Color.RED, pixel(30, 50));
		// Scale is max(100 / 20, 100 / 10) = 10, so the 200 x 100 picture is shifted left by (100
		// - 200) / 2 = 50, and view x 30 shows picture x (30 + 50) / 10 = 8, which is red.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
		// Dragging from 50 to 20 makes offsetX -30, so view x 30 now shows picture x (30 + 80) /
		// 10 = 11, which is blue.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 20, 50));
		assertEquals(Color.BLUE, pixel(30, 50));
		// Pinching in to half the span halves the picture, which no longer covers the corner.
		int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		// The second finger sets lastSpan to 60 - 20 = 40.
		view.dispatchTouchEvent(touch(secondDown, 20, 50, 60, 50));
		// The span drops to 50 - 30 = 20, so zoom becomes 0.5 and scale 5; the 100 x 50 picture is
		// then shifted down (100 - 50) / 2 = 25, which leaves y 2 uncovered.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 50, 50, 50));
		assertEquals(Color.TRANSPARENT, pixel(2, 2));
	}
}
