/*
 * Shows a grid of 31 style thumbnails through ImageAdapterStylePortrait and opens PortraitActivity
 * with a frame number when one is tapped. onCreate sets the layout, stores the display size in
 * static fields, then attaches the adapter and click handler, which need the grid found in that
 * layout. Unlike ChoiceFrameActivityStylePortrait, the number sent restarts partway through the
 * list, so two different thumbnails can send the same frame number.
 */
package com.global.markportrait;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Shows 31 style thumbnails. Each opens PortraitActivity, with a frame number that counts from 1
 * within its group of thumbnails.
 */
public class ChoiceStylePortrait extends Activity {
	
	/**
	 * Key for the frame-number extra. It is declared separately from
	 * ChoiceFrameActivityStylePortrait.NUMBERFRAME but holds the same text, so both screens put
	 * their numbers under one key for as long as the two stay equal.
	 */
	public static String NUMBERFRAME="numberframe";

	/**
	 * Static display width set by each onCreate from the default display. It is zero until this
	 * activity has been created once, and it is separate from the same-named field in
	 * ChoiceFrameActivityStylePortrait.
	 */
	public static int DISPLAY_WIDTH;

	/**
	 * Height counterpart of DISPLAY_WIDTH, with the same lifetime and zero default.
	 */
	public static int DISPLAY_HEIGHT;

	/**
	 * The list order defines the routing in the click handler: the first 18 thumbnails (t1 to t18)
	 * send frames 1 to 18 and the remaining 13 (t19 to t31) send frames 1 to 13 again.
	 */
	public int[] mThumbIds = { R.drawable.t1, R.drawable.t2,
			R.drawable.t3, R.drawable.t4, R.drawable.t5,
			R.drawable.t6, R.drawable.t7, R.drawable.t8,
			R.drawable.t9, R.drawable.t10, R.drawable.t11,
			R.drawable.t12, R.drawable.t13 , R.drawable.t14, R.drawable.t15, R.drawable.t16, R.drawable.t17, R.drawable.t18, R.drawable.t19,R.drawable.t20, R.drawable.t21 , R.drawable.t22, R.drawable.t23, R.drawable.t24, R.drawable.t25,
			R.drawable.t26, R.drawable.t27, R.drawable.t28,R.drawable.t29, R.drawable.t30, R.drawable.t31};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The grid lookup below depends on this layout holding a GridView with id gridView1;
		// calling findViewById before setContentView would find no view.
		setContentView(R.layout.choice_frame_new);
		
		
		Display display = getWindowManager().getDefaultDisplay();

		DISPLAY_WIDTH = display.getWidth();
		DISPLAY_HEIGHT = display.getHeight();

		final GridView  gridview = findViewById(R.id.gridView1);
		// Passing mThumbIds here ties the grid contents to that array, and the click switch below
		// relies on its order and length.
		gridview.setAdapter(new ImageAdapterStylePortrait(this,mThumbIds));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Every matching case below replaces this Intent with a new one of the same target
				// before adding the extra, so this first Intent never carries a frame number.
				Intent in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
				// Positions 0 to 17 send frame position + 1 to PortraitActivity. Positions 18 and
				// up send frame position - 17 to it, for example position 18 sends 1 and
				// position 30 sends 13. Any position with no matching case starts nothing.
				switch (position){
		// Each case starts the activity itself and then breaks, so exactly one PortraitActivity is
		// started per matching click.
		case 0:
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 1);
			startActivity(in);
			break;
		case 1:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 2);
			startActivity(in);
			break;
		case 2:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 3);
			startActivity(in);
			break;
		case 3:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 4);
			startActivity(in);
			break;
		case 4:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 5);
			startActivity(in);
			break;
		case 5:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 6);
			startActivity(in);
			break;
		case 6:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 7);
			startActivity(in);
			break;
		case 7:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 8);
			startActivity(in);
			break;
		case 8:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 9);
			startActivity(in);
			break;
		case 9:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 10);
			startActivity(in);
			break;
		case 10:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 11);
			startActivity(in);
			break;
		case 11:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 12);
			startActivity(in);
			break;
			
		// Position 12 sends 13; the position + 1 rule continues up to position 17, which sends 18.
		case 12:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 13);
			startActivity(in);
			break;
		case 13:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 14);
			startActivity(in);
			break;
		case 14:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 15);
			startActivity(in);
			break;
		case 15:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 16);
			startActivity(in);
			break;
		case 16:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 17);
			startActivity(in);
			break;
		case 17:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 18);
			startActivity(in);
			break;
		// This is the point where the numbering restarts at 1. Adding or removing a thumbnail
		// before here moves this boundary.
		case 18:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			// Position 18 is thumbnail t19, the first entry of the second group.
			in.putExtra(NUMBERFRAME, 1);
			startActivity(in);
			break;
		case 19:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 2);
			startActivity(in);
			break;
		case 20:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 3);
			startActivity(in);
			break;
		case 21:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 4);
			startActivity(in);
			break;
		case 22:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 5);
			startActivity(in);
			break;
		case 23:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 6);
			startActivity(in);
			break;
		case 24:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 7);
			startActivity(in);
			break;
		case 25:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 8);
			startActivity(in);
			break;
		case 26:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 9);
			startActivity(in);
			break;
		case 27:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 10);
			startActivity(in);
			break;
		case 28:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 11);
			startActivity(in);
			break;
		case 29:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 12);
			startActivity(in);
			break;
			
		// Position 30 is t31, the last entry of mThumbIds.
		case 30:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 13);
			startActivity(in);
			break;
		// Positions 31 and 32 lie past the end of the 31-entry array; they follow the same rule
		// and send 14 and 15.
		case 31:			
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 14);
			startActivity(in);
			break;
		case 32:	
			in = new Intent(ChoiceStylePortrait.this, PortraitActivity.class);
			in.putExtra(NUMBERFRAME, 15);
			startActivity(in);
			break;
				}
				
			}
		});
	}

}
