/*
 * Queries the media store for every image path, newest first, and shows them in a grid. Selection
 * state lives in the static Cruise_FrameUtil.list_select_unselect, one entry per grid position. An
 * entry holds the image's path when chosen and "" when not. Taps toggle entries, up to MAX_SLOTS
 * chosen. Done copies the chosen paths, in grid order, into selected_image_list, replacing what
 * was there, and opens the editor.
 */
package com.pelverio.treecollagephotomaker;

import Adapter.Cruise_PickImagesForFrameAdapter;
import Model.Cruise_ImageDataModel;
import Utils.Cruise_FrameUtil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Grid of the device's images, newest first. Tapping a cell selects or unselects it through
 * Cruise_FrameUtil.list_select_unselect; Done hands the chosen paths to Cruise_MainActivity.
 */
@SuppressLint("NewApi")
public class Cruise_PickImagesForFrame extends ActionBarActivity {

	ImageView iv_back, iv_done;
	GridView grid_images;
	/**
	 * Positions here match positions in list_select_unselect, which is what lets a tap's position
	 * index both.
	 */
	ArrayList<Cruise_ImageDataModel> imagelist = new ArrayList<Cruise_ImageDataModel>();
	Cruise_PickImagesForFrameAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cruise_activity_pick_images);

		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		Typeface face = Typeface.createFromAsset(getAssets(), "font/1,5_Lato-Regular.ttf");
		tv_title.setTypeface(face);

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_done = (ImageView) findViewById(R.id.iv_done);
		grid_images = (GridView) findViewById(R.id.grid_images);

		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

		// Only the DATA column is asked for, which is why getString(0) below reads the path.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves the list empty; closing it after the loop frees the query's
		// resources.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				imagelist.add(new Cruise_ImageDataModel(cursor.getString(0)));
			}
			cursor.close();
		}

		// The adapter reads one entry per image, so the list is refilled when the images changed.
		if (Cruise_FrameUtil.list_select_unselect.size() != imagelist.size()) {
			// When the count is unchanged, the old entries are kept, so earlier choices show again
			// on a return visit.
			Cruise_FrameUtil.list_select_unselect.clear();
			for (int count = 0; count < imagelist.size(); count++) {
				Cruise_FrameUtil.list_select_unselect.add("");
			}
		}

		adapter = new Cruise_PickImagesForFrameAdapter(this, imagelist);
		grid_images.setAdapter(adapter);

		grid_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = imagelist.get(position).getImagePath();
				// An entry equal to the cell's path means it is chosen, so a second tap clears it.
				if (Cruise_FrameUtil.list_select_unselect.get(position).equals(path)) {
					Cruise_FrameUtil.list_select_unselect.set(position, "");
				} else if (selected_paths().size() >= Cruise_MainActivity.MAX_SLOTS) {
					Toast.makeText(getApplicationContext(), "You can choose up to " + Cruise_MainActivity.MAX_SLOTS + " photos",
							Toast.LENGTH_SHORT).show();
				} else {
					Cruise_FrameUtil.list_select_unselect.set(position, path);
				}
				// The adapter reads the selection list when drawing, so it must redraw after each
				// change.
				adapter.notifyDataSetChanged();
			}
		});

		iv_done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Done with nothing chosen stays on this screen, since the editor would have no
				// slots.
				ArrayList<String> chosen = selected_paths();
				if (chosen.isEmpty()) {
					Toast.makeText(getApplicationContext(), "Please select at least one photo",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// Clearing first replaces the editor's list rather than appending to it.
				Cruise_FrameUtil.selected_image_list.clear();
				Cruise_FrameUtil.selected_image_list.addAll(chosen);
				Intent i = new Intent(getApplicationContext(), Cruise_MainActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
	}

	/** The chosen paths in grid order. */
	ArrayList<String> selected_paths() {
		// Scans every entry and skips blanks. The result follows grid order, newest first, not the
		// order of the taps.
		ArrayList<String> chosen = new ArrayList<String>();
		for (String entry : Cruise_FrameUtil.list_select_unselect) {
			if (!entry.equals("")) {
				chosen.add(entry);
			}
		}
		return chosen;
	}
}
