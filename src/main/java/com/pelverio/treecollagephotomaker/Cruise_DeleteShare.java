/*
 * Shows the finished collage stored at Cruise_FrameUtil.save_final_image_path and offers two
 * actions on it: delete after a yes/no dialog, or share through a system chooser. The path is read
 * once in onCreate into imgFile, and the preview, delete and share code all reuse it. Leaving the
 * screen by the back icon, the back key or a completed delete always goes through onBackPressed,
 * which picks the next screen from Cruise_FrameUtil.last_activity.
 */
package com.pelverio.treecollagephotomaker;

import Utils.Cruise_FrameUtil;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

@SuppressLint("NewApi")
public class Cruise_DeleteShare extends ActionBarActivity {

	/**
	 * iv1 displays the decoded image; the other three are used as buttons.
	 */
	ImageView iv1, btn_delete, btn_share, iv_back;
	/**
	 * Set once from the shared save path, then read by the preview, delete and share code.
	 */
	File imgFile;

	/**
	 * One interstitial is loaded in onCreate and offered on delete, share and back; each use shows
	 * it only if loading has finished.
	 */
	private InterstitialAd iad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cruise_activity_delete_share);

		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.cruisefull));
		AdRequest adRequest1 = new AdRequest.Builder().build();
		iad.loadAd(adRequest1);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		Typeface face = Typeface.createFromAsset(getAssets(), "font/1,5_Lato-Regular.ttf");
		tv_title.setTypeface(face);

		iv1 = (ImageView) findViewById(R.id.iv1);
		btn_delete = (ImageView) findViewById(R.id.btn_delete);
		btn_share = (ImageView) findViewById(R.id.btn_share);
		iv_back = (ImageView) findViewById(R.id.iv_back);

		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

		// Built whether or not the file exists; the existence check follows, so a missing file
		// just leaves iv1 empty.
		imgFile = new File(Cruise_FrameUtil.save_final_image_path);

		// Any decode failure is swallowed, so the screen still opens with an empty preview.
		try {
			if (imgFile.exists()) {

				Bitmap myBitmap = BitmapFactory.decodeFile(imgFile
						.getAbsolutePath());
				iv1.setImageBitmap(myBitmap);
			}
		} catch (Exception e) {
		}

		btn_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {

					if (iad.isLoaded()) {
						iad.show();
					}

					// A new dialog is built on each tap; yes and no both dismiss it.
					final Dialog dialog = new Dialog(Cruise_DeleteShare.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.custom_alert_dialog);

					dialog.setTitle("Pick Background Image");

					Button yes = (Button) dialog.findViewById(R.id.yes);
					Button no = (Button) dialog.findViewById(R.id.no);

					yes.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
							try {
								// If the file is already gone, nothing happens after dismissal,
								// not even the back navigation.
								if (imgFile.exists()) {

									// The toast appears only when delete() returns true, but once
									// the file existed the scan requests and navigation below run
									// either way.
									if (imgFile.delete()) {
										Toast.makeText(
												getApplicationContext(),
												"Image successfully Deleted",
												Toast.LENGTH_SHORT).show();
									}

									// Both media-scan requests go out after the file is deleted.
									// The scan callback does nothing.
									MediaScannerConnection.scanFile(
											getApplicationContext(),
											new String[] { imgFile
													.getAbsolutePath() }, null,
											new MediaScannerConnection.OnScanCompletedListener() {
												public void onScanCompleted(
														String path, Uri uri) {
												}
											});
									sendBroadcast(new Intent(
											Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
											Uri.fromFile(imgFile)));

									// Reuses the back routing, so a delete returns to Home or
									// MyWork according to last_activity.
									onBackPressed();
								}

							} catch (Exception e) {
							}
						}
					});

					no.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
						}
					});

					dialog.show();
				} catch (Exception e) {
				}
			}
		});

		btn_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (iad.isLoaded()) {
					iad.show();
				}

				// Shares a file-scheme Uri of imgFile labelled image/jpeg, and the chooser lets
				// the user pick the receiving app.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				Uri screenshotUri = Uri.fromFile(imgFile);
				sharingIntent.setType("image/jpeg");
				sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
				startActivity(Intent.createChooser(sharingIntent, "Share image using"));
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.delete_share, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	

	
	/**
	 * Routes by last_activity: "DeleteShare" opens Cruise_Home and "MyWork" opens Cruise_MyWork,
	 * each with NEW_TASK and CLEAR_TOP; any other value falls through to the default back handling
	 * only.
	 */
	@Override
	public void onBackPressed() {
		
		if (iad.isLoaded()) {
			iad.show();
		}
		
		// equals is called on last_activity, so it must not be null here; Cruise_Home resets it to
		// an empty string.
		if (Cruise_FrameUtil.last_activity.equals("DeleteShare")) {
			Intent i = new Intent(getApplicationContext(), Cruise_Home.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}

		if (Cruise_FrameUtil.last_activity.equals("MyWork")) {
			Intent i = new Intent(getApplicationContext(), Cruise_MyWork.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}	
		
		// Runs after any startActivity above, so this screen is closed in every branch.
		super.onBackPressed();
	}

}
