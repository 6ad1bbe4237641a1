/*
 * Builds a four-photo collage screen from one of thirteen numbered frame designs, chosen by an int
 * extra on the launching intent. Each design sets an overlay image and a clip polygon for each
 * photo slot, sized from the screen width. Each slot is a CustomLayout holding one SandboxView. A
 * select control enables only that slot's view. An add control records the slot in photoSlot and
 * starts a gallery or camera request, whose image passes through the shared mFileTemp file and a
 * crop screen before onActivityResult swaps the slot's view. Saving snapshots the root layout on
 * the UI thread, writes a JPEG on a background task, asks the media scanner to index it, and can
 * open a share chooser.
 */
package com.global.markportrait;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff.Mode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.MediaScannerConnectionClient;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.global.markportrait.ColorPicker.OnColorChangedListener;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the click listener for every control wired in onCreate. It is also the
 * OnColorChangedListener that ColorPicker reports back to through colorChanged.
 */
public class PortraitActivity extends Activity implements OnClickListener, OnColorChangedListener {
	private LinearLayout blayout;
	private FrameLayout lsave;
	private ImageView imgFrame;
	private TextView picThree;
	private LinearLayout layout3; 
	private TextView addPhoto1, addPhoto2, addPhoto3, addPhoto4;
	private TextView picOne, picTwo, picFour, txtSave, txtColor;
	private RelativeLayout layoutFrame, layoutStyle;
	private TextView txtCloseStyle, txtShare;
	private View vPhoto1, vPhoto2, vPhoto3, vPhoto4;
	private FrameLayout frameLayout1,frameLayout2, frameLayout3, frameLayout4;
	/**
	 * Slot (1 to 4) whose add control was tapped last; onActivityResult uses it to choose which
	 * frame layout receives the cropped photo. It starts at 1 and is set only by the four add
	 * cases in onClick.
	 */
	private int photoSlot = 1;
	/**
	 * height and width hold the screen size in pixels. widths and heights hold the collage size
	 * derived in onCreate, and every clip polygon vertex is a fraction of these two.
	 */
	private int height, width, heights, widths, iStroke;
	/**
	 * Shared scratch file for camera output, gallery copies and the crop step. All four slots
	 * reuse it, so each new pick overwrites the previous picture.
	 */
	private File mFileTemp;
	/**
	 * The bitmap currently shown in each slot: first the demo drawables, then whatever
	 * onActivityResult decodes.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3, bPhoto4;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	
	/**
	 * Request codes that onActivityResult switches on; each must stay distinct from the other two
	 * for the results to be routed correctly.
	 */
	public static final int REQUEST_CODE_GALLERY      = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE   = 0x3;
	/**
	 * Frame number chosen in onCreate from the launching intent; it selects both the overlay
	 * drawable and the four clip polygons.
	 */
	int iFrame = 1;
	/**
	 * Clip polygons for slots 1 to 4 in collage pixel coordinates, handed to the CustomLayout of
	 * the matching slot.
	 */
	private List<Point> clipPoints1, clipPoints2, clipPoints3,clipPoints4;
	/**
	 * Empty text view placed on the collage between the photos and the frame overlay, so any text
	 * later put in it is captured by a save.
	 */
	TextView sampleText;
	
