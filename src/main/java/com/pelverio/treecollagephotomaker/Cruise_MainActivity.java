/*
 * Builds a square collage editor: the chosen frame bitmap sits on top, and under it one photo slot
 * per selected path, up to MAX_SLOTS, laid out in a near-square grid. Each slot's pan and pinch
 * changes go through apply_matrix into Cruise_Home's static matrices. Slots rebuilt later start
 * from the last stored transform. The shared preference "selected_imageview_id" records the last
 * touched slot, for the crop screen to pick up. Saving draws the whole area, frame included, to a
 * JPEG and hands its path to Cruise_DeleteShare through Cruise_FrameUtil.
 */
package com.pelverio.treecollagephotomaker;

import Adapter.Cruise_AllFrameCustomGridAdapter;
import Utils.Cruise_FrameUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The collage editor: the chosen frame over one photo slot per entry of
 * Cruise_FrameUtil.selected_image_list. Each slot's transform is kept in Cruise_Home's slot
 * matrices, so it survives a round trip through Cruise_ImageCrop or Cruise_PickImagesForFrame.
 */
@SuppressLint("NewApi")
public class Cruise_MainActivity extends ActionBarActivity {

	/** One slot per matrix of Cruise_Home. */
	static final int MAX_SLOTS = 10;

	/**
	 * iv_frame is added to collage_area before any slot, and slots are inserted at lower indices,
	 * so it draws over them.
	 */
	ImageView iv_back, save_image, iv_frame, iv_add_photos, iv_crop;
	FrameLayout collage_area;
	SharedPreferences mypref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cruise_activity_main);

		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		Typeface face = Typeface.createFromAsset(getAssets(), "font/1,5_Lato-Regular.ttf");
		tv_title.setTypeface(face);

		iv_back = (ImageView) findViewById(R.id.iv_back);
		save_image = (ImageView) findViewById(R.id.save_image);
		iv_frame = (ImageView) findViewById(R.id.iv_frame);
		iv_add_photos = (ImageView) findViewById(R.id.iv_add_photos);
		iv_crop = (ImageView) findViewById(R.id.iv_crop);
		collage_area = (FrameLayout) findViewById(R.id.collage_area);

		// "MyPref" is the same preferences file the crop screen reads "selected_imageview_id"
		// from.
		mypref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		// The first photo is the one to crop until another is touched.
		mypref.edit().putInt("selected_imageview_id", 0).commit();

		// The collage is a square as wide as the screen, so the saved image is square too.
		int side = getResources().getDisplayMetrics().widthPixels;
		collage_area.setLayoutParams(new LinearLayout.LayoutParams(side, side));
		iv_frame.setImageBitmap(Cruise_FrameUtil.selected_frame_bitmap);

		// Paths beyond MAX_SLOTS get no slot, because only that many matrices are stored.
		int count = Math.min(Cruise_FrameUtil.selected_image_list.size(), MAX_SLOTS);
		if (count > 0) {
			// Example: 5 photos give 3 columns and 2 rows; on a 1080 px screen each cell is 360 by
			// 540, and index 4 lands at left 360, top 540. Integer division can leave a few pixels
			// unused at the right or bottom edge.
			int columns = (int) Math.ceil(Math.sqrt(count));
			int rows = (int) Math.ceil(count / (double) columns);
			int cell_width = side / columns;
			int cell_height = side / rows;
			for (int index = 0; index < count; index++) {
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cell_width, cell_height);
				params.leftMargin = (index % columns) * cell_width;
				params.topMargin = (index / columns) * cell_height;
				// Slots go below the frame, which stays the last child.
				collage_area.addView(make_slot(index, cell_width, cell_height), index, params);
			}
		}

		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

		iv_add_photos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(), Cruise_PickImagesForFrame.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});

		iv_crop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// With no photos, the crop screen would have no path to open, so it is not
				// started.
				if (Cruise_FrameUtil.selected_image_list.isEmpty()) {
					Toast.makeText(getApplicationContext(), "Please add photos first", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent i = new Intent(getApplicationContext(), Cruise_ImageCrop.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});

		save_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				save_collage();
			}
		});
	}

	ImageView make_slot(final int index, int cell_width, int cell_height) {
		final ImageView slot = new ImageView(this);
		slot.setScaleType(ImageView.ScaleType.MATRIX);
		// decodeFile gives null for an unreadable path; the slot then stays empty and its matrix
		// is not fitted.
		Bitmap photo = BitmapFactory.decodeFile(Cruise_FrameUtil.selected_image_list.get(index));
		slot.setImageBitmap(photo);

		// get_current_matrix gives back an identity matrix for a slot never stored.
		Matrix matrix = Cruise_Home.get_current_matrix(index);
		// An identity matrix means the slot was never arranged: show the whole photo centred.
		if (matrix.isIdentity() && photo != null) {
			// Example: a 40x20 photo in a 360x540 cell scales by min(9, 27) = 9 to 360x180. It is
			// offset by (540 - 180) / 2 = 180 down, so it is centred.
			matrix.setRectToRect(new RectF(0, 0, photo.getWidth(), photo.getHeight()),
					new RectF(0, 0, cell_width, cell_height), Matrix.ScaleToFit.CENTER);
		}
		apply_matrix(index, slot, matrix);

		final ScaleGestureDetector scale_detector = new ScaleGestureDetector(this,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						// Pinch zoom only works while the adapter has set scale_direction to "all"
						// for the chosen frame; otherwise pinches are ignored.
						if ("all".equals(Cruise_AllFrameCustomGridAdapter.scale_direction)) {
							Matrix matrix = Cruise_Home.get_current_matrix(index);
							// Scaling about the focus point keeps the spot between the fingers
							// fixed on screen.
							matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
									detector.getFocusX(), detector.getFocusY());
							apply_matrix(index, slot, matrix);
						}
						return true;
					}
				});

		slot.setOnTouchListener(new View.OnTouchListener() {
			float last_x, last_y;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The detector sees every event, including the ones the switch below also handles,
				// so pinch and drag share one stream.
				scale_detector.onTouchEvent(event);
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					// Touching a slot makes it the one the crop button works on.
					mypref.edit().putInt("selected_imageview_id", index).commit();
					break;
				case MotionEvent.ACTION_MOVE:
					// Dragging is skipped while two fingers are down, so a pinch does not also pan
					// the photo.
					if (event.getPointerCount() == 1) {
						Matrix matrix = Cruise_Home.get_current_matrix(index);
						// The shift is measured from the previous event. Example: down at (10,
						// 10), then move to (40, 30), translates by (30, 20).
						matrix.postTranslate(event.getX() - last_x, event.getY() - last_y);
						apply_matrix(index, slot, matrix);
					}
					break;
				case MotionEvent.ACTION_POINTER_UP:
					// The drag goes on from the finger that stays down.
					int stays = event.getActionIndex() == 0 ? 1 : 0;
					last_x = event.getX(stays);
					last_y = event.getY(stays);
					return true;
				}
				// Every event except POINTER_UP sets the reference point for the next move.
				last_x = event.getX();
				last_y = event.getY();
				return true;
			}
		});
		return slot;
	}

	/**
	 * Storing before showing keeps Cruise_Home's matrix and the visible transform the same object,
	 * so later gestures build on it.
	 */
	void apply_matrix(int index, ImageView slot, Matrix matrix) {
		Cruise_Home.set_currentmatrix(index, matrix);
		slot.setImageMatrix(matrix);
	}

	void save_collage() {
		// The bitmap takes the area's laid-out size, so this runs only after layout, as a click
		// does.
		Bitmap collage = Bitmap.createBitmap(collage_area.getWidth(), collage_area.getHeight(),
				Bitmap.Config.ARGB_8888);
		collage_area.draw(new Canvas(collage));

		// The timestamp in the name keeps each save separate. If the folder is missing, the stream
		// throws and the error toast shows instead.
		File file = new File(Environment.getExternalStorageDirectory() + "/TreeCollageMakers/all_frame",
				"collage_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream fos = new FileOutputStream(file);
			try {
				collage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			} finally {
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Could not save the collage", Toast.LENGTH_SHORT).show();
			return;
		}
		// Scanning adds the new file to the media store so galleries can list it.
		MediaScannerConnection.scanFile(getApplicationContext(), new String[] { file.getAbsolutePath() }, null, null);

		// Cruise_DeleteShare reads these two values to find the file and choose where back leads.
		Cruise_FrameUtil.save_final_image_path = file.getAbsolutePath();
		Cruise_FrameUtil.last_activity = "DeleteShare";
		Intent i = new Intent(getApplicationContext(), Cruise_DeleteShare.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
}
