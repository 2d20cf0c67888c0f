package com.pelverio.treecollagephotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import Adapter.Cruise_AllFrameCustomGridAdapter;
import Utils.Cruise_FrameUtil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Cruise_MainActivityTest {

    @Before
    public void freshStart() {
        // Home resets the shared state and makes the folders, as at every start of the app.
        Robolectric.setupActivity(Cruise_Home.class);
        Cruise_FrameUtil.selected_frame_bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
    }

    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void dragMovesAPhotoAndSaveWritesTheCollage() throws Exception {
        for (String name : new String[] { "a.jpg", "b.jpg" }) {
            Cruise_FrameUtil.selected_image_list.add(TestFiles.image(TestFiles.folder("photos"), name, 40, 20).getPath());
        }
        Cruise_MainActivity editor = Robolectric.buildActivity(Cruise_MainActivity.class).setup().get();
        FrameLayout area = (FrameLayout) editor.findViewById(R.id.collage_area);
        assertEquals(3, area.getChildCount());

        View slot0 = area.getChildAt(0);
        float[] before = values(Cruise_Home.get_current_matrix(0));
        touch(slot0, MotionEvent.ACTION_DOWN, 10, 10);
        touch(slot0, MotionEvent.ACTION_MOVE, 40, 30);
        touch(slot0, MotionEvent.ACTION_UP, 40, 30);
        float[] after = values(Cruise_Home.get_current_matrix(0));
        assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] + 20, after[Matrix.MTRANS_Y], 0.01);

        editor.findViewById(R.id.save_image).performClick();
        File saved = new File(Cruise_FrameUtil.save_final_image_path);
        assertEquals(TestFiles.folder("all_frame"), saved.getParentFile());
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
        assertEquals("DeleteShare", Cruise_FrameUtil.last_activity);
        assertEquals(Cruise_DeleteShare.class.getName(), TestFiles.started(editor));
    }

    @Test
    public void cropWithNoPhotosStartsNothing() {
        Cruise_MainActivity editor = Robolectric.buildActivity(Cruise_MainActivity.class).setup().get();
        editor.findViewById(R.id.iv_crop).performClick();
        assertNull(TestFiles.started(editor));
    }
}
