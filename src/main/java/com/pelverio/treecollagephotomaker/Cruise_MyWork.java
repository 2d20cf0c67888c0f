/*
 * Lists every file in the external TreeCollageMakers/all_frame folder by absolute path and shows
 * them in a grid through Cruise_MyWorkCustomGrid. The list is built once, in onCreate. A missing
 * folder gives an empty grid.
 */
package com.pelverio.treecollagephotomaker;

import Adapter.Cruise_MyWorkCustomGrid;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the collages saved in TreeCollageMakers/all_frame. Tapping one is handled by
 * Cruise_MyWorkCustomGrid.
 */
@SuppressLint("NewApi")
public class Cruise_MyWork extends ActionBarActivity {

	ImageView iv_back;
	GridView grid_mywork;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cruise_activity_my_work);

		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		Typeface face = Typeface.createFromAsset(getAssets(), "font/1,5_Lato-Regular.ttf");
		tv_title.setTypeface(face);

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

		// listFiles gives no set order, so grid order can differ between devices. Every file is
		// listed, whatever its type.
		ArrayList<String> image_location = new ArrayList<String>();
		// listFiles() returns null when the folder is missing; then the grid is empty.
		File[] saved = new File(Environment.getExternalStorageDirectory() + "/TreeCollageMakers/all_frame").listFiles();
		if (saved != null) {
			for (File file : saved) {
				image_location.add(file.getAbsolutePath());
			}
		}

		grid_mywork = (GridView) findViewById(R.id.grid_mywork);
		// The adapter gets the path list directly, so the grid's count equals the number of files
		// found.
		grid_mywork.setAdapter(new Cruise_MyWorkCustomGrid(this, image_location));
	}
}
