/*
 * Lists every file under the app's "frames" asset folder and hands the asset paths to
 * Cruise_AllFrameCustomGridAdapter, which shows them in a grid. The paths are read once, in
 * onCreate. If the folder cannot be read, only the error is logged.
 */
package com.pelverio.treecollagephotomaker;

import Adapter.Cruise_AllFrameCustomGridAdapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Grid of the frame images in the app's assets/frames. Tapping one is handled by
 * Cruise_AllFrameCustomGridAdapter.
 */
@SuppressLint("NewApi")
public class Cruise_PickFrmae extends ActionBarActivity {

	ImageView iv_back;
	GridView grid_frame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cruise_activity_pick_frame);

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

		ArrayList<String> asset_path = new ArrayList<String>();
		try {
			// list gives names relative to the folder, so "frames/" is prefixed to make paths
			// openable through the AssetManager.
			for (String name : getAssets().list("frames")) {
				asset_path.add("frames/" + name);
			}
		} catch (IOException e) {
			// On failure the list stays as far as it got, often empty, and the grid shows that.
			Log.e("message: ", e.getMessage());
		}

		grid_frame = (GridView) findViewById(R.id.grid_frame);
		grid_frame.setAdapter(new Cruise_AllFrameCustomGridAdapter(this, asset_path));
	}
}
