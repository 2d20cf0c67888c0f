/*
 * Drives Cruise_MainActivity with synthetic touches. Each test first starts Cruise_Home to reset
 * static state and make the folders, then sets a 60x60 frame bitmap, since the editor shows it.
 * One test shows that pinching scales a slot only when scale_direction is "all". Another shows
 * that a one-finger drag moves the stored matrix by the finger's offset and that saving writes a
 * decodable JPEG to all_frame before opening Cruise_DeleteShare. The last shows that crop with no
 * photos starts nothing.
 */
package com.pelverio.treecollagephotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Adapter.Cruise_AllFrameCustomGridAdapter;
import Utils.Cruise_FrameUtil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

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
        // The simple form takes down time, event time, action, x, y and meta state, giving a
        // one-pointer event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Two fingers about (80, 80), moving apart from 200 to 320 px, wider than the minimum span. */
    private static void pinch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 60, 80, 0));
        // The pointer-index bits say the second finger, index 1, is the one going down.
        int pointer_down = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int[][] steps = { { pointer_down, 200 }, { MotionEvent.ACTION_MOVE, 260 }, { MotionEvent.ACTION_MOVE, 320 } };
        for (int[] step : steps) {
            MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
            for (int finger = 0; finger < 2; finger++) {
                properties[finger] = new MotionEvent.PointerProperties();
                properties[finger].id = finger;
                coords[finger] = new MotionEvent.PointerCoords();
                // Fingers sit at 80 minus and plus half the span. For span 200 they sit at x = -20
                // and 180, then spread to 260 and 320, a growth of about 1.3 and then 1.23.
                coords[finger].x = 80 + (finger == 0 ? -step[1] : step[1]) / 2f;
                coords[finger].y = 80;
            }
            // Two pointers, with x and y precision 1 and a touchscreen source, so the scale
            // detector accepts the event.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 2, properties, coords, 0, 0, 1, 1, 0, 0,
                    InputDevice.SOURCE_TOUCHSCREEN, 0));
        }
    }

    @Test
    public void pinchZoomsOnlyForFramesNamedAll() throws Exception {
        Cruise_FrameUtil.selected_image_list.add(TestFiles.image(TestFiles.folder("photos"), "a.jpg", 40, 20).getPath());
        Cruise_MainActivity editor = Robolectric.buildActivity(Cruise_MainActivity.class).setup().get();
        View slot0 = ((FrameLayout) editor.findViewById(R.id.collage_area)).getChildAt(0);
        // The starting scale comes from the fit applied to the 40x20 photo when the slot was made.
        float scale = values(Cruise_Home.get_current_matrix(0))[Matrix.MSCALE_X];

        Cruise_AllFrameCustomGridAdapter.scale_direction = null;
        pinch(slot0);
        // With scale_direction null the pinch is ignored, so the scale stays the same within
        // rounding.
        assertEquals(scale, values(Cruise_Home.get_current_matrix(0))[Matrix.MSCALE_X], 0.001);

        Cruise_AllFrameCustomGridAdapter.scale_direction = "all";
        pinch(slot0);
        // Two steps of about 1.3 and 1.23 should clear 1.1 easily, even if the detector skips the
        // first.
        assertTrue(values(Cruise_Home.get_current_matrix(0))[Matrix.MSCALE_X] > scale * 1.1);
    }

    @Test
    public void dragMovesAPhotoAndSaveWritesTheCollage() throws Exception {
        for (String name : new String[] { "a.jpg", "b.jpg" }) {
            Cruise_FrameUtil.selected_image_list.add(TestFiles.image(TestFiles.folder("photos"), name, 40, 20).getPath());
        }
        Cruise_MainActivity editor = Robolectric.buildActivity(Cruise_MainActivity.class).setup().get();
        FrameLayout area = (FrameLayout) editor.findViewById(R.id.collage_area);
        // Two slots plus the frame on top.
        assertEquals(3, area.getChildCount());

        View slot0 = area.getChildAt(0);
        float[] before = values(Cruise_Home.get_current_matrix(0));
        touch(slot0, MotionEvent.ACTION_DOWN, 10, 10);
        touch(slot0, MotionEvent.ACTION_MOVE, 40, 30);
        touch(slot0, MotionEvent.ACTION_UP, 40, 30);
        float[] after = values(Cruise_Home.get_current_matrix(0));
        // Down at (10, 10) and move to (40, 30) must shift the translation by exactly (30, 20).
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
        // Nothing is started when the list is empty; the toast explains why.
        assertNull(TestFiles.started(editor));
        assertEquals("Please add photos first", ShadowToast.getTextOfLatestToast());
    }
}
