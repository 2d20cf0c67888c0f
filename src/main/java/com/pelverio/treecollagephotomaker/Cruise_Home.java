/*
 * Home screen that starts a fresh collage session: on creation it loads a banner ad and an
 * interstitial ad, clears the shared selection state in Cruise_FrameUtil, and resets the ten
 * static matrices. It also makes sure the TreeCollageMakers folder tree exists on external
 * storage, then empties its data folder. Its two buttons open Cruise_PickFrmae or Cruise_MyWork
 * and then show the interstitial if it has finished loading. Other screens read and replace the
 * static matrices by slot number 0 to 9 through the two position-based accessors.
 */
package com.pelverio.treecollagephotomaker;

import Utils.Cruise_FrameUtil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

@SuppressLint("NewApi")
public class Cruise_Home extends ActionBarActivity {

	ImageView select_frame, mycreation;

	/**
	 * Ten static transform slots, one per position 0 to 9, kept at class level so they outlive
	 * this activity; get_current_matrix and set_currentmatrix map a position to one of these
	 * fields.
	 */
	public static Matrix matrix0 = new Matrix();
	public static Matrix matrix1 = new Matrix();
	public static Matrix matrix2 = new Matrix();
	public static Matrix matrix3 = new Matrix();
	public static Matrix matrix4 = new Matrix();
	public static Matrix matrix5 = new Matrix();
	public static Matrix matrix6 = new Matrix();
	public static Matrix matrix7 = new Matrix();
	public static Matrix matrix8 = new Matrix();
	public static Matrix matrix9 = new Matrix();

	private InterstitialAd iad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cruise_activity_home);

		select_frame = (ImageView) findViewById(R.id.select_frame);
		mycreation = (ImageView) findViewById(R.id.my_creation);

		// The interstitial is requested only once here; the click handlers show it only if that
		// single load has finished by the time of the click.
		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.cruisefull));
		AdRequest adRequest1 = new AdRequest.Builder().build();
		iad.loadAd(adRequest1);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Reset the shared state so each visit to this screen begins with no selected images, no
		// frame bitmap and no saved path.
		Cruise_FrameUtil.replace_selected_image_list.clear();
		Cruise_FrameUtil.selected_image_list.clear();
		Cruise_FrameUtil.list_select_unselect.clear();
		Cruise_FrameUtil.selected_frame_bitmap = null;
		Cruise_FrameUtil.save_final_image_path = "";
		Cruise_FrameUtil.last_activity = "";
		Cruise_FrameUtil.old_json_lenth = 0;

		// reset() acts on whatever object each field holds now, which may be one passed in earlier
		// through set_currentmatrix.
		matrix0.reset();
		matrix1.reset();
		matrix2.reset();
		matrix3.reset();
		matrix4.reset();
		matrix5.reset();
		matrix6.reset();
		matrix7.reset();
		matrix8.reset();
		matrix9.reset();

		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/TreeCollageMakers");
		if (!myDir.exists()) {
			myDir.mkdirs();
		}

		File folder = new File(Environment.getExternalStorageDirectory() + "/TreeCollageMakers/all_frame");
		if (!folder.exists()) {
			folder.mkdirs();
		}

		File folder1 = new File(Environment.getExternalStorageDirectory() + "/TreeCollageMakers/data");
		if (!folder1.exists()) {
			folder1.mkdirs();
		}

		File sdcardPath = new File(Environment.getExternalStorageDirectory().toString() + "/TreeCollageMakers/data");
		// list once, since deleting shrinks later listings
		File[] dataFiles = sdcardPath.listFiles();
		// Index of the last entry, or -1 when listFiles returns null, so the loop then runs zero
		// times; with 3 files it is 2 and the loop visits indexes 0, 1 and 2.
		int imageCount = dataFiles == null ? -1 : dataFiles.length - 1;
		for (int count = 0; count <= imageCount; count++) {
			File delfile = dataFiles[count];
			if (delfile.exists()) {
				delfile.delete();
			}
			// Each path is scanned after its deletion so the media store can update; the
			// completion callback does nothing.
			MediaScannerConnection.scanFile(getApplicationContext(), new String[] { delfile.getAbsolutePath() }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri) {
						}
					});
		}

		select_frame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Cruise_FrameUtil.replace_selected_image_list.clear();
				Cruise_FrameUtil.selected_image_list.clear();
				Cruise_FrameUtil.list_select_unselect.clear();

				Cruise_FrameUtil.last_activity = "Home";
				Intent i = new Intent(getApplicationContext(),Cruise_PickFrmae.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);

				//Display Interstitial Ad
				if (iad.isLoaded()) {
					iad.show();
				}
			}
		});

		mycreation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(), Cruise_MyWork.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);

				//Display Interstitial Ad
				if (iad.isLoaded()) {
					iad.show();
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home, menu);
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
	 * Returns the stored instance itself, so edits by the caller change the shared slot; a
	 * position outside 0 to 9 returns a new identity Matrix that belongs to no slot.
	 */
	public static Matrix get_current_matrix(int position) {
		Matrix matrix = new Matrix();
		switch (position) {
		case 0:
			matrix = matrix0;
			break;
		case 1:
			matrix = matrix1;
			break;
		case 2:
			matrix = matrix2;
			break;
		case 3:
			matrix = matrix3;
			break;
		case 4:
			matrix = matrix4;
			break;
		case 5:
			matrix = matrix5;
			break;
		case 6:
			matrix = matrix6;
			break;
		case 7:
			matrix = matrix7;
			break;
		case 8:
			matrix = matrix8;
			break;
		case 9:
			matrix = matrix9;
			break;
		}
		return matrix;
	}

	/**
	 * Stores the given object by reference, so later changes to it show up in the slot; a position
	 * outside 0 to 9 is ignored.
	 */
	public static void set_currentmatrix(int position, Matrix ma) {
		switch (position) {
		case 0:
			matrix0 = ma;
			break;
		case 1:
			matrix1 = ma;
			break;
		case 2:
			matrix2 = ma;
			break;
		case 3:
			matrix3 = ma;
			break;
		case 4:
			matrix4 = ma;
			break;
		case 5:
			matrix5 = ma;
			break;
		case 6:
			matrix6 = ma;
			break;
		case 7:
			matrix7 = ma;
			break;
		case 8:
			matrix8 = ma;
			break;
		case 9:
			matrix9 = ma;
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back only finishes this screen rather than calling the default handler.
		finish();
	}
}
