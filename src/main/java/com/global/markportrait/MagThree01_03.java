/*
 * Builds a collage of two or three photo slots, then saves it as a JPEG or shares it. onCreate
 * sizes the root to the screen width, computes one rectangle per slot, and wraps a SandboxView in
 * a CustomLayout for each slot. An add button records photoSlot and opens the gallery.
 * onActivityResult copies the picked image into mFileTemp, sends it through CropImage, and decodes
 * the result into the slot that photoSlot names. Saving renders the root view to a bitmap on the
 * main thread, and SaveThread then writes the file in the background.
 */
package com.global.markportrait;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class MagThree01_03 extends Activity implements View.OnClickListener {

	private RelativeLayout layoutStyle, layoutFrame;
	private TextView txtCloseStyle, txtShare;
	private FrameLayout photoFrame1,photoFrame2, lsave, photoFrame3;
	private LinearLayout blayout, layout3;
	/**
	 * Each SandboxView is the only child of its photoFrame, and onClick reaches it through
	 * getChildAt(0).
	 */
	private View vPhoto1,vPhoto2, vPhoto3;
	private TextView picThree, addPhoto1, addPhoto2, addPhoto3;
	private TextView picOne, picTwo,txtSave;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private ImageView imgMid;
	/**
	 * Corner points of each slot's rectangle, in root pixel coordinates, filled in onCreate before
	 * the CustomLayouts are built.
	 */
	private List<Point> framePoints1, framePoints2, framePoints3;
	/**
	 * widths and heights are the collage size; width and height are the raw screen size.
	 */
	private int heights, height, width, widths, iStroke;
	int iFrame = 1;
	/**
	 * Carries the target slot from the add button, across the gallery and crop activities, to the
	 * crop result. It must be set before each pick.
	 */
	private int photoSlot = 1;
	/**
	 * Single temp file shared by the gallery copy, the crop step and the final decode.
	 */
	private File mFileTemp;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * Belongs to the activity but is replaced and dismissed by each SaveThread.
	 */
	ProgressDialog savingProcessing;
	TextView captionText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mag_three_03);
		lsave = findViewById(R.id.layout_root);
		imgMid = findViewById(R.id.img_fr);
		picThree = findViewById(R.id.save);
		picThree.setOnClickListener(this);
		layout3 = findViewById(R.id.layout_3);
		blayout = findViewById(R.id.bottom_layout);
		addPhoto1 = findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		addPhoto2 = findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
		addPhoto3 = findViewById(R.id.txt_add_photo3);
		addPhoto3.setOnClickListener(this);
		txtSave = findViewById(R.id.txt_mix_style_three);
		txtSave.setOnClickListener(this);
		layoutFrame = findViewById(R.id.layout_fr);
		layoutStyle = findViewById(R.id.layout_style);
		txtCloseStyle = findViewById(R.id.txt_close_pattern);
		txtShare = findViewById(R.id.txt_style);
		txtCloseStyle.setOnClickListener(this);
		txtShare.setOnClickListener(this);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		this.height = displaymetrics.heightPixels;
		this.width = displaymetrics.widthPixels;
		LinearLayout.LayoutParams rootParams = (LinearLayout.LayoutParams) lsave.getLayoutParams();
		// The collage keeps a 165:120 width-to-height ratio, using integer math. For example,
		// width 1080 gives 129600/165 = 785.
		heights = (width * 120 / 165);
		widths = width;
		iStroke = widths/38;// độ rộng của đường nét frame
		rootParams.width = widths;
		rootParams.height = heights;
		picOne = findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(
					Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		
		Typeface font = Typeface.createFromAsset(getAssets(),
				"font.ttf");
		addPhoto1.setTypeface(font);
		addPhoto2.setTypeface(font);
		picThree.setTypeface(font);
		picOne.setTypeface(font);
		picTwo.setTypeface(font);
		addPhoto3.setTypeface(font);
		txtCloseStyle.setTypeface(font);
		txtShare.setTypeface(font);
		txtSave.setTypeface(font);
		framePoints1 = new ArrayList<Point>();
		framePoints2 = new ArrayList<Point>();
		framePoints3 = new ArrayList<Point>();
		Intent in = getIntent();
		// Frame number chosen by the caller. It defaults to 1, which gives the two-slot layout.
		iFrame = in.getIntExtra(ChoiceFrameActivityStyle.NUMBERFRAME, 1);
		if(iFrame == 4||iFrame == 5||iFrame == 7){
		}	else	{
			// With layout_3 gone, the bottom bar's weights are shared out over 60 instead of the
			// XML value.
			blayout.setWeightSum(60);
			layout3.setVisibility(View.GONE);
		}	
		// Frames 4, 5 and 7 split the collage into three equal columns, slot 1 on the left. Other
		// frames split it into two halves; slot 3 gets a single point, so it encloses no area.
		List<List<Point>> columns = Arrays.asList(framePoints1, framePoints2, framePoints3)
				.subList(0, layout3.getVisibility() == View.GONE ? 2 : 3);
		for (int i = 0; i < columns.size(); i++) {
			// The multiply comes before the divide, so the last column ends exactly at widths.
			// With widths 1080, three columns span 0–360, 360–720 and 720–1080, and two columns
			// span 0–540 and 540–1080.
			int left = widths * i / columns.size(), right = widths * (i + 1) / columns.size();
			columns.get(i).add(new Point(left, 0));
			columns.get(i).add(new Point(right, 0));
			columns.get(i).add(new Point(right, heights));
			columns.get(i).add(new Point(left, heights));
		}
		if (columns.size() == 2) {
			// The single point is still needed because the CustomLayout constructor reads point 0.
			framePoints3.add(new Point(0, 0));
		}
		
		// Slot 3 reuses demo_one. These bitmaps are shown until a crop result replaces them.
		bPhoto1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this,bPhoto1);
		photoFrame1 = new CustomLayout(this, framePoints1,Color.WHITE, 0);
		photoFrame1.addView(vPhoto1);

		bPhoto2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this,bPhoto2);
		photoFrame2 = new CustomLayout(this, framePoints2,Color.WHITE, 0);
		photoFrame2.addView(vPhoto2);

		bPhoto3 = BitmapFactory.decodeResource(this.getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this,bPhoto3);
		photoFrame3 = new CustomLayout(this, framePoints3,Color.WHITE, 0);
		photoFrame3.addView(vPhoto3);


		// In a FrameLayout, later children draw on top. The order below stacks the three frames,
		// then imgMid, then the caption.
		lsave.removeAllViews();
		captionText = new TextView(getApplicationContext());
		captionText.setText("");
		captionText.setTextColor(Color.BLACK);
		// For widths 1080 and heights 785, the caption sits at about x 392.7 and y 375.6.
		captionText.setX(widths/2.75f);
		captionText.setY(heights/2.09f);
		captionText.setTypeface(font);
		// Integer division comes first, so 785/60 gives a size of 13. setTextSize(float) reads
		// this value in sp.
		captionText.setTextSize(heights/60);
		lsave.addView(photoFrame1);
		lsave.addView(photoFrame2);
		lsave.addView(photoFrame3);
		lsave.addView(imgMid);
		lsave.addView(captionText);
	}

	@Override
	public void onClick(View v) {
		// Each slot-selecting case enables the SandboxView of one slot and disables the other two.
		switch (v.getId()) {
		// The save button (picThree) selects slot 3, the same way photo_1 and photo2 select slots
		// 1 and 2.
		case R.id.save:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(true);
			Animation scale1 = AnimationUtils.loadAnimation(
					MagThree01_03.this, R.anim.scale1);
			photoFrame3.startAnimation(scale1);
			break;
		case R.id.txt_mix_style_three:
			// The bitmap is captured here on the main thread, before the task starts. The second
			// argument chooses whether to share after saving.
			new SaveThread(getBitmapFromView(lsave), false).execute();
			break;
		case R.id.txt_style:
			new SaveThread(getBitmapFromView(lsave), true).execute();
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.photo_1:
			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			Animation scale = AnimationUtils.loadAnimation(
					MagThree01_03.this, R.anim.scale1);
			photoFrame1.startAnimation(scale);
			break;
		case R.id.photo2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			Animation scale2 = AnimationUtils.loadAnimation(
					MagThree01_03.this, R.anim.scale1);
			photoFrame2.startAnimation(scale2);
			break;
		case R.id.add_photo_1:
			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			// photoSlot must be set before the gallery launches, because the crop result reads it
			// two activity round trips later.
			photoSlot = 1;
			Intent intent = new Intent(
					Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		case R.id.add_photo_2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			photoSlot = 2;
			Intent intent2 = new Intent(
					Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent2.putExtra("aspectX", 3);
			intent2.putExtra("aspectY", 4);
			intent2.putExtra("outputX", 1200);
			intent2.putExtra("outputY", 1800);
			startActivityForResult(intent2, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(true);
			photoSlot = 3;
			Intent intent3 = new Intent(
					Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent3.putExtra("aspectX", 3);
			intent3.putExtra("aspectY", 4);
			intent3.putExtra("outputX", 1200);
			intent3.putExtra("outputY", 1800);
			startActivityForResult(intent3, REQUEST_CODE_GALLERY);
			break;

		default:
			break;
		}
	}
	@Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
            // A canceled or failed result returns here without calling super.
            if ( resultCode != RESULT_OK ) return;
     
            switch ( requestCode ) {
                    case REQUEST_CODE_GALLERY:
     
                            // The gallery returns a content URI, so its bytes are copied into
                            // mFileTemp to give CropImage a file path.
                            try ( InputStream inputStream = getContentResolver().openInputStream( data.getData() );
                                  FileOutputStream fileOutputStream = new FileOutputStream( mFileTemp ) ) {
                                    copyStream( inputStream, fileOutputStream );
                                    // Both streams are closed before the crop starts, so every
                                    // byte is written before CropImage reads the file. The later
                                    // try-with-resources close then does nothing.
                                    fileOutputStream.close();
                                    inputStream.close();
                                    
                                    startCropImage();
                              
     
                            } catch ( Exception e ) {
     
                                    Log.e( "<>", "Error while creating temp file", e );
                                    Toast.makeText( this, "Could not open the photo", Toast.LENGTH_LONG ).show();
     
                            }
     
                            break;
                            
                    // Goes straight to cropping whatever is now in mFileTemp.
                    case REQUEST_CODE_TAKE_PICTURE:
     
                            startCropImage();
                            break;
     
                    case REQUEST_CODE_CROP_IMAGE:
     
                            // A null path ends handling without a slot update. The decode below
                            // reads mFileTemp, not this path.
                            String path = data.getStringExtra( "image-path" );
                            if ( path == null ) {
     
                                    return;
                            }
     
                           // A photoSlot value other than 1–3 leaves every slot unchanged.
                           if(photoSlot == 1){
							
								// Decodes at full size. The slot that is replaced follows
								// photoSlot, as set by the last add button.
								bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
								final View v = new SandboxView(getBaseContext(),bPhoto1);
								
								// Removing first keeps exactly one child per frame, which the
								// getChildAt(0) calls in onClick rely on.
								photoFrame1.removeAllViews();
								photoFrame1.addView(v);// thay frame khac
							}	else	if(photoSlot == 2){
								bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
								final View v = new SandboxView(getBaseContext(),bPhoto2);
								
								photoFrame2.removeAllViews();
								photoFrame2.addView(v);// thay frame khac
							}	else	if(photoSlot == 3){
								
								bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
								final View v = new SandboxView(getBaseContext(),bPhoto3);
								
								photoFrame3.removeAllViews();
								photoFrame3.addView(v);// thay frame khac
							}
                            
     
                            break;
            }
     
            super.onActivityResult( requestCode, resultCode, data );
    }
    
    /**
     * Hands the temp file path to CropImage. Its result arrives back in onActivityResult as
     * REQUEST_CODE_CROP_IMAGE.
     */
    private void startCropImage() {
            Intent intent = new Intent( this, CropImage.class );
            intent.putExtra( "image-path", mFileTemp.getPath() );
            intent.putExtra( "scale", true );
            intent.putExtra( "aspectX", 0 );
            intent.putExtra( "aspectY", 0 );
            startActivityForResult( intent, REQUEST_CODE_CROP_IMAGE );
}
	
    /**
     * Copies in 1024-byte chunks until read returns -1, and writes nothing for empty input. It
     * closes neither stream; the caller owns both.
     */
    public static void copyStream( InputStream input, OutputStream output ) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ( ( bytesRead = input.read( buffer ) ) != -1 ) {
                output.write( buffer, 0, bytesRead );
        }
    }
    
    /**
     * Called from SaveThread's worker thread. It returns "" on any failure, which onPostExecute
     * treats as a failed save. The result of mkdir is not checked.
     */
    public String savePhoto(Bitmap bmp){
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(),"MultiCameraPhotoCollage");
		imageFileFolder.mkdir();
		String finalPath = "";
		Calendar c = Calendar.getInstance();
		// Each field takes at least two digits, and Calendar.MONTH starts at 0. A name already
		// taken, as by a second save in the same second, gets a _2, _3... suffix.
		String date = fromInt(c.get(Calendar.MONTH))
		+ fromInt(c.get(Calendar.DAY_OF_MONTH))
		+ fromInt(c.get(Calendar.YEAR))
		+ fromInt(c.get(Calendar.HOUR_OF_DAY))
		+ fromInt(c.get(Calendar.MINUTE))
		+ fromInt(c.get(Calendar.SECOND));
		// If base.jpg exists, the loop tries base_2.jpg, then base_3.jpg, and so on until a name
		// is free.
		File imageFileName = new File(imageFileFolder, date + ".jpg");
		for (int i = 2; imageFileName.exists(); i++) {
			imageFileName = new File(imageFileFolder, date + "_" + i + ".jpg");
		}
		// finalPath is set only after compress, close and the scan request all finish without an
		// exception.
		try (FileOutputStream stream = new FileOutputStream(imageFileName)) {
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			stream.flush();
			stream.close();
			scanPhoto(imageFileName.toString());
			finalPath = imageFileName.toString();
 		} catch (Exception e) {
			e.printStackTrace();
		}
		return finalPath;
	}
	public String fromInt(int val) {
		// Pads single digits, so 7 becomes "07" and 12 stays "12".
		return val < 10 ? "0" + val : String.valueOf(val);
	}
	/**
	 * Stored in a field so the anonymous client below can reach its own connection.
	 */
	MediaScannerConnection msConn;
	
	/**
	 * Each call creates a new connection and overwrites msConn. The file is scanned once the
	 * connection is up, and the connection is disconnected when the scan completes.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					public void onMediaScannerConnected() {
						msConn.scanFile(imageFileName, null);

						Log.i("msClient obj  in Photo Utility",
								"connection established");

					}

					public void onScanCompleted(String path, Uri uri) {
						msConn.disconnect();
						Log.i("msClient obj in Photo Utility", "scan completed");
					}
				});
		msConn.connect();
	}
	
	/**
	 * The view must already be laid out. Bitmap.createBitmap throws if its width or height is 0.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// Get the view's background
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null) {
			// has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		} else {
			// does not have background drawable, then fill the canvas with transparent
			canvas.drawColor(Color.TRANSPARENT);
		}
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}
    /**
     * The constructor runs on the calling thread and shows the progress dialog before execute is
     * called. onPostExecute dismisses it on the main thread.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {
    	Bitmap bitmap;
    	private String linkSave = "";
    	private boolean share;
    	
    	public SaveThread(Bitmap bitmap, boolean share) {
    		this.bitmap = bitmap;
    		this.share = share;
    		savingProcessing = new ProgressDialog(MagThree01_03.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
    	}

    	@Override
    	protected Void doInBackground(Void... params) {
    		linkSave = savePhoto(bitmap);
    		return null;
    	}

    	@Override
    	protected void onPostExecute(Void result) {
    		super.onPostExecute(result);
    		savingProcessing.dismiss();
    		// Sharing happens only after a save that worked. Otherwise a toast tells whether the
    		// save worked.
    		if(!linkSave.equals("")&&share){
    			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    			Uri screenshotUri = Uri.fromFile(new File(linkSave));
    			sharingIntent.setType("image/*");
    			String shareBody = "Here is the share content body";
    			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
    			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
    			sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
    			startActivity(Intent.createChooser(sharingIntent, "Share via"));
    			
    		}	else	{
    		Toast.makeText(MagThree01_03.this, linkSave.equals("") ? "Photo could not be saved" : "Photo is saved to MultiCameraPhotoCollage folder", Toast.LENGTH_LONG).show();
    		}
    	}
    }
}
