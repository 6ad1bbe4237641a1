/*
 * Covers the portrait four-photo editor: the frame image chosen by frame number, the placeholder
 * for a frame without a design, slot selection, the camera path when no external storage is
 * mounted, tinting the frame from the colour picker and from the preset buttons, and save, share
 * and close. frameImage and shows compare the img_frame drawable pixel by pixel with a decoded
 * resource. tint builds the filter that the tint checks expect to find on that drawable.
 */
package com.global.markportrait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PortraitActivityTest {

	@Before
	public void saveAtOnce() {
		// Runs each AsyncTask's background step at once on the calling thread, so saving finishes
		// inside the click.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static Drawable frameImage(Activity editor) {
		return ((ImageView) editor.findViewById(R.id.img_frame)).getDrawable();
	}

	private static boolean shows(Activity editor, int drawable) {
		Bitmap expected = BitmapFactory.decodeResource(editor.getResources(), drawable);
		// sameAs compares size, config and every pixel; the cast throws if img_frame holds
		// anything but a BitmapDrawable.
		return ((BitmapDrawable) frameImage(editor)).getBitmap().sameAs(expected);
	}

	private static PorterDuffColorFilter tint(int color) {
		// PorterDuffColorFilter equality compares both colour and mode, so the tint checks fail on
		// either one.
		return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
	}

	@Test
	public void frameNShowsItsImage() {
		assertTrue(shows(Editors.open(PortraitActivity.class, 13), R.drawable.fp13));
	}

	@Test
	public void frameWithNoDesignOpensOnThePlaceholder() {
		PortraitActivity editor = Editors.open(PortraitActivity.class, 15);
		// Frame 15 is expected to fall back to blank_tall.
		assertTrue(shows(editor, R.drawable.blank_tall));
		// Four slots, the caption and the frame image.
		assertEquals(6, ((FrameLayout) editor.findViewById(R.id.layout_root)).getChildCount());
	}

	@Test
	public void selectingASlotEnablesOnlyItsPhoto() {
		PortraitActivity editor = Editors.open(PortraitActivity.class, 2);
		// Clicking these ids selects slots 1 to 4 in that order.
		int[] selectors = { R.id.photo_1, R.id.photo2, R.id.save, R.id.txt_select_p4 };
		for (int selected = 0; selected < 4; selected++) {
			editor.findViewById(selectors[selected]).performClick();
			for (int slot = 0; slot < 4; slot++) {
				// Slot 1 is the topmost of the four, the fourth child of layout_root.
				assertEquals(slot == selected, Editors.photo(editor, 3 - slot).isEnabled());
			}
		}
	}

	@Test
	public void cameraWithNoExternalStorageWritesThroughTheProvider() throws Exception {
		// With external storage unmounted, the editor is expected to use the provider's URI as the
		// camera output.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		PortraitActivity editor = Editors.open(PortraitActivity.class, 1);
		editor.findViewById(R.id.add_photo_1).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent capture = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(InternalStorageContentProvider.CONTENT_URI, output);
		try (InputStream in = new FileInputStream(Editors.picture(70, 50, Color.BLUE));
				OutputStream out = editor.getContentResolver().openOutputStream(output)) {
			// Writing a 70 x 50 blue PNG through the resolver lands in the provider's temp file,
			// where the camera would have written.
			PortraitActivity.copyStream(in, out);
		}
		// The camera result carries no data, so the editor must read the photo from the URI it
		// gave the camera.
		shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
		Editors.cropAndReturn(editor);
		// The crop can only keep or shrink a picture, so 70 x 50 here means it kept the whole
		// picture and the editor did not rescale it; child 3 is slot 1.
		assertEquals(70, Editors.photo(editor, 3).bitmap.getWidth());
		assertEquals(50, Editors.photo(editor, 3).bitmap.getHeight());
	}

	@Test
	public void pickerTouchTintsTheFrameWithTheColourUnderIt() {
		PortraitActivity editor = Editors.open(PortraitActivity.class, 1);
		editor.findViewById(R.id.btn_color).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog picker = ShadowDialog.getLatestDialog();
		// android.R.id.content holds the view given to setContentView; its child 1 is the
		// spectrum, below the strip showing the initial colour.
		ViewGroup content = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		View spectrum = content.getChildAt(1);
		Bitmap shown = Bitmap.createBitmap(spectrum.getWidth(), spectrum.getHeight(), Bitmap.Config.ARGB_8888);
		// Reading the drawn pixel gives the exact colour under the touch, so the check needs no
		// hue arithmetic.
		spectrum.draw(new Canvas(shown));
		int x = spectrum.getWidth() / 3;
		int y = spectrum.getHeight() / 2;
		// The spectrum acts only on ACTION_UP; the down event just makes the pair a full tap.
		spectrum.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		spectrum.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// onDraw and the touch both call colorAt with a whole x, so the colour drawn in column x
		// equals the one reported for a touch at x.
		assertEquals(tint(shown.getPixel(x, y)), frameImage(editor).getColorFilter());
		// The picker must dismiss itself after it reports a colour.
		assertFalse(picker.isShowing());
	}

	@Test
	public void presetButtonsTintTheFrameWithTheirOwnColour() {
		PortraitActivity editor = Editors.open(PortraitActivity.class, 1);
		// Walks the ids from btn_set_01 to btn_set_30 by integer, so they must be consecutive in
		// R; an id in the range that is not in the layout makes findViewById return null.
		for (int id = R.id.btn_set_01; id <= R.id.btn_set_30; id++) {
			View preset = editor.findViewById(id);
			preset.performClick();
			// Each preset's background must be a ColorDrawable, and its colour is the tint
			// expected on the frame.
			assertEquals(tint(((ColorDrawable) preset.getBackground()).getColor()), frameImage(editor).getColorFilter());
		}
	}

	@Test
	public void saveAndShare() throws Exception {
		PortraitActivity editor = Editors.open(PortraitActivity.class, 1);
		Editors.assertSaves(editor);
		// Share runs after a save here; assertShares empties the started-activity queue first, so
		// intents from the save step are not read as the chooser.
		Editors.assertShares(editor);
	}

	@Test
	public void closingThePanelHidesIt() {
		Editors.assertClosesPanel(Editors.open(PortraitActivity.class, 1));
	}
}
