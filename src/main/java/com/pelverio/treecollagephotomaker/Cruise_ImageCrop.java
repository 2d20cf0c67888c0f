/*
 * Crops one image from Cruise_FrameUtil.selected_image_list to a square, writes the result as a
 * PNG into the TreeCollageMakers/data folder and points that list entry at the new file. The entry
 * index comes from the selected_imageview_id preference in MyPref, so the caller must store it,
 * and the list must hold that index, before this screen opens. Both saving and going back start
 * Cruise_MainActivity.
 */
package com.pelverio.treecollagephotomaker;

import Utils.Cruise_FrameUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;

@SuppressLint("NewApi")
public class Cruise_ImageCrop extends ActionBarActivity {

	CropImageView cropImageView;
	ImageView save_image, iv_back;
	SharedPreferences mypref;
	/**
	 * Index into selected_image_list, also used to name the saved file.
	 */
	int selected_image_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cruise_activity_image_crop);

		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		Typeface face = Typeface.createFromAsset(getAssets(), "font/1,5_Lato-Regular.ttf");
		tv_title.setTypeface(face);

		save_image = (ImageView) findViewById(R.id.save_image);
		iv_back = (ImageView) findViewById(R.id.iv_back);

		cropImageView = (CropImageView) findViewById(R.id.CropImageView);
		cropImageView.setGuidelines(2);

		mypref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		// Defaults to 0 when the key is absent; an index the list does not hold makes the get
		// below throw.
		selected_image_id = mypref.getInt("selected_imageview_id", 0);

		File imgFile = new File(Cruise_FrameUtil.selected_image_list.get(selected_image_id));

		// If the path no longer exists, the crop view is left without an image.
		if (imgFile.exists()) {
			Bitmap myBitmap = BitmapFactory.decodeFile(Cruise_FrameUtil.selected_image_list.get(selected_image_id));
			cropImageView.setImageBitmap(myBitmap);
		}

		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

		cropImageView.setFixedAspectRatio(true);
		// 4 by 4 is a 1:1 ratio, so with the fixed flag the crop box stays square.
		cropImageView.setAspectRatio(4, 4);
		save_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Bitmap crop_image = cropImageView.getCroppedImage();
				String path = Environment.getExternalStorageDirectory().toString() + "/TreeCollageMakers/data";
				// One file per index, for example index 2 gives image2.png, so cropping the same
				// slot again overwrites it; Cruise_Home empties this folder when it is created.
				String save_file_name = "image" + selected_image_id + ".png";

				File file_path = new File(path, save_file_name);
				String combine_save_image_path = file_path.getAbsolutePath();
				// The entry switches to the new path only after the write. If the write throws, the
				// exception is only printed and the entry keeps its earlier image.
				try {
					FileOutputStream fos = new FileOutputStream(file_path);
					try {
						// PNG is lossless, so the quality value of 100 has no effect.
						crop_image.compress(Bitmap.CompressFormat.PNG, 100, fos);
					} finally {
						fos.close();
					}
					Cruise_FrameUtil.selected_image_list.set(selected_image_id, combine_save_image_path);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached after both success and a caught failure, so the main screen opens either
				// way.
				Intent i1 = new Intent(getApplicationContext(), Cruise_MainActivity.class);
				i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i1);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.image_crop, menu);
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

	@Override
	public void onBackPressed() {
		Intent i = new Intent(getApplicationContext(), Cruise_MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		// Starts the main screen before super.onBackPressed() finishes this one, matching what the
		// save button does.
		super.onBackPressed();
	}
}
