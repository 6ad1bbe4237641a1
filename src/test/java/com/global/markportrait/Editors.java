/*
 * Drives an editor the way a user would: it starts the editor for a frame number, feeds it
 * pictures through the pick and crop round trip, and checks what save, share and closing the panel
 * produce. Pictures are solid-colour PNGs written to temp files. The crop step runs the CropImage
 * screen on the exact intent the editor sent and routes its result back under that intent. Saved
 * output is looked for in MultiCameraPhotoCollage under external storage, and it must be a JPEG.
 */
package com.global.markportrait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the two editors' tests share. Saving runs at once: the tests set AsyncTask's executor. */
final class Editors {

	/**
	 * The frame number travels in the NUMBERFRAME extra; setup takes the activity through creation
	 * to a resumed, visible state, so its views exist when the caller looks them up.
	 */
	static <T extends Activity> T open(Class<T> editor, int frame) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor)
				.putExtra(ChoiceFrameActivityStyle.NUMBERFRAME, frame);
		return Robolectric.buildActivity(editor, intent).setup().get();
	}

	/** The photo of the slot that is the given child of layout_root. */
	static SandboxView photo(Activity editor, int child) {
		FrameLayout root = editor.findViewById(R.id.layout_root);
		// Each child of layout_root must be a FrameLayout whose first child is the photo; any
		// other layout makes one of the casts throw ClassCastException.
		return (SandboxView) ((FrameLayout) root.getChildAt(child)).getChildAt(0);
	}

	/** A PNG of the given size and one colour, as a gallery or camera would hand it over. */
	static File picture(int width, int height, int color) throws IOException {
		// createTempFile picks a new name on each call, so two pictures in one test do not replace
		// each other.
		File file = File.createTempFile("picked", ".png");
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless and ignores the quality value, so every pixel keeps the exact colour
			// given.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Runs the crop screen with the intent that the editor sent and hands its result back. */
	static void cropAndReturn(Activity editor) {
		// The shadow removes the request from its queue, so the editor must already have asked for
		// the crop, and each call takes the next request.
		Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
		// create alone is enough, because this crop screen does all its work and calls finish
		// inside onCreate.
		Activity cropScreen = Robolectric.buildActivity(CropImage.class, crop).create().get();
		// The result is delivered under the intent the editor sent, so the editor gets it with the
		// request code it used.
		shadowOf(editor).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
	}

	private static File collageFolder() {
		return new File(Environment.getExternalStorageDirectory(), "MultiCameraPhotoCollage");
	}

	private static void assertJpegInCollageFolder(File file) throws IOException {
		assertEquals(collageFolder(), file.getParentFile());
		try (FileInputStream in = new FileInputStream(file)) {
			// Every JPEG starts with the bytes 0xFF 0xD8; the && stops reading at the first byte
			// that does not match.
			assertTrue(in.read() == 0xFF && in.read() == 0xD8);
		}
	}

	static void assertSaves(Activity editor) throws IOException {
		editor.findViewById(R.id.txt_mix_style_three).performClick();
		// Idling runs what the click posted to the main thread; the tests' executor has already
		// run the background part during the click.
		shadowOf(Looper.getMainLooper()).idle();
		File[] saved = collageFolder().listFiles();
		// Exactly one file: a test that saves twice before this check fails here.
		assertEquals(1, saved.length);
		assertJpegInCollageFolder(saved[0]);
		assertEquals("Photo is saved to MultiCameraPhotoCollage folder", ShadowToast.getTextOfLatestToast());
	}

	static void assertShares(Activity editor) throws IOException {
		// Emptying the queue first keeps an activity started earlier, such as the crop screen,
		// from being read as the share chooser.
		shadowOf(editor).clearNextStartedActivities();
		editor.findViewById(R.id.txt_style).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// EXTRA_STREAM must be a URI whose path names a JPEG in the collage folder.
		assertJpegInCollageFolder(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
	}

	static void assertClosesPanel(Activity editor) {
		editor.findViewById(R.id.txt_close_pattern).performClick();
		assertEquals(View.GONE, editor.findViewById(R.id.layout_style).getVisibility());
	}
}
