/*
 * Opens each of three frame chooser screens under Robolectric, checks how many thumbnails its grid
 * holds, and taps chosen positions to see which editor starts and with which frame number. open
 * builds the activity through setup and counts the grid's items. assertTapOpens clicks one item
 * and reads the intent that click started from the activity's shadow.
 */
package com.global.markportrait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooserTest {

	private static GridView open(Class<? extends Activity> chooser, int thumbnails) {
		GridView grid = Robolectric.buildActivity(chooser).setup().get().findViewById(R.id.gridView1);
		assertEquals(thumbnails, grid.getCount());
		return grid;
	}

	private static void assertTapOpens(GridView grid, int position, Class<?> editor, int frame) {
		// A null view and id 0 are enough to fire the grid's item click listener for that
		// position.
		grid.performItemClick(null, position, 0);
		Intent started = shadowOf((Activity) grid.getContext()).getNextStartedActivity();
		assertEquals(editor.getName(), started.getComponent().getClassName());
		// -1 is returned when the extra is absent, so a missing frame number fails here instead of
		// matching a real frame.
		assertEquals(frame, started.getIntExtra(ChoiceFrameActivityStyle.NUMBERFRAME, -1));
	}

	@Test
	public void landscapeChooserOpensTheLandscapeEditor() {
		GridView grid = open(ChoiceFrameActivityStyle.class, 58);
		assertTapOpens(grid, 0, MagThree01_03.class, 1);
		assertTapOpens(grid, 57, MagThree01_03.class, 58);
	}

	@Test
	public void styleChooserRestartsItsFramesAtPosition18() {
		// The 31 thumbnails number frames 1 to 18 and then 1 to 13 again: position 18 opens frame
		// 1, and position 30 opens frame 30 - 18 + 1 = 13.
		GridView grid = open(ChoiceStylePortrait.class, 31);
		assertTapOpens(grid, 0, PortraitActivity.class, 1);
		assertTapOpens(grid, 17, PortraitActivity.class, 18);
		assertTapOpens(grid, 18, PortraitActivity.class, 1);
		assertTapOpens(grid, 30, PortraitActivity.class, 13);
	}

	@Test
	public void portraitChooserOpensThePortraitEditor() {
		GridView grid = open(ChoiceFrameActivityStylePortrait.class, 13);
		assertTapOpens(grid, 0, PortraitActivity.class, 1);
		assertTapOpens(grid, 12, PortraitActivity.class, 13);
	}
}