	/**
	 * Builds the collage in one pass: wires the controls, sizes the root layout, picks the scratch
	 * file location and builds the clip polygons for the requested frame. It then wraps demo
	 * bitmaps into the four slots and stacks the children of lsave. The polygons must be complete
	 * before the CustomLayouts are constructed, since each layout receives its list at that point.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portrait_activity);
		lsave = findViewById(R.id.layout_root);
		imgFrame = findViewById(R.id.img_frame);
		picThree = findViewById(R.id.save);
		picThree.setOnClickListener(this);
		layout3 = findViewById(R.id.layout_3);
		blayout = findViewById(R.id.bottom_layout);
		addPhoto1 = findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		addPhoto2= findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
		addPhoto3= findViewById(R.id.txt_add_photo3);
		addPhoto3.setOnClickListener(this);
		addPhoto4= findViewById(R.id.txt_add_p4);
		addPhoto4.setOnClickListener(this);
		txtSave= findViewById(R.id.txt_mix_style_three);
		txtSave.setOnClickListener(this);
		txtColor= findViewById(R.id.btn_color);
		txtColor.setOnClickListener(this);
		layoutFrame= findViewById(R.id.layout_fr);
		layoutStyle= findViewById(R.id.layout_style);
		txtCloseStyle= findViewById(R.id.txt_close_pattern);
		txtShare= findViewById(R.id.txt_style);
		txtCloseStyle.setOnClickListener(this);
		txtShare.setOnClickListener(this);
		DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        // The cast requires lsave's parent to be a LinearLayout. The collage is sized from the
        // screen width only, with integer division: on a 1080-pixel-wide screen widths is 1080*8/9
        // = 960, heights is 1080*12/9 = 1440 and iStroke is 960/38 = 25. The result is a 2:3
        // collage whatever the screen height.
        LinearLayout.LayoutParams rootParams = (LinearLayout.LayoutParams) lsave.getLayoutParams();
        heights = width*12/9;
        widths = width*8/9;
        iStroke = widths/38;
        // The params are changed before the first layout pass, so the new size applies when lsave
        // is first measured.
        rootParams.width = widths;
        rootParams.height = heights;
        picOne = findViewById(R.id.photo_1);
        picOne.setOnClickListener(this);
        picTwo = findViewById(R.id.photo2);
        picTwo.setOnClickListener(this);
        picFour = findViewById(R.id.txt_select_p4);
        picFour.setOnClickListener(this);
        // takePicture repeats the same mounted check to choose between a file URI for mFileTemp
        // and the content provider URI.
        String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		}
		else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(font);
		addPhoto2.setTypeface(font);
		picThree.setTypeface(font);
		picOne.setTypeface(font);
		picTwo.setTypeface(font);
		addPhoto3.setTypeface(font);
		txtCloseStyle.setTypeface(font);
		txtShare.setTypeface(font);
		txtSave.setTypeface(font);
		addPhoto4.setTypeface(font);
		picFour.setTypeface(font);
		txtColor.setTypeface(font);
		// The switch below fills these lists. Every numbered case first replaces clipPoints2 to
		// clipPoints4 with fresh lists, while clipPoints1 and the default case keep the lists made
		// here.
		clipPoints1 = new ArrayList<Point>();
		clipPoints2 = new ArrayList<Point>();
		clipPoints3 = new ArrayList<Point>();
		clipPoints4 = new ArrayList<Point>();
		Intent in = getIntent();
		// The frame number comes from the launching intent and defaults to 1. If the value matches
		// no case, the frame image stays the layout's placeholder and every slot is the whole collage.
		iFrame = in.getIntExtra(ChoiceFrameActivityStyle.NUMBERFRAME, 1);
		// Every vertex is a fraction of widths or heights, cast to int, which truncates. For frame
		// 1 on a 960 by 1440 collage, slot 1's third vertex is (960, (int)(1440*0.34f)) = (960,
		// 489) and its fourth is (0, 244). That slot's lower edge therefore slopes from y 489 on
		// the right to y 244 on the left.
		switch (iFrame) {
			// Frames 1, 3 and 7 give clipPoints4 a single vertex at the origin; every other
			// numbered frame gives slot 4 the whole collage rectangle.
			case 1:
				imgFrame.setImageResource(R.drawable.fp1);
				clipPoints1.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints1.add(new Point((int) (widths*1.0f), (int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*1.0f), (int)(heights*0.34f)));
				clipPoints1.add(new Point((int) (widths*0.0f), (int)(heights*0.17f)));
				clipPoints2 = new ArrayList<Point>();
				clipPoints2.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints2.add(new Point((int) (widths*1.0f), (int)(heights*0.0f)));
				clipPoints2.add(new Point((int)(widths*1.0f), (int)(heights*0.58f)));
				clipPoints2.add(new Point((int) (widths*0.0f), (int)(heights*0.73f)));
				clipPoints3 = new ArrayList<Point>();
				clipPoints3.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints3.add(new Point((int) (widths*1.0f), (int)(heights*0.0f)));
				clipPoints3.add(new Point((int)(widths*1.0f), (int)(heights*1.0f)));
				clipPoints3.add(new Point((int) (widths*0.0f), (int)(heights*1.0f)));
				clipPoints4 = new ArrayList<Point>();
				clipPoints4.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				break;
			// Polygons are not always four-sided: here slot 3 has five vertices, cutting a
			// diagonal from the right edge at 10% of the height down to 25% of the width at the
			// bottom.
			case 2:
				imgFrame.setImageResource(R.drawable.fp2);
				clipPoints1.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*1.0f),(int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*1.0f),(int)(heights*0.14f)));
				clipPoints1.add(new Point((int)(widths*0.0f),(int)(heights*0.36f)));
				clipPoints2 = new ArrayList<Point>();
				clipPoints2.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints2.add(new Point((int)(widths*1.0f),(int)(heights*0.0f)));
				clipPoints2.add(new Point((int)(widths*1.0f),(int)(heights*0.63f)));
				clipPoints2.add(new Point((int)(widths*0.0f),(int)(heights*0.55f)));
				clipPoints3 = new ArrayList<Point>();
				clipPoints3.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints3.add(new Point((int)(widths*1.0f),(int)(heights*0.0f)));
				clipPoints3.add(new Point((int)(widths*1.0f),(int)(heights*0.1f)));
				clipPoints3.add(new Point((int)(widths*0.25f),(int)(heights*1.0f)));
				clipPoints3.add(new Point((int)(widths*0.0f),(int)(heights*1.0f)));
				clipPoints4 = new ArrayList<Point>();
				clipPoints4.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints4.add(new Point((int)(widths*1.0f),(int)(heights*0.0f)));
				clipPoints4.add(new Point((int)(widths*1.0f),(int)(heights*1.0f)));
				clipPoints4.add(new Point((int)(widths*0.0f),(int)(heights*1.0f)));
				break;
			case 3:
				imgFrame.setImageResource(R.drawable.fp3);
				clipPoints1.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*1.0f), (int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*1.0f), (int)(heights*0.16f)));
				clipPoints1.add(new Point((int)(widths*0.0f), (int)(heights*0.38f)));
				clipPoints2 = new ArrayList<Point>();
				clipPoints2.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints2.add(new Point((int)(widths*1.0f), (int)(heights*0.0f)));
				clipPoints2.add(new Point((int)(widths*1.0f), (int)(heights*0.68f)));
				clipPoints2.add(new Point((int)(widths*0.0f), (int)(heights*0.595f)));
				clipPoints3 = new ArrayList<Point>();
				clipPoints3.add(new Point((int)(widths*0.0f), (int)(heights*0.0f)));
				clipPoints3.add(new Point((int)(widths*1.0f), (int)(heights*0.0f)));
				clipPoints3.add(new Point((int)(widths*1.0f), (int)(heights*1.0f)));
				clipPoints3.add(new Point((int)(widths*0.0f), (int)(heights*1.0f)));
				clipPoints4 = new ArrayList<Point>();
				clipPoints4.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				break;
			// Here the slots form bands: slot 1 near the top, slot 2 across the middle between 28%
			// and 86% of the height, and slot 3 from 60% down to the bottom. Slot 4 covers the
			// whole collage beneath them.
			case 4:
				imgFrame.setImageResource(R.drawable.fp4);
				clipPoints1.add(new Point((int)(widths*0.12f), (int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*1.0f), (int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*1.0f), (int)(heights*0.28f)));
				clipPoints1.add(new Point((int)(widths*0.63f), (int)(heights*0.38f)));
				clipPoints2 = new ArrayList<Point>();
				clipPoints2.add(new Point((int)(widths*0.0f), (int)(heights*0.51f)));
				clipPoints2.add(new Point((int)(widths*1.0f), (int)(heights*0.28f)));
				clipPoints2.add(new Point((int)(widths*1.0f), (int)(heights*0.64f)));
				clipPoints2.add(new Point((int)(widths*0.0f), (int)(heights*0.86f)));
				clipPoints3 = new ArrayList<Point>();
				clipPoints3.add(new Point((int)(widths*0.0f), (int)(heights*0.6f)));
				clipPoints3.add(new Point((int)(widths*1.0f), (int)(heights*0.6f)));
				clipPoints3.add(new Point((int)(widths*1.0f), (int)(heights*1.0f)));
				clipPoints3.add(new Point((int)(widths*0.0f), (int)(heights*1.0f)));
				clipPoints4 = new ArrayList<Point>();
				clipPoints4.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints4.add(new Point((int)(widths*1.0f), (int)(heights*0.0f)));
				clipPoints4.add(new Point((int)(widths*1.0f), (int)(heights*1.0f)));
				clipPoints4.add(new Point((int)(widths*0.0f), (int)(heights*1.0f)));
				break;
			case 5:
				imgFrame.setImageResource(R.drawable.fp5);
				clipPoints1.add(new Point((int)(widths*0.0f), (int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*0.8f), (int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*0.29f), (int)(heights*0.39f)));
				clipPoints1.add(new Point((int)(widths*0.0f), (int)(heights*0.28f)));
				clipPoints2 = new ArrayList<Point>();
				clipPoints2.add(new Point((int)(widths*0.0f), (int)(heights*0.0f)));
				clipPoints2.add(new Point((int)(widths*1.0f), (int)(heights*0.0f)));
				clipPoints2.add(new Point((int)(widths*1.0f), (int)(heights*0.71f)));
				clipPoints2.add(new Point((int)(widths*0.0f), (int)(heights*0.28f)));
				clipPoints3 = new ArrayList<Point>();
				clipPoints3.add(new Point((int)(widths*0.0f), (int)(heights*0.0f)));
				clipPoints3.add(new Point((int)(widths*1.0f), (int)(heights*0.0f)));
				clipPoints3.add(new Point((int)(widths*1.0f), (int)(heights*0.38f)));
				clipPoints3.add(new Point((int)(widths*0.19f), (int)(heights*1.0f)));
				clipPoints3.add(new Point((int)(widths*0.0f), (int)(heights*1.0f)));
				clipPoints4 = new ArrayList<Point>();
				clipPoints4.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints4.add(new Point((int)(widths*1.0f), (int)(heights*0.0f)));
				clipPoints4.add(new Point((int)(widths*1.0f), (int)(heights*1.0f)));
				clipPoints4.add(new Point((int)(widths*0.0f), (int)(heights*1.0f)));
				break;
			case 6:
				imgFrame.setImageResource(R.drawable.fp6);
				clipPoints1.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*0.8f),(int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*0.3f),(int)(heights*0.37f)));
				clipPoints1.add(new Point((int)(widths*0.0f),(int)(heights*0.25f)));
				clipPoints2 = new ArrayList<Point>();
				clipPoints2.add(new Point((int)(widths*0.0f),(int)(heights*0.25f)));
				clipPoints2.add(new Point((int)(widths*1.0f),(int)(heights*0.66f)));
				clipPoints2.add(new Point((int)(widths*1.0f),(int)(heights*0.0f)));
				clipPoints2.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints3 = new ArrayList<Point>();
				clipPoints3.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints3.add(new Point((int)(widths*0.8f),(int)(heights*0.0f)));
				clipPoints3.add(new Point((int)(widths*0.0f),(int)(heights*0.62f)));
				clipPoints4 = new ArrayList<Point>();
				clipPoints4.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints4.add(new Point((int)(widths*1.0f), (int)(heights*0.0f)));
				clipPoints4.add(new Point((int)(widths*1.0f), (int)(heights*1.0f)));
				clipPoints4.add(new Point((int)(widths*0.0f), (int)(heights*1.0f)));
				break;
			case 7:
				imgFrame.setImageResource(R.drawable.fp7);
				clipPoints1.add(new Point((int)(widths*0.0f), (int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*0.8f), (int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*0.0f), (int)(heights*0.6f)));
				clipPoints2 = new ArrayList<Point>();
				clipPoints2.add(new Point((int)(widths*0.0f), (int)(heights*0.0f)));
				clipPoints2.add(new Point((int)(widths*1.0f), (int)(heights*0.0f)));
				clipPoints2.add(new Point((int)(widths*1.0f), (int)(heights*0.65f)));
				clipPoints2.add(new Point((int)(widths*0.0f), (int)(heights*0.25f)));
				clipPoints3 = new ArrayList<Point>();
				clipPoints3.add(new Point((int)(widths*0.0f), (int)(heights*0.0f)));
				clipPoints3.add(new Point((int)(widths*1.0f), (int)(heights*0.0f)));
				clipPoints3.add(new Point((int)(widths*1.0f), (int)(heights*1.0f)));
				clipPoints3.add(new Point((int)(widths*0.0f), (int)(heights*1.0f)));
				clipPoints4 = new ArrayList<Point>();
				clipPoints4.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				break;
			case 8:
				imgFrame.setImageResource(R.drawable.fp8);
				clipPoints1.add(new Point((int)(widths*0.0f), (int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*0.8f), (int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*0.5f), (int)(heights*0.45f)));
				clipPoints1.add(new Point((int)(widths*0.0f), (int)(heights*0.25f)));
				clipPoints2 = new ArrayList<Point>();
				clipPoints2.add(new Point((int)(widths*0.0f), (int)(heights*0.0f)));
				clipPoints2.add(new Point((int)(widths*1.0f), (int)(heights*0.0f)));
				clipPoints2.add(new Point((int)(widths*1.0f), (int)(heights*0.66f)));
				clipPoints2.add(new Point((int)(widths*0.0f), (int)(heights*0.25f)));
				clipPoints3 = new ArrayList<Point>();
				clipPoints3.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints3.add(new Point((int)(widths*0.8f), (int)(heights*0.0f)));
				clipPoints3.add(new Point((int)(widths*0.17f), (int)(heights*1.0f)));
				clipPoints3.add(new Point((int)(widths*0.0f), (int)(heights*1.0f)));
				clipPoints4 = new ArrayList<Point>();
				clipPoints4.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints4.add(new Point((int)(widths*1.0f), (int)(heights*0.0f)));
				clipPoints4.add(new Point((int)(widths*1.0f), (int)(heights*1.0f)));
				clipPoints4.add(new Point((int)(widths*0.0f), (int)(heights*1.0f)));
				break;
			case 9:
				imgFrame.setImageResource(R.drawable.fp9);
				clipPoints1.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*0.8f),(int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*0.5f),(int)(heights*0.45f)));
				clipPoints1.add(new Point((int)(widths*0.0f),(int)(heights*0.31f)));
				clipPoints2 = new ArrayList<Point>();
				clipPoints2.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints2.add(new Point((int)(widths*0.8f),(int)(heights*0.0f)));
				clipPoints2.add(new Point((int)(widths*0.17f),(int)(heights*1.0f)));
				clipPoints2.add(new Point((int)(widths*0.0f),(int)(heights*1.0f)));
				clipPoints3 = new ArrayList<Point>();
				clipPoints3.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints3.add(new Point((int)(widths*1.0f),(int)(heights*0.0f)));
				clipPoints3.add(new Point((int)(widths*1.0f),(int)(heights*0.87f)));
				clipPoints3.add(new Point((int)(widths*0.0f),(int)(heights*0.454f)));
				clipPoints4 = new ArrayList<Point>();
				clipPoints4.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints4.add(new Point((int)(widths*1.0f),(int)(heights*0.0f)));
				clipPoints4.add(new Point((int)(widths*1.0f),(int)(heights*1.0f)));
				clipPoints4.add(new Point((int)(widths*0.0f), (int)(heights*1.0f)));
				break;
			case 10:
				imgFrame.setImageResource(R.drawable.fp10);
				clipPoints1.add(new Point((int)(widths*0.2f),(int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*1.0f),(int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*1.0f), (int)(heights*0.33f)));
				clipPoints1.add(new Point((int)(widths*0.42f), (int)(heights*0.47f)));
				clipPoints2 = new ArrayList<Point>();
				clipPoints2.add(new Point((int)(widths*0.2f), (int)(heights*0.0f)));
				clipPoints2.add(new Point((int)(widths*1.0f), (int)(heights*0.0f)));
				clipPoints2.add(new Point((int)(widths*1.0f), (int)(heights*1.0f)));
				clipPoints2.add(new Point((int)(widths*0.7f), (int)(heights*1.0f)));
				clipPoints3 = new ArrayList<Point>();
				clipPoints3.add(new Point((int)(widths*0.0f), (int)(heights*0.7f)));
				clipPoints3.add(new Point((int)(widths*1.0f), (int)(heights*0.48f)));
				clipPoints3.add(new Point((int)(widths*1.0f), (int)(heights*1.0f)));
				clipPoints3.add(new Point((int)(widths*0.0f), (int)(heights*1.0f)));
				clipPoints4 = new ArrayList<Point>();
				clipPoints4.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints4.add(new Point((int)(widths*1.0f), (int)(heights*0.0f)));
				clipPoints4.add(new Point((int)(widths*1.0f), (int)(heights*1.0f)));
				clipPoints4.add(new Point((int)(widths*0.0f), (int)(heights*1.0f)));
				break;
			case 11:
				imgFrame.setImageResource(R.drawable.fp11);
				clipPoints1.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*0.71f),(int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*0.4f), (int)(heights*0.62f)));
				clipPoints1.add(new Point((int)(widths*0.0f), (int)(heights*0.53f)));
				clipPoints2 = new ArrayList<Point>();
				clipPoints2.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints2.add(new Point((int)(widths*0.71f),(int)(heights*0.0f)));
				clipPoints2.add(new Point((int)(widths*0.2f),(int)(heights*1.0f)));
				clipPoints2.add(new Point((int)(widths*0.0f), (int)(heights*1.0f)));
				clipPoints3 = new ArrayList<Point>();
				clipPoints3.add(new Point((int)(widths*0.0f), (int)(heights*0.0f)));
				clipPoints3.add(new Point((int)(widths*1.0f), (int)(heights*0.0f)));
				clipPoints3.add(new Point((int)(widths*1.0f), (int)(heights*0.62f)));
				clipPoints3.add(new Point((int)(widths*0.0f), (int)(heights*0.41f)));
				clipPoints4 = new ArrayList<Point>();
				clipPoints4.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints4.add(new Point((int)(widths*1.0f), (int)(heights*0.0f)));
				clipPoints4.add(new Point((int)(widths*1.0f), (int)(heights*1.0f)));
				clipPoints4.add(new Point((int)(widths*0.0f), (int)(heights*1.0f)));
				break;
			case 12:
				imgFrame.setImageResource(R.drawable.fp12);
				clipPoints1.add(new Point((int)(widths*0.0f), (int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*0.73f), (int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*0.2f), (int)(heights*1.0f)));
				clipPoints1.add(new Point((int)(widths*0.0f), (int)(heights*1.0f)));
				clipPoints2 = new ArrayList<Point>();
				clipPoints2.add(new Point((int)(widths*0.0f), (int)(heights*0.0f)));
				clipPoints2.add(new Point((int)(widths*1.0f), (int)(heights*0.0f)));
				clipPoints2.add(new Point((int)(widths*1.0f), (int)(heights*0.42f)));
				clipPoints2.add(new Point((int)(widths*0.0f), (int)(heights*0.22f)));
				clipPoints3 = new ArrayList<Point>();
				clipPoints3.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints3.add(new Point((int)(widths*1.0f),(int)(heights*0.0f)));
				clipPoints3.add(new Point((int)(widths*1.0f),(int)(heights*0.83f)));
				clipPoints3.add(new Point((int)(widths*0.0f),(int)(heights*0.6f)));
				clipPoints4 = new ArrayList<Point>();
				clipPoints4.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints4.add(new Point((int)(widths*1.0f), (int)(heights*0.0f)));
				clipPoints4.add(new Point((int)(widths*1.0f), (int)(heights*1.0f)));
				clipPoints4.add(new Point((int)(widths*0.0f), (int)(heights*1.0f)));
				break;
			// In frame 13 every slot is an axis-aligned rectangle. On a 960 by 1440 collage, slot
			// 1 spans x 0 to 566 and y 0 to 792, and slot 2 spans the same x range below y 792.
			// Slot 3 spans x 566 to 960 and y 0 to 604.
			case 13:
				imgFrame.setImageResource(R.drawable.fp13);
				clipPoints1.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*0.59f),(int)(heights*0.0f)));
				clipPoints1.add(new Point((int)(widths*0.59f),(int)(heights*0.55f)));
				clipPoints1.add(new Point((int)(widths*0.0f),(int)(heights*0.55f)));
				clipPoints2 = new ArrayList<Point>();
				clipPoints2.add(new Point((int)(widths*0.0f),(int)(heights*0.55f)));
				clipPoints2.add(new Point((int)(widths*0.59f),(int)(heights*0.55f)));
				clipPoints2.add(new Point((int)(widths*0.59f),(int)(heights*1.0f)));
				clipPoints2.add(new Point((int)(widths*0.0f),(int)(heights*1.0f)));
				clipPoints3 = new ArrayList<Point>();
				clipPoints3.add(new Point((int)(widths*0.59f),(int)(heights*0.0f)));
				clipPoints3.add(new Point((int)(widths*1.0f),(int)(heights*0.0f)));
				clipPoints3.add(new Point((int)(widths*1.0f), (int)(heights*0.42f)));
				clipPoints3.add(new Point((int)(widths*0.59f), (int)(heights*0.42f)));
				clipPoints4 = new ArrayList<Point>();
				clipPoints4.add(new Point((int)(widths*0.0f),(int)(heights*0.0f)));
				clipPoints4.add(new Point((int)(widths*1.0f), (int)(heights*0.0f)));
				clipPoints4.add(new Point((int)(widths*1.0f), (int)(heights*1.0f)));
				clipPoints4.add(new Point((int)(widths*0.0f), (int)(heights*1.0f)));
				break;
			default:
				for (List<Point> clipPoints : Arrays.asList(clipPoints1, clipPoints2, clipPoints3, clipPoints4)) {
					clipPoints.add(new Point(0, 0));
					clipPoints.add(new Point(widths, 0));
					clipPoints.add(new Point(widths, heights));
					clipPoints.add(new Point(0, heights));
				}
				break;
		}
		bPhoto1 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1)	;
		// Each SandboxView is wrapped in a CustomLayout that takes its clip polygon. The colour and
		// stroke width arguments are passed the same way for all four slots.
		frameLayout1 = new CustomLayout(this, clipPoints1, Color.WHITE, 0);
		// Each CustomLayout holds exactly one child, its SandboxView, at index 0. onClick reaches
		// that view through getChildAt(0), and onActivityResult keeps this shape by removing all
		// views before adding a new one.
		frameLayout1.addView(vPhoto1);
		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		frameLayout2 = new CustomLayout(this, clipPoints2, Color.WHITE, 0);
		frameLayout2.addView(vPhoto2);
		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		frameLayout3 = new CustomLayout(this, clipPoints3, Color.WHITE, 0);
		frameLayout3.addView(vPhoto3);
		bPhoto4 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto4 = new SandboxView(this, bPhoto4);
		frameLayout4 = new CustomLayout(this, clipPoints4, Color.WHITE, 0);
		frameLayout4.addView(vPhoto4);
		// Clearing lsave first means its children are exactly the six views added below, in that
		// order.
		lsave.removeAllViews();
		sampleText = new TextView(getApplicationContext());
		sampleText.setText("");
		sampleText.setTextColor(Color.BLACK);
		// On a 960 by 1440 collage the text sits at x 960/2.75 ≈ 349.1 and y 1440/2.09 ≈ 689.0
		// pixels. Its size is 1440/60 = 24 scaled pixels, since setTextSize with one argument uses
		// sp.
		sampleText.setX(widths/2.75f);
		sampleText.setY(heights/2.09f);
		sampleText.setTypeface(font);
		sampleText.setTextSize(heights/60);
		// lsave is a FrameLayout, which draws children in insertion order. Slot 4 is therefore at
		// the bottom, with slots 3, 2 and 1 stacked above it, then the text, and the imgFrame
		// overlay on top of everything. Reordering these calls changes which photo hides which and
		// whether the frame covers the photos.
		lsave.addView(frameLayout4);
		lsave.addView(frameLayout3);
        lsave.addView(frameLayout2);
        lsave.addView(frameLayout1);
        lsave.addView(sampleText);
        lsave.addView(imgFrame);
	}
	/**
	 * Select controls leave only one slot's SandboxView enabled and play the scale1 animation on
	 * that slot's layout. Add controls enable a slot the same way, record photoSlot and open the
	 * photo source dialog. The remaining ids start a save, open the colour picker or hide a panel.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The control with id save (field picThree) selects slot 3 and does not save; saving
			// starts from txt_mix_style_three and txt_style further down.
			case R.id.save:
				frameLayout1.getChildAt(0).setEnabled(false);
				frameLayout2.getChildAt(0).setEnabled(false);
				frameLayout3.getChildAt(0).setEnabled(true);
				frameLayout4.getChildAt(0).setEnabled(false);
				Animation a3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
        		frameLayout3.startAnimation(a3);
			    break;
			 case R.id.photo_1:
					frameLayout1.getChildAt(0).setEnabled(true);
					frameLayout2.getChildAt(0).setEnabled(false);
					frameLayout3.getChildAt(0).setEnabled(false);
					frameLayout4.getChildAt(0).setEnabled(false);
	        		Animation a = AnimationUtils.loadAnimation(this, R.anim.scale1);
	        		frameLayout1.startAnimation(a);
				    break;
		        // photoSlot must be set here, before the dialog opens, because the result arrives
		        // later in onActivityResult with no slot information of its own.
		        case R.id.add_photo_1:
		        	 photoSlot = 1;
		        	 frameLayout1.getChildAt(0).setEnabled(true);
				     frameLayout2.getChildAt(0).setEnabled(false);
				     frameLayout3.getChildAt(0).setEnabled(false);
				     frameLayout4.getChildAt(0).setEnabled(false);
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			         builder1.setTitle("ADD PHOTO")
			         		 .setMessage("Choose photo from...")
			                 .setPositiveButton("GALLERY", new DialogInterface.OnClickListener() {
			                     public void onClick(DialogInterface dialog, int which) {
			                    	 Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
										i.putExtra("aspectX", 3);
										i.putExtra("aspectY", 4);
										i.putExtra("outputX", 1200);
										i.putExtra("outputY", 1800);
					        			 startActivityForResult(i, REQUEST_CODE_GALLERY);
			                     }
			                 })
			                 .setNegativeButton("CAMERA", new DialogInterface.OnClickListener() {
			                     public void onClick(DialogInterface dialog, int which) {
			                    		takePicture();
			                     }
			                 })
			                 .show();
				    break;
		
		        case R.id.photo2:
		        	frameLayout1.getChildAt(0).setEnabled(false);
					frameLayout2.getChildAt(0).setEnabled(true);
					frameLayout3.getChildAt(0).setEnabled(false);
					frameLayout4.getChildAt(0).setEnabled(false);
	        		Animation a2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
	        		frameLayout2.startAnimation(a2);
				    break;
				    
		        case R.id.add_photo_2:
		        	photoSlot = 2;
		        	frameLayout1.getChildAt(0).setEnabled(false);
					frameLayout2.getChildAt(0).setEnabled(true);
					frameLayout3.getChildAt(0).setEnabled(false);
					frameLayout4.getChildAt(0).setEnabled(false);
					 AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			         builder2.setTitle("ADD PHOTO")
			         		 .setMessage("Choose photo from...")
			                 .setPositiveButton("GALLERY", new DialogInterface.OnClickListener() {
			                     public void onClick(DialogInterface dialog, int which) {
			                    	 Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
										i.putExtra("aspectX", 3);
										i.putExtra("aspectY", 4);
										i.putExtra("outputX", 1200);
										i.putExtra("outputY", 1800);
					        			 startActivityForResult(i, REQUEST_CODE_GALLERY);
			                     }
			                 })
			                 .setNegativeButton("CAMERA", new DialogInterface.OnClickListener() {
			                     public void onClick(DialogInterface dialog, int which) {
			                    		takePicture();
			                     }
			                 })
			                 .show();
				    break;
				    
		        case R.id.txt_add_photo3:
		        	photoSlot = 3;
		        	frameLayout1.getChildAt(0).setEnabled(false);
					frameLayout2.getChildAt(0).setEnabled(false);
					frameLayout3.getChildAt(0).setEnabled(true);
					frameLayout4.getChildAt(0).setEnabled(false);
					 AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
			         builder3.setTitle("ADD PHOTO")
			         		 .setMessage("Choose photo from...")
			                 .setPositiveButton("GALLERY", new DialogInterface.OnClickListener() {
			                     public void onClick(DialogInterface dialog, int which) {
			                    	 Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
										i.putExtra("aspectX", 3);
										i.putExtra("aspectY", 4);
										i.putExtra("outputX", 1200);
										i.putExtra("outputY", 1800);
					        			 startActivityForResult(i, REQUEST_CODE_GALLERY);
			                     }
			                 })
			                 .setNegativeButton("CAMERA", new DialogInterface.OnClickListener() {
			                     public void onClick(DialogInterface dialog, int which) {
			                    		takePicture();
			                     }
			                 })
			                 .show();
				    break;
				    
		        case R.id.txt_select_p4:
		        	frameLayout1.getChildAt(0).setEnabled(false);
					frameLayout2.getChildAt(0).setEnabled(false);
					frameLayout3.getChildAt(0).setEnabled(false);
					frameLayout4.getChildAt(0).setEnabled(true);
	        		Animation a4 = AnimationUtils.loadAnimation(this, R.anim.scale1);
	        		frameLayout4.startAnimation(a4);
				    break;
				    
		        case R.id.txt_add_p4:
		        	photoSlot = 4;
		        	frameLayout1.getChildAt(0).setEnabled(false);
					frameLayout2.getChildAt(0).setEnabled(false);
					frameLayout3.getChildAt(0).setEnabled(false);
					frameLayout4.getChildAt(0).setEnabled(true);
					 AlertDialog.Builder builder4 = new AlertDialog.Builder(this);
			         builder4.setTitle("ADD PHOTO")
			         		 .setMessage("Choose photo from...")
			                 .setPositiveButton("GALLERY", new DialogInterface.OnClickListener() {
			                     public void onClick(DialogInterface dialog, int which) {
			                    	 Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
										i.putExtra("aspectX", 3);
										i.putExtra("aspectY", 4);
										i.putExtra("outputX", 1200);
										i.putExtra("outputY", 1800);
					        			 startActivityForResult(i, REQUEST_CODE_GALLERY);
			                     }
			                 })
			                 .setNegativeButton("CAMERA", new DialogInterface.OnClickListener() {
			                     public void onClick(DialogInterface dialog, int which) {
			                    		takePicture();
			                     }
			                 })
			                 .show();
				    break;
				    
		        // ColorPicker receives this activity both as context and as listener, with red as
		        // the starting colour. The chosen colour comes back through colorChanged.
		        case R.id.btn_color: 
		        	Toast.makeText(getApplicationContext(), "color", Toast.LENGTH_LONG).show();
		        	new ColorPicker(this, this, Color.RED).show();
				    break;
				    
		        // The snapshot is taken here on the UI thread, where views are drawn, before the
		        // task starts; only the JPEG write runs in the background. Passing false saves
		        // without sharing, while txt_style below passes true.
		        case R.id.txt_mix_style_three:
		        	 new SaveThread(getBitmapFromView(lsave), false).execute();
		        	break;
		        case R.id.txt_style:
		        	 new SaveThread(getBitmapFromView(lsave), true).execute();
		        	break;
		        // The close controls set GONE, so the panels take no layout space; nothing in this
		        // class makes them visible again.
		        case R.id.txt_close_pattern:
		        	layoutStyle.setVisibility(View.GONE);
				    break;
		        case R.id.txt_close_layout:
		        	layoutFrame.setVisibility(View.GONE);
				    break;
		}
	}
	/**
	 * Asks a camera app to write its picture to the scratch location through EXTRA_OUTPUT. The
	 * result returns under REQUEST_CODE_TAKE_PICTURE, where onActivityResult goes straight to
	 * cropping. If no app handles ACTION_IMAGE_CAPTURE, startActivityForResult throws
	 * ActivityNotFoundException, which becomes a toast, and no request is made.
	 */
	private void takePicture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			Uri mImageCaptureUri = null;
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				mImageCaptureUri = Uri.fromFile(mFileTemp);
			} else {
				// Without external storage the camera writes through the app's own content provider
				mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
			// return-data asks for a bitmap in the result intent as well, but onActivityResult
			// ignores the result data for this request code.
			intent.putExtra("return-data", true);
			startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "No camera app found", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Handles the three steps of the photo flow: a gallery pick is copied into mFileTemp and
	 * cropped, a camera result goes straight to cropping, and a crop result is decoded into the
	 * slot chosen by photoSlot. A cancelled or failed result of any step returns early, so the
	 * slot keeps its previous photo and super is not called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) return;
		switch (requestCode) {
			case REQUEST_CODE_GALLERY:
				// data.getData() is read inside the try, so a missing result intent raises a
				// NullPointerException, which the catch below handles like any copy failure.
				try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
						FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp)) {
					copyStream(inputStream, fileOutputStream);
					// Closing explicitly finishes the file on disk before the crop screen starts.
					// The try block closes both streams again on exit.
					fileOutputStream.close();
					inputStream.close();
					startCropImage();
				} catch (Exception e) {
					// Any failure while copying is logged and shown, and the crop step is skipped.
					// In that case the slot is left unchanged.
					Log.e("<>", "Error while creating temp file", e);
					Toast.makeText(this, "Could not open the photo", Toast.LENGTH_LONG).show();
				}
				break;
			case REQUEST_CODE_TAKE_PICTURE:
				startCropImage();
				break;
			case REQUEST_CODE_CROP_IMAGE:
				// The returned path only serves as a success check. The bitmap is decoded from
				// mFileTemp, the same path the crop screen was given in startCropImage.
				String path = data.getStringExtra("image-path");
				if (path == null) {
					return;
				}
				// photoSlot records which slot (1 to 4) started the pick. Every pick for every slot
				// goes through the same mFileTemp file, so only the most recent request can be
				// shown, and this value decides which frame layout gets it.
				if(photoSlot == 1){
					// decodeFile is called without options, so the whole image is decoded at full
					// size in ARGB_8888; a 3000 by 4000 crop takes 48,000,000 bytes.
					bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
					// A fresh SandboxView replaces the old one rather than updating it, and like
					// any new View it starts enabled.
					View v = new SandboxView(getBaseContext(), bPhoto1);
					frameLayout1.removeAllViews();
					frameLayout1.addView(v);
				}
				else if(photoSlot == 2){
					bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(), bPhoto2);
					frameLayout2.removeAllViews();
					frameLayout2.addView(v);
				}
				else if(photoSlot == 3){
					bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(), bPhoto3);
					frameLayout3.removeAllViews();
					frameLayout3.addView(v);
				}
				else if(photoSlot == 4){
					bPhoto4 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v = new SandboxView(getBaseContext(), bPhoto4);
					frameLayout4.removeAllViews();
					frameLayout4.addView(v);
				}
				break;
		}
		// super runs only for requests that reach the end of the switch, including request codes
		// this class does not know.
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Launches CropImage on mFileTemp's path, and the result returns under
	 * REQUEST_CODE_CROP_IMAGE. Both the camera and gallery paths end here, so the crop step always
	 * works on the one shared file.
	 */
	private void startCropImage() {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}
	/**
	 * Copies until read reports end of stream with -1, writing only the bytesRead bytes filled on
	 * each pass. A 2500-byte source is written as 1024, 1024 and 452 bytes, and an empty input
	 * writes nothing. Neither stream is flushed or closed here; the caller owns both.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}
	/**
	 * Writes the bitmap as a quality-100 JPEG into the MultiCameraPhotoCollage folder on external
	 * storage, named from the current time. It returns the full path, or an empty string if
	 * opening, writing or starting the scan throws. SaveThread calls it from doInBackground and
	 * treats the empty string as failure.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "MultiCameraPhotoCollage");
		// mkdir returns false when the folder already exists, and that result is not checked. If
		// the folder cannot be made, the FileOutputStream below throws and the catch returns the
		// empty path.
		imageFileFolder.mkdir();
		Calendar c = Calendar.getInstance();
		// The file name joins the fields, each of at least two digits. Calendar.MONTH starts at
		// 0, so January is 00. A name already taken, as by a second save within the same second,
		// gets a _2, _3... suffix.
		String date = fromInt(c.get(Calendar.MONTH)) + fromInt(c.get(Calendar.DAY_OF_MONTH)) + fromInt(c.get(Calendar.YEAR)) + fromInt(c.get(Calendar.HOUR_OF_DAY)) + fromInt(c.get(Calendar.MINUTE)) + fromInt(c.get(Calendar.SECOND));
		File imageFileName = new File(imageFileFolder, date + ".jpg");
		// The loop starts at 2 and stops at the first free name, so if both the plain name and _2
		// exist the file is saved as _3.
		for (int i = 2; imageFileName.exists(); i++) {
			imageFileName = new File(imageFileFolder, date + "_" + i + ".jpg");
		}
		// finalPath is set only after the write and the media scan request succeed.
		String finalPath = "";
		try (FileOutputStream out = new FileOutputStream(imageFileName)) {
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// scanPhoto only opens the scanner connection and returns. The scan itself finishes
			// later on the scanner's callbacks, possibly after this method has returned the path.
			scanPhoto(imageFileName.toString());
			finalPath = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return finalPath;
	}
	
	/**
	 * Tints the current frame overlay with the colour fixed for the tapped swatch id. SRC_ATOP
	 * draws the colour only where the overlay is already opaque, so the frame keeps its shape and
	 * alpha and only its colour changes. getCurrent returns the active child of a state or level
	 * drawable, or the drawable itself otherwise. An unlisted id changes no filter, but the
	 * background is still set.
	 */
	public void setShapeColor(View v){
		Drawable drawable = imgFrame.getDrawable().getCurrent();
		switch (v.getId()) {
		case R.id.btn_set_01:
			drawable.setColorFilter(Color.parseColor("#000000"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_02:
			drawable.setColorFilter(Color.parseColor("#ffffff"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_03:
			drawable.setColorFilter(Color.parseColor("#4c4c4c"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_04:
			drawable.setColorFilter(Color.parseColor("#b4b4b4"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_05:
			drawable.setColorFilter(Color.parseColor("#feac97"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_06:
			drawable.setColorFilter(Color.parseColor("#ecda92"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_07:
			drawable.setColorFilter(Color.parseColor("#f3e9c6"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_08:
			drawable.setColorFilter(Color.parseColor("#bbdf7f"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_09:
			drawable.setColorFilter(Color.parseColor("#a1c5bb"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_10:
			drawable.setColorFilter(Color.parseColor("#62432e"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_11:
			drawable.setColorFilter(Color.parseColor("#7a2127"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_12:
			drawable.setColorFilter(Color.parseColor("#ab1f2c"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_13:
			drawable.setColorFilter(Color.parseColor("#00205b"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_14:
			drawable.setColorFilter(Color.parseColor("#3e215b"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_15:
			drawable.setColorFilter(Color.parseColor("#ff3c9a"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_16:
			drawable.setColorFilter(Color.parseColor("#fe0060"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_17:
			drawable.setColorFilter(Color.parseColor("#34d54b"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_18:
			drawable.setColorFilter(Color.parseColor("#01fea3"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_19:
			drawable.setColorFilter(Color.parseColor("#0aa77c"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_20:
			drawable.setColorFilter(Color.parseColor("#01adff"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_21:
			drawable.setColorFilter(Color.parseColor("#3e215b"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_22:
			drawable.setColorFilter(Color.parseColor("#831d8b"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_23:
			drawable.setColorFilter(Color.parseColor("#ed3431"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_24:
			drawable.setColorFilter(Color.parseColor("#c26754"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_25:
			drawable.setColorFilter(Color.parseColor("#ff9c01"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_26:
			drawable.setColorFilter(Color.parseColor("#ffd302"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_27:
			drawable.setColorFilter(Color.parseColor("#abf033"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_28:
			drawable.setColorFilter(Color.parseColor("#036210"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_29:
			drawable.setColorFilter(Color.parseColor("#1f9632"), Mode.SRC_ATOP); 
			break;
		case R.id.btn_set_30:
			drawable.setColorFilter(Color.parseColor("#2cff1c"), Mode.SRC_ATOP); 
			break;
		}
		// The tinted Drawable is also installed as imgFrame's background. Since it is the same
		// object as the image, a later filter change affects both.
		imgFrame.setBackgroundDrawable(drawable);
	}
	
	/**
	 * Pads single-digit values with one leading zero: 7 gives "07", 12 gives "12", and a
	 * four-digit year is left as is, so each time field in savePhoto has at least two digits.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}
	/**
	 * Kept in a field because the callbacks are created before the connection exists and reach it
	 * later through this field. Each scanPhoto call replaces it with a new connection.
	 */
	MediaScannerConnection msConn;
	/**
	 * connect() is asynchronous: the scan is requested only once onMediaScannerConnected fires,
	 * and the connection is closed in onScanCompleted. Passing null as the MIME type lets the
	 * scanner infer the type from the .jpg extension.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(this, new MediaScannerConnectionClient() {
			public void onMediaScannerConnected() {
				msConn.scanFile(imageFileName, null);
				Log.i("msClient obj  in Photo Utility", "connection established");
			}

			public void onScanCompleted(String path, Uri uri) {
				msConn.disconnect();
				Log.i("msClient obj in Photo Utility", "scan completed");
			}
		});
		msConn.connect();
	}
	/**
	 * Progress dialog shared through the activity: SaveThread's constructor creates and shows it,
	 * and onPostExecute dismisses it.
	 */
	ProgressDialog savingProcessing;
	/**
	 * Carries one save from start to finish. The constructor runs on the calling thread, the UI
	 * thread in onClick, and shows the dialog. doInBackground writes the file through savePhoto,
	 * and onPostExecute, back on the UI thread, opens a share chooser or shows a toast. onClick
	 * creates a new instance per tap, since an AsyncTask can execute only once.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap ;
		private boolean share = false;
		/**
		 * Starts empty and stays empty when savePhoto fails, which is how onPostExecute tells
		 * success from failure.
		 */
		private String linkSave="";
		 public SaveThread(Bitmap b , boolean share){
			 bitmap = b;
			 this.share = share;

			 savingProcessing = new ProgressDialog(PortraitActivity.this);
	    	 savingProcessing.setMessage("Saving..");
	    	 savingProcessing.show();
		 } 
		@Override
		protected Void doInBackground(Void... params) {
			linkSave =  savePhoto(bitmap);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Sharing happens only when the save worked and share is true. Otherwise a toast
			// tells whether the save worked.
			if(!linkSave.equals("") && share){
				 // The subject and body extras are fixed strings; only EXTRA_STREAM carries the
				 // saved collage, as a file Uri built from the returned path.
				 Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			        sharingIntent.setType("image/*");
			        String shareBody = "Here is the share content body";
			        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
			        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
			        startActivity(Intent.createChooser(sharingIntent, "Share via"));
			 }else{
				 Toast.makeText(PortraitActivity.this, linkSave.equals("") ? "Photo could not be saved" : "Photo is saved to MultiCameraPhotoCollage folder", Toast.LENGTH_LONG).show();
			 }
		}
	}
	public void ChooseColor(View view){
		
	}
	
	/**
	 * Renders the view at its current laid-out size into a new ARGB_8888 bitmap, painting its
	 * background drawable first if it has one. At 4 bytes per pixel, a 960 by 1440 collage takes
	 * 5,529,600 bytes. A view that has not been laid out has width or height 0, and
	 * Bitmap.createBitmap throws IllegalArgumentException for that.
	 */
	public static Bitmap getBitmapFromView(View view) {
	        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
	        Canvas canvas = new Canvas(returnedBitmap);
	        Drawable bgDrawable =view.getBackground();
	        if (bgDrawable!=null) 
	            bgDrawable.draw(canvas);
	        else 
	            canvas.drawColor(Color.TRANSPARENT);
	        view.draw(canvas);
	        return returnedBitmap;
	}
	/**
	 * Receives the colour chosen in ColorPicker and tints the overlay as setShapeColor does for
	 * its fixed swatches, SRC_ATOP keeping the frame's alpha.
	 */
	@Override
	public void colorChanged(int color) {
		Drawable drawable = imgFrame.getDrawable().getCurrent();
		drawable.setColorFilter(color, Mode.SRC_ATOP); 
		imgFrame.setBackgroundDrawable(drawable);
	}
	
}
