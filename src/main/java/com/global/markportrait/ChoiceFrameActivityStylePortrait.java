/*
 * Shows a grid of 13 frame thumbnails and opens PortraitActivity with a frame number in the intent
 * extras when one is tapped. onCreate first records the display size in static fields, then fills
 * the grid through ImagePortraitGrid from mThumbIds and installs the click handler. The handler
 * turns the tapped grid position into a frame number and then starts PortraitActivity in every
 * case, whether or not a number was added.
 */
package com.global.markportrait;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class ChoiceFrameActivityStylePortrait extends Activity {
	
	/**
	 * Extra key under which the chosen frame number is put on the intent; it is a mutable static,
	 * so reassigning it anywhere changes the key used by every later click.
	 */
	public static String NUMBERFRAME="numberframe";

	/**
	 * Width in pixels recorded by the latest onCreate of this activity; because it is static it
	 * outlives the instance, and it holds zero until onCreate first runs.
	 */
	public static int DISPLAY_WIDTH;

	public static int DISPLAY_HEIGHT;

	/**
	 * Passed to ImagePortraitGrid as the grid's images; the frame number sent depends only on the
	 * click position, so reordering this list changes which image sends which number.
	 */
	public int[] mThumbIds = { R.drawable.tfp1, R.drawable.tfp2,
			R.drawable.tfp3, R.drawable.tfp4, R.drawable.tfp5,
			R.drawable.tfp6, R.drawable.tfp7, R.drawable.tfp8,
			R.drawable.tfp9, R.drawable.tfp10, R.drawable.tfp11,
			R.drawable.tfp12, R.drawable.tfp13  };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choice_frame_style_portrai);
				
			// Display.getWidth and getHeight report the usable display size in the current
			// orientation.
			Display display = getWindowManager().getDefaultDisplay();

		// Both values are read on every onCreate, so they reflect the display as it was at the
		// latest creation of this activity.
		DISPLAY_WIDTH = display.getWidth();
		DISPLAY_HEIGHT = display.getHeight();

		// The layout must contain a GridView with id gridView1, or the lookup and the calls below
		// fail.
		final GridView  gridview = findViewById(R.id.gridView1);
		gridview.setAdapter(new ImagePortraitGrid(this,mThumbIds));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent in = new Intent(ChoiceFrameActivityStylePortrait.this, PortraitActivity.class);
				// Each case puts position + 1 as the frame number. For example, position 0 sends 1
				// and position 12, the last entry of mThumbIds, sends 13. The cases run up to
				// position 69, which sends 70.
				switch (position){
			case 0:
				in.putExtra(NUMBERFRAME, 1);
				break;
			case 1:
				in.putExtra(NUMBERFRAME, 2);
				break;
			case 2:
				in.putExtra(NUMBERFRAME, 3);
				break;
			case 3:
				in.putExtra(NUMBERFRAME, 4);
				break;
			case 4:
				in.putExtra(NUMBERFRAME, 5);
				break;
			case 5:
				in.putExtra(NUMBERFRAME, 6);
				break;
			case 6:
				in.putExtra(NUMBERFRAME, 7);
				break;
			case 7:
				in.putExtra(NUMBERFRAME, 8);
				break;
			case 8:
				in.putExtra(NUMBERFRAME, 9);
				break;
			case 9:
				in.putExtra(NUMBERFRAME, 10);
				break;
			case 10:
				in.putExtra(NUMBERFRAME, 11);
				break;
			case 11:
				in.putExtra(NUMBERFRAME, 12);
				break;
				
			// From here on the cases keep the same position + 1 rule, with no restart of the
			// numbering.
			case 12:
				in.putExtra(NUMBERFRAME, 13);
				break;
			case 13:
				in.putExtra(NUMBERFRAME, 14);
				break;
			case 14:
				in.putExtra(NUMBERFRAME, 15);
				break;
			case 15:
				in.putExtra(NUMBERFRAME, 16);
				break;
			case 16:
				in.putExtra(NUMBERFRAME, 17);
				break;
			case 17:
				in.putExtra(NUMBERFRAME, 18);
				break;
			case 18:
				in.putExtra(NUMBERFRAME, 19);
				break;
			case 19:
				in.putExtra(NUMBERFRAME, 20);
				break;
			case 20:
				in.putExtra(NUMBERFRAME, 21);
				break;
			case 21:
				in.putExtra(NUMBERFRAME, 22);
				break;
			case 22:
				in.putExtra(NUMBERFRAME, 23);
				break;
			case 23:
				in.putExtra(NUMBERFRAME, 24);
				break;
			case 24:
				in.putExtra(NUMBERFRAME, 25);
				break;
			case 25:
				in.putExtra(NUMBERFRAME, 26);
				break;
			case 26:
				in.putExtra(NUMBERFRAME, 27);
				break;
			case 27:
				in.putExtra(NUMBERFRAME, 28);
				break;
			case 28:
				in.putExtra(NUMBERFRAME, 29);
				break;
			case 29:
				in.putExtra(NUMBERFRAME, 30);
				break;
			case 30:
				in.putExtra(NUMBERFRAME, 31);
				break;
			case 31:
				in.putExtra(NUMBERFRAME, 32);
				break;
			case 32:
				in.putExtra(NUMBERFRAME, 33);
				break;
			case 33:
				in.putExtra(NUMBERFRAME, 34);
				break;
			case 34:
				in.putExtra(NUMBERFRAME, 35);
				break;
			case 35:
				in.putExtra(NUMBERFRAME, 36);
				break;
			case 36:
				in.putExtra(NUMBERFRAME, 37);
				break;
			case 37:
				in.putExtra(NUMBERFRAME, 38);
				break;
			case 38:
				in.putExtra(NUMBERFRAME, 39);
				break;
			case 39:
				in.putExtra(NUMBERFRAME, 40);
				break;
			case 40:
				in.putExtra(NUMBERFRAME, 41);
				break;
			case 41:
				in.putExtra(NUMBERFRAME, 42);
				break;
			case 42:
				in.putExtra(NUMBERFRAME, 43);
				break;
			case 43:
				in.putExtra(NUMBERFRAME, 44);
				break;
			case 44:
				in.putExtra(NUMBERFRAME, 45);
				break;
			case 45:
				in.putExtra(NUMBERFRAME, 46);
				break;
			case 46:
				in.putExtra(NUMBERFRAME, 47);
				break;
			case 47:
				in.putExtra(NUMBERFRAME, 48);
				break;
			case 48:
				in.putExtra(NUMBERFRAME, 49);
				break;
			case 49:
				in.putExtra(NUMBERFRAME, 50);
				break;
			case 50:
				in.putExtra(NUMBERFRAME, 51);
				break;
			case 51:
				in.putExtra(NUMBERFRAME, 52);
				break;
			case 52:
				in.putExtra(NUMBERFRAME, 53);
				break;
			case 53:
				in.putExtra(NUMBERFRAME, 54);
				break;
			case 54:
				in.putExtra(NUMBERFRAME, 55);
				break;
			case 55:
				in.putExtra(NUMBERFRAME, 56);
				break;
			case 56:
				in.putExtra(NUMBERFRAME, 57);
				break;
			case 57:
				in.putExtra(NUMBERFRAME, 58);
				break;
			case 58:
				in.putExtra(NUMBERFRAME, 59);
				break;
			case 59:
				in.putExtra(NUMBERFRAME, 60);
				break;
			case 60:
				in.putExtra(NUMBERFRAME, 61);
				break;
			case 61:
				in.putExtra(NUMBERFRAME, 62);
				break;
			case 62:
				in.putExtra(NUMBERFRAME, 63);
				break;
			case 63:
				in.putExtra(NUMBERFRAME, 64);
				break;
			case 64:
				in.putExtra(NUMBERFRAME, 65);
				break;
			case 65:
				in.putExtra(NUMBERFRAME, 66);
				break;
			case 66:
				in.putExtra(NUMBERFRAME, 67);
				break;
			case 67:
				in.putExtra(NUMBERFRAME, 68);
				break;
			case 68:
				in.putExtra(NUMBERFRAME, 69);
				break;
			case 69:
				in.putExtra(NUMBERFRAME, 70);
				break;
			}
				// This call sits outside the switch, so a position with no matching case still
				// starts PortraitActivity, just without a frame number extra.
				startActivity(in);
			}

		});

	}
	
	
	
}
