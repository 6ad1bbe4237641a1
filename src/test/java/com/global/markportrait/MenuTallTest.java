/*
 * Checks the main menu's items: each screen item must start its chooser, and the rate and policy
 * items must start a view intent for a fixed address. The menu activity is rebuilt before each
 * test, and click reads the intent started by that one click straight from the menu's shadow.
 */
package com.global.markportrait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTallTest {
	private MenuTall menu;

	@Before
	public void openMenu() {
		menu = Robolectric.buildActivity(MenuTall.class).setup().get();
	}

	private Intent click(int id) {
		menu.findViewById(id).performClick();
		// Returns null when the click started nothing, so the caller's chained getComponent or
		// getAction then fails with a NullPointerException rather than a failed assertion.
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void screenItemsOpenTheirChoosers() {
		assertEquals(ChoiceFrameActivityStyle.class.getName(), click(R.id.txt_style1).getComponent().getClassName());
		assertEquals(ChoiceStylePortrait.class.getName(), click(R.id.txt_style2).getComponent().getClassName());
		// Each click takes its own intent off the queue, so three clicks in one test do not mix up
		// their intents.
		assertEquals(ChoiceFrameActivityStylePortrait.class.getName(),
				click(R.id.txt_lanscape).getComponent().getClassName());
	}

	@Test
	public void rateAndPolicyViewTheirAddresses() {
		Intent rate = click(R.id.txt_rate);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The data string must match in full, scheme and query included.
		assertEquals("https://play.google.com/store/apps/details?id=com.global.markportrait", rate.getDataString());
		Intent policy = click(R.id.txtPolicy);
		assertEquals(Intent.ACTION_VIEW, policy.getAction());
		assertEquals("http://203.0.113.10/policy/policy.html", policy.getDataString());
	}
}
