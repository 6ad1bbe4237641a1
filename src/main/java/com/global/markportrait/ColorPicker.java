package com.global.markportrait;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A dialog that shows the initial colour above a spectrum of hues. A touch on the spectrum passes
 * the colour under the finger to the listener and closes the dialog.
 */
public class ColorPicker extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private final OnColorChangedListener listener;

	public ColorPicker(Context context, OnColorChangedListener listener, int initialColor) {
		super(context);
		this.listener = listener;
		setTitle("Pick a colour");
		float density = context.getResources().getDisplayMetrics().density;
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		View initial = new View(context);
		initial.setBackgroundColor(initialColor);
		content.addView(initial, LinearLayout.LayoutParams.MATCH_PARENT, (int) (40 * density));
		content.addView(new SpectrumView(context), LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (120 * density));
		setContentView(content);
	}

	/** The hue runs from left to right across the view. */
	private class SpectrumView extends View {
		private final Paint paint = new Paint();

		SpectrumView(Context context) {
			super(context);
		}

		int colorAt(float x) {
			// Touches past either edge count as the nearest column, so the hue stays in [0, 360).
			// With width 300, x 150 gives hue 180.
			float hue = 360f * Math.max(0, Math.min(x, getWidth() - 1)) / getWidth();
			return Color.HSVToColor(new float[] { hue, 1f, 1f });
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// Draws each one-pixel column with the same colorAt that a touch uses, so the colour
			// passed on matches the pixel under the finger.
			for (int x = 0; x < getWidth(); x++) {
				paint.setColor(colorAt(x));
				canvas.drawRect(x, 0, x + 1, getHeight(), paint);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Returning true below takes the ACTION_DOWN, which is what lets this ACTION_UP
			// arrive.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				listener.colorChanged(colorAt((int) event.getX()));
				dismiss();
			}
			return true;
		}
	}
}
