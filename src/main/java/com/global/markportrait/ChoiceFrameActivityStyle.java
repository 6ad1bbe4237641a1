/*
 * Shows a grid of frame thumbnails and, when one is tapped, opens MagThree01_03 with that frame's
 * number as an int extra. onCreate first records the default display's size in two public static
 * fields. It then passes the thumbnail resource array to an ImageAdapterStyle that fills the grid,
 * and installs a click listener. The listener turns the tapped grid position into a frame number,
 * stores it under the NUMBERFRAME key and starts the next activity. Every tap launches a new
 * activity, and nothing is returned to this screen.
 */
package com.global.markportrait;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class ChoiceFrameActivityStyle extends Activity {
	/**
	 * Width in pixels of the default display, rewritten on every onCreate. Being static, it is
	 * shared by all instances and by any other class reading it, and it stays 0 until this
	 * activity has been created once.
	 */
	public static int DISPLAY_WIDTH ;
	/**
	 * Height in pixels of the default display, set alongside DISPLAY_WIDTH with the same lifetime
	 * and the same default of 0.
	 */
	public static int DISPLAY_HEIGHT;
	
	/**
	 * Key for the int extra sent to MagThree01_03. It is a non-final static, so reassigning it
	 * would change the key used by every later click.
	 */
	public static String NUMBERFRAME="numberframe"; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before findViewById runs below. Otherwise gridView1 cannot
		// be found, gridview would be null and setAdapter would throw.
		setContentView(R.layout.choice_frame_style);
		
		// Read once per onCreate, so both statics hold whatever the display reported when this
		// activity was last created.
		Display display = getWindowManager().getDefaultDisplay(); 
		 DISPLAY_WIDTH = display.getWidth();  // deprecated
		 DISPLAY_HEIGHT = display.getHeight();  // deprecated
		
		GridView gridview = findViewById(R.id.gridView1);
		// mThumbIds is an instance field initialised when the activity object is constructed, so
		// it is already filled by the time onCreate hands it to the adapter.
		gridview.setAdapter(new ImageAdapterStyle(this,mThumbIds));
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				
				// frame numbers start at 1 for grid position 0
				Intent in = new Intent(ChoiceFrameActivityStyle.this,MagThree01_03.class);
				// Each case stores position + 1. For example, tapping the third tile gives
				// position 2 and the extra 3. The cases cover positions 0 to 69, so any other
				// position matches none, and the intent is started with no NUMBERFRAME extra.
				switch (position) {

				
					case 0:
						in.putExtra(NUMBERFRAME,1);
						break;
						
					case 1:
						in.putExtra(NUMBERFRAME,2);
						break;
		
					case 2:
						in.putExtra(NUMBERFRAME,3);
						break;
						
					case 3:
						in.putExtra(NUMBERFRAME,4);
						break;
	
					case 4:
						in.putExtra(NUMBERFRAME,5);
						break;
						
					case 5:
						in.putExtra(NUMBERFRAME,6);
						break;
			
					case 6:
						in.putExtra(NUMBERFRAME,7);
						break;
						
					case 7:
						in.putExtra(NUMBERFRAME,8);
						break;
	
					case 8:
						in.putExtra(NUMBERFRAME,9);
						break;
						
					case 9:
						in.putExtra(NUMBERFRAME,10);
						break;
			
					case 10:
						in.putExtra(NUMBERFRAME,11);
						break;
						
					case 11:
						in.putExtra(NUMBERFRAME,12);
						break;
	
					case 12:
						in.putExtra(NUMBERFRAME,13);
						break;
						
					case 13:
						in.putExtra(NUMBERFRAME,14);
						break;
			
					case 14:
						in.putExtra(NUMBERFRAME,15);
						break;
						
					case 15:
						in.putExtra(NUMBERFRAME,16);
						break;
			
					case 16:
						in.putExtra(NUMBERFRAME,17);
						break;
						
					case 17:
						in.putExtra(NUMBERFRAME,18);
						break;
		
					
					case 18:
						in.putExtra(NUMBERFRAME,19);
						break;
	
					case 19:
						in.putExtra(NUMBERFRAME,20);
						break;
						
						
					case 20:
						in.putExtra(NUMBERFRAME,21);
						break;
						
					case 21:
						in.putExtra(NUMBERFRAME,22);
						break;
							
					case 22:
						in.putExtra(NUMBERFRAME,23);
						break;	
						
						
					case 23:
						in.putExtra(NUMBERFRAME,24);
						break;	
							
					case 24:
						in.putExtra(NUMBERFRAME,25);
						break;	
				
					case 25:
						in.putExtra(NUMBERFRAME,26);
						break;
	
					case 26:
						in.putExtra(NUMBERFRAME,27);
						break;
						
						
					case 27:
						in.putExtra(NUMBERFRAME,28);
						break;
						
					case 28:
						in.putExtra(NUMBERFRAME,29);
						break;
							
					case 29:
						in.putExtra(NUMBERFRAME,30);
						break;	
	
					case 30:
						in.putExtra(NUMBERFRAME,31);
						break;
						
						
					case 31:
						in.putExtra(NUMBERFRAME,32);
						break;
						
					case 32:
						in.putExtra(NUMBERFRAME,33);
						break;
							
					case 33:
						in.putExtra(NUMBERFRAME,34);
						break;	
						
						
					case 34:
						in.putExtra(NUMBERFRAME,35);
						break;	
							
					case 35:
						in.putExtra(NUMBERFRAME,36);
						break;	
				
					case 36:
						in.putExtra(NUMBERFRAME,37);
						break;	
				
					case 37:
						in.putExtra(NUMBERFRAME,38);
						break;
	
					case 38:
						in.putExtra(NUMBERFRAME,39);
						break;
						
						
					case 39:
						in.putExtra(NUMBERFRAME,40);
						break;
						
					case 40:
						in.putExtra(NUMBERFRAME,41);
						break;
							
					case 41:
						in.putExtra(NUMBERFRAME,42);
						break;	
	
					case 42:
						in.putExtra(NUMBERFRAME,43);
						break;
						
						
					case 43:
						in.putExtra(NUMBERFRAME,44);
						break;
						
					case 44:
						in.putExtra(NUMBERFRAME,45);
						break;
							
					case 45:
						in.putExtra(NUMBERFRAME,46);
						break;	
						
						
					case 46:
						in.putExtra(NUMBERFRAME,47);
						break;	
							
					case 47:
						in.putExtra(NUMBERFRAME,48);
						break;	
				
					case 48:
						in.putExtra(NUMBERFRAME,49);
						break;
	
					case 49:
						in.putExtra(NUMBERFRAME,50);
						break;
						
						
					case 50:
						in.putExtra(NUMBERFRAME,51);
						break;
						
					case 51:
						in.putExtra(NUMBERFRAME,52);
						break;
							
					case 52:
						in.putExtra(NUMBERFRAME,53);
						break;
	
					case 53:
						in.putExtra(NUMBERFRAME,54);
						break;
						
						
					case 54:
						in.putExtra(NUMBERFRAME,55);
						break;
						
					case 55:
						in.putExtra(NUMBERFRAME,56);
						break;
							
					case 56:
						in.putExtra(NUMBERFRAME,57);
						break;	
	
					case 57:
						in.putExtra(NUMBERFRAME,58);
						break;
						
						
					case 58:
						in.putExtra(NUMBERFRAME,59);
						break;
						
					case 59:
						in.putExtra(NUMBERFRAME,60);
						break;
							
					case 60:
						in.putExtra(NUMBERFRAME,61);
						break;	
						
						
					case 61:
						in.putExtra(NUMBERFRAME,62);
						break;	
							
					case 62:
						in.putExtra(NUMBERFRAME,63);
						break;	
				
					case 63:
						in.putExtra(NUMBERFRAME,64);
						break;
	
					case 64:
						in.putExtra(NUMBERFRAME,65);
						break;
						
						
					case 65:
						in.putExtra(NUMBERFRAME,66);
						break;
						
					case 66:
						in.putExtra(NUMBERFRAME,67);
						break;
							
					case 67:
						in.putExtra(NUMBERFRAME,68);
						break;	
						
						
					case 68:
						in.putExtra(NUMBERFRAME,69);
						break;	
							
					case 69:
						in.putExtra(NUMBERFRAME,70);
						break;	
					
							
				}
				// Reached after every outcome of the switch, including no match, so every tap
				// opens MagThree01_03 whether or not the extra was set.
				startActivity(in);
			
			}
	
		});
		
		
	}


	
	/**
	 * Holds 58 resource ids: the 37 taf drawables followed by the 21 ts drawables. The frame
	 * number sent on a tap comes only from the grid position, not from this array. If the adapter
	 * shows entry i at position i, ts1 sits at position 37 and sends frame 38. Inserting or
	 * reordering entries therefore changes which picture carries which number.
	 */
	public int[] mThumbIds = {
			
			R.drawable.taf1,
			R.drawable.taf2,
			R.drawable.taf3,
			R.drawable.taf4,
			R.drawable.taf5,
			R.drawable.taf6,
			R.drawable.taf7,
			R.drawable.taf8,
			R.drawable.taf9,
			R.drawable.taf10,
			R.drawable.taf11,
			R.drawable.taf12,
			R.drawable.taf13,
			R.drawable.taf14,
			R.drawable.taf15,
			R.drawable.taf16,
			R.drawable.taf17,
			R.drawable.taf18,
			R.drawable.taf19,
			R.drawable.taf20,
			R.drawable.taf21,
			R.drawable.taf22,
			R.drawable.taf23,
			R.drawable.taf24,
			R.drawable.taf25,
			R.drawable.taf26,
			R.drawable.taf27,
			R.drawable.taf28,
			R.drawable.taf29,
			R.drawable.taf30,
			R.drawable.taf31,
			R.drawable.taf32,
			R.drawable.taf33,
			R.drawable.taf34,
			R.drawable.taf35,
			R.drawable.taf36,
			R.drawable.taf37,

			R.drawable.ts1,
			R.drawable.ts2,
			R.drawable.ts3,
			R.drawable.ts4,
			R.drawable.ts5,
			R.drawable.ts6,
			R.drawable.ts7,
			R.drawable.ts8,
			R.drawable.ts9,
			R.drawable.ts10,
			R.drawable.ts11,
			R.drawable.ts12,
			R.drawable.ts13,
			R.drawable.ts14,
			R.drawable.ts15,
			R.drawable.ts16,
			R.drawable.ts17,
			R.drawable.ts18,
			R.drawable.ts19,
			R.drawable.ts20,
			R.drawable.ts21,
	

			
	};


	
}
