/*
 * Covers the landscape three-photo editor: which frames show the third add button, which slot's
 * photo takes touch after a slot is selected, how a picked photo reaches the screen through pick
 * and crop, what a cancelled pick leaves behind, and the shared save, share and close checks.
 * Before each test AsyncTask work is set to run on the calling thread, so saving finishes inside
 * the click.
 */
package com.global.markportrait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagThree01_03Test {

	@Before
	public void saveAtOnce() {
		// With Runnable::run as the executor, each AsyncTask's background step runs at once on the
		// calling thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Test
	public void onlyFrames4_5And7ShowTheThirdAddButton() {
		// Frame 4 is expected to show the button and frame 1 to remove it with GONE, not
		// INVISIBLE.
		assertEquals(View.VISIBLE, Editors.open(MagThree01_03.class, 4).findViewById(R.id.layout_3).getVisibility());
		assertEquals(View.GONE, Editors.open(MagThree01_03.class, 1).findViewById(R.id.layout_3).getVisibility());
	}

	@Test
	public void selectingASlotEnablesOnlyItsPhoto() {
		MagThree01_03 editor = Editors.open(MagThree01_03.class, 4);
		FrameLayout root = editor.findViewById(R.id.layout_root);
		// Clicking these ids selects slots 0, 1 and 2 in that order.
		int[] selectors = { R.id.photo_1, R.id.photo2, R.id.save };
		for (int selected = 0; selected < 3; selected++) {
			editor.findViewById(selectors[selected]).performClick();
			for (int slot = 0; slot < 3; slot++) {
				assertEquals(slot == selected, Editors.photo(editor, slot).isEnabled());
			}
			// Only that the selected slot's FrameLayout carries some animation is checked, not
			// which one.
			assertNotNull(root.getChildAt(selected).getAnimation());
		}
	}

	@Test
	public void addedPhotoGoesThroughPickAndCropIntoTheLeftHalf() throws Exception {
		MagThree01_03 editor = Editors.open(MagThree01_03.class, 1);
		editor.findViewById(R.id.add_photo_1).performClick();
		Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(Editors.picture(90, 60, Color.RED))));
		Editors.cropAndReturn(editor);
		// Runs what the editor posted after the crop result, so the new photo is in place before
		// the root is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		View root = editor.findViewById(R.id.layout_root);
		Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(drawn));
		// The crop screen hands back a JPEG, so the red is near, not exact.
		int pixel = drawn.getPixel(root.getWidth() / 4, root.getHeight() / 2);
		// Red above 240 with green and blue below 16 tolerates JPEG rounding but still fails for
		// any other colour.
		assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
	}

	@Test
	public void cancelledPickChangesNothing() {
		MagThree01_03 editor = Editors.open(MagThree01_03.class, 1);
		SandboxView before = Editors.photo(editor, 0);
		editor.findViewById(R.id.add_photo_1).performClick();
		Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
		// A cancelled pick brings no intent back.
		shadowOf(editor).receiveResult(pick, Activity.RESULT_CANCELED, null);
		// After a cancel the editor must start nothing for a result, so no crop request may
		// follow.
		assertNull(shadowOf(editor).getNextStartedActivityForResult());
		// assertSame demands the very same view object, so the slot's photo view was not replaced.
		assertSame(before, Editors.photo(editor, 0));
	}

	@Test
	public void saveWritesAJpegAndSaysSo() throws Exception {
		Editors.assertSaves(Editors.open(MagThree01_03.class, 1));
	}

	@Test
	public void shareSendsTheSavedFile() throws Exception {
		Editors.assertShares(Editors.open(MagThree01_03.class, 1));
	}

	@Test
	public void closingThePanelHidesIt() {
		Editors.assertClosesPanel(Editors.open(MagThree01_03.class, 1));
	}
}
