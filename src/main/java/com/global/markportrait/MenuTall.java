/*
 * Shows a menu screen whose five text items, all drawn in one font from the app's assets, each
 * open another screen or a web page when tapped. The activity is its own click listener, so
 * onClick routes every tap by view id, while the ad object follows the activity's resume and
 * pause.
 */
package com.global.markportrait;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MenuTall extends Activity implements View.OnClickListener {
	private TextView txtStyle1, txtStyle2, txtStyle3,txtPolicy;
	private TextView txtRate;
	/**
	 * Built with this activity as context, it is told of each resume and pause below.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.menu_tall);


		txtStyle1 = findViewById(R.id.txt_style1);
		txtStyle1.setOnClickListener(this);

		txtStyle2 = findViewById(R.id.txt_style2);
		txtStyle2.setOnClickListener(this);

		// The third item uses the id txt_lanscape, and onClick matches that same id, so the two
		// must change together.
		txtStyle3 = findViewById(R.id.txt_lanscape);
		txtStyle3.setOnClickListener(this);



		txtRate = findViewById(R.id.txt_rate);
		txtRate.setOnClickListener(this);

		txtPolicy=  findViewById(R.id.txtPolicy);
		txtPolicy.setOnClickListener(this);


		// createFromAsset throws if the asset is missing, which would end onCreate before any item
		// gets the font.
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		txtStyle1.setTypeface(font);
		txtStyle2.setTypeface(font);
		txtStyle3.setTypeface(font);
		txtRate.setTypeface(font);
		txtPolicy.setTypeface(font);
	}

	@Override
	public void onResume(){
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public void onPause(){
		super.onPause();
		startAppAd.onPause();
	}
	
	@Override
	public void onClick(View v) {
		// A tap on a view with no matching case falls to default and does nothing.
		switch (v.getId()) {

		case R.id.txt_style1:
			Intent intent =  new Intent(getApplicationContext(), ChoiceFrameActivityStyle.class);
			startActivity(intent);
			break;
			
		case R.id.txt_style2:
			Intent intent1 = new Intent(getApplicationContext(), ChoiceStylePortrait.class);
			startActivity(intent1);
			break;
			
		case R.id.txt_lanscape:
			Intent intent3 = new Intent(getApplicationContext(), ChoiceFrameActivityStylePortrait.class);
			startActivity(intent3);
			break;
			
		case R.id.txt_rate:
			String urlM = "https://play.google.com/store/apps/details?id=com.global.markportrait";
			// ACTION_VIEW lets the system choose an app for the link; if none can handle it,
			// startActivity throws.
			Intent iM = new Intent(Intent.ACTION_VIEW);
			iM.setData(Uri.parse(urlM));
			startActivity(iM);
			break;

		case R.id.txtPolicy:
			String urlPolicy = "http://203.0.113.10/policy/policy.html";
			Intent iPolicy = new Intent(Intent.ACTION_VIEW);
			iPolicy.setData(Uri.parse(urlPolicy));
			startActivity(iPolicy);
			break;
			
		default:
			break;
		}
	}
}
